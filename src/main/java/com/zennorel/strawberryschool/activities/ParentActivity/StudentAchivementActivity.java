/*
 * Shows one achievement in detail. onCreate fills the title and description straight from the
 * intent extras. loadAchievementImages then posts the achievement id and turns each returned
 * "image" value into an AchievementModel holding just that image. Once the whole response has
 * parsed, StudentAchievementAdapter shows the collected list in a two-column grid.
 */
package com.zennorel.strawberryschool.activities.ParentActivity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.zennorel.strawberryschool.R;
import com.zennorel.strawberryschool.adapters.StudentAchievementAdapter;
import com.zennorel.strawberryschool.models.AchievementModel;
import com.zennorel.strawberryschool.utils.Config;
import com.zennorel.strawberryschool.utils.VolleySingleton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One achievement: the title and description it is given (extras "title", "desc") and its photos,
 * loaded by the "AchievementID" extra.
 */
public class StudentAchivementActivity extends AppCompatActivity {

    private RecyclerView mRecyclerView;
    private ProgressBar progressBar;
    private List<AchievementModel> achievementImageList;
    private int achievementId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_achivement);

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        ((TextView) findViewById(R.id.tv_titleActivity)).setText("Achievement");

        TextView tvTitle = findViewById(R.id.tv_achievementTitle);
        TextView tvDesc = findViewById(R.id.tv_achievementDesc);
        progressBar = (ProgressBar) findViewById(R.id.progressBar_achievement);
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView_achievementImages);

        // The caller must put AchievementID as an int. A missing extra, or one stored as another
        // type, yields the default 0.
        achievementId = getIntent().getIntExtra("AchievementID", 0);
        tvTitle.setText(getIntent().getStringExtra("title"));
        tvDesc.setText(getIntent().getStringExtra("desc"));

        achievementImageList = new ArrayList<>();
        // Photos are laid out two per row, so five images fill three rows and the last row holds
        // one.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        // The id travels as a string because request parameters are strings. When the extra was
        // absent, 0 is sent as "0".
        loadAchievementImages(String.valueOf(achievementId));
    }

    private void loadAchievementImages(final String id) {
        progressBar.setVisibility(View.VISIBLE);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Config.STUDENT_ACHIEVEMENT_BY_ID_URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        progressBar.setVisibility(View.GONE);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // Any success value other than 1 leaves the grid without an adapter.
                            // The title and description still show, but with no photos.
                            if (jsonObject.getInt("success") == 1) {
                                JSONArray jsonArray = jsonObject.getJSONArray("data");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject imageObject = jsonArray.getJSONObject(i);
                                    AchievementModel achievementModel = new AchievementModel();
                                    // Only the image field is set on these models; the other
                                    // AchievementModel fields stay unset on this screen.
                                    achievementModel.setAchievementImage(imageObject.getString("image"));
                                    achievementImageList.add(achievementModel);
                                }
                                // Because the adapter is set after the loop, a single bad element
                                // throws and discards every image already parsed.
                                mRecyclerView.setAdapter(new StudentAchievementAdapter(StudentAchivementActivity.this, achievementImageList));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // An error only hides the bar. The text from the extras stays visible, and no
                // retry is made.
                progressBar.setVisibility(View.GONE);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("AchievementID", id);
                return params;
            }
        };
        VolleySingleton.getInstance(StudentAchivementActivity.this).addToRequestQueue(stringRequest);
    }
}

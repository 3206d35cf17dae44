/*
 * Lists every achievement the server returns. onCreate prepares a vertical list and calls
 * loadAchievements once. Each element of the response becomes an AchievementModel with id, title,
 * description, date and image. The full list is handed to StudentAllAchievementAdapter only after
 * parsing ends.
 */
package com.zennorel.strawberryschool.activities.ParentActivity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.zennorel.strawberryschool.R;
import com.zennorel.strawberryschool.adapters.StudentAllAchievementAdapter;
import com.zennorel.strawberryschool.models.AchievementModel;
import com.zennorel.strawberryschool.utils.Config;
import com.zennorel.strawberryschool.utils.VolleySingleton;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All achievements; each card's View details opens StudentAchivementActivity.
 */
public class StudentAllAchievementActivity extends AppCompatActivity {

    private RecyclerView mRecyclerView;
    private ProgressBar progressBar;
    /**
     * Filled only by loadAchievements, which runs once per onCreate. The list is never cleared.
     */
    private List<AchievementModel> achievementModelList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_all_achievement);

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        ((TextView) findViewById(R.id.tv_titleActivity)).setText("Achievements");

        progressBar = (ProgressBar) findViewById(R.id.progressBar_allAchievement);
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView_allAchievement);

        achievementModelList = new ArrayList<>();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setHasFixedSize(true);
        loadAchievements();
    }

    private void loadAchievements() {
        progressBar.setVisibility(View.VISIBLE);
        // There is no getParams override, so this POST sends an empty body, with no student or
        // user id. This differs from the attendance screens, which send one.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Config.STUDENT_ACHIEVEMENT_URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        progressBar.setVisibility(View.GONE);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // Any success value other than 1 shows an empty list without a
                            // message.
                            if (jsonObject.getInt("success") == 1) {
                                JSONArray jsonArray = jsonObject.getJSONArray("data");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject achievementObject = jsonArray.getJSONObject(i);
                                    AchievementModel achievementModel = new AchievementModel();
                                    // id must be numeric, and all five keys must be present.
                                    // Otherwise a JSONException ends the loop and no adapter is
                                    // set, even for elements already read.
                                    achievementModel.setAchievementId(achievementObject.getInt("id"));
                                    achievementModel.setAchievementTitle(achievementObject.getString("title"));
                                    achievementModel.setAchievementDescription(achievementObject.getString("description"));
                                    achievementModel.setAchievementDate(achievementObject.getString("date"));
                                    achievementModel.setAchievementImage(achievementObject.getString("image"));
                                    achievementModelList.add(achievementModel);
                                }
                                // The adapter is set once, after the loop, so it receives the
                                // complete list in a single step.
                                mRecyclerView.setAdapter(new StudentAllAchievementAdapter(StudentAllAchievementActivity.this, achievementModelList));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed request only hides the progress bar, and the list stays empty.
                progressBar.setVisibility(View.GONE);
            }
        });
        VolleySingleton.getInstance(StudentAllAchievementActivity.this).addToRequestQueue(stringRequest);
    }
}

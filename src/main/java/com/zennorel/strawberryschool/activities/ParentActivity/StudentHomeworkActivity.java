/*
 * Shows a parent the homework list for the student's standard and division. onCreate wires the
 * back button and title, reads both ids from default SharedPreferences, sets up a vertical
 * RecyclerView and then calls StudentHomework once. That method posts the two ids to
 * Config.STUDENT_HOMEWORK_URL through the shared Volley queue. The response listener turns each
 * entry of the "data" array into a HomweorkModel in homweorkModelList and hands that list to a new
 * StudentHomeworkAdapter.
 */
package com.zennorel.strawberryschool.activities.ParentActivity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.zennorel.strawberryschool.R;
import com.zennorel.strawberryschool.adapters.StudentHomeworkAdapter;
import com.zennorel.strawberryschool.models.DivModel;
import com.zennorel.strawberryschool.models.HomweorkModel;
import com.zennorel.strawberryschool.models.StandardModel;
import com.zennorel.strawberryschool.utils.Config;
import com.zennorel.strawberryschool.utils.VolleySingleton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StudentHomeworkActivity extends AppCompatActivity {

    RecyclerView mrecyclerView;
    ProgressBar progressBar;

    SharedPreferences sharedPreferences;
    private int TEACHER_ID;
    /**
     * Backing list for the adapter; only the response listener fills it, and each StudentHomework
     * call clears it first.
     */
    List<HomweorkModel> homweorkModelList;

    String STANDARD_ID, DIV_ID;
    String Stdid, Divid;


    private List<StandardModel> standardModelList;

    private List<DivModel> divModelList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_studnet_homework);

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        ((TextView) findViewById(R.id.tv_titleActivity)).setText("Homework");


        progressBar = (ProgressBar) findViewById(R.id.studentHomeworkProgressBar);
        mrecyclerView = (RecyclerView) findViewById(R.id
                .recyclerView_studentHomeWork);

        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);


        homweorkModelList = new ArrayList<>();
        standardModelList = new ArrayList<>();
        divModelList = new ArrayList<>();



        // Missing keys fall back to 0 and the string "0", so the request is still sent with "0"
        // for std and division when nothing was stored.
        TEACHER_ID = sharedPreferences.getInt("loginUserId", 0);
        Stdid = sharedPreferences.getString("studentStandard", "0");
        Divid = sharedPreferences.getString("studentDivision", "0");


        Log.d("mytag", "onCreate: " + Stdid + " " + Divid);

        mrecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mrecyclerView.setHasFixedSize(true);
        // Runs last because the request callbacks use progressBar, homweorkModelList and
        // mrecyclerView, which must already be set.
        StudentHomework(Stdid, Divid);

    }

    private void StudentHomework(final String std, final String division) {


        // Clearing first keeps a repeat call from appending a second copy of the rows.
        homweorkModelList.clear();

        progressBar.setVisibility(View.VISIBLE);

        StringRequest stringRequest = new StringRequest(Request.Method.POST, Config
                .STUDENT_HOMEWORK_URL, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {

                // Hidden before parsing, so the spinner goes away even when the body is not valid
                // JSON or success is not 1.
                progressBar.setVisibility(View.GONE);
                try {
                    JSONObject jsonObject = new JSONObject(response);


                    // A missing success key throws JSONException, caught below; any value other
                    // than 1 sets no adapter, so the list stays blank.
                    if (jsonObject.getInt("success") == 1) {

                        JSONArray jsonArray = jsonObject.getJSONArray("data");


                        // Each element needs Date, Content1 and Image; if one is missing,
                        // getString throws and the adapter line is skipped. For example, a data
                        // array of three complete entries gives three rows in the same order.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject studentHomeworkJason = jsonArray.getJSONObject(i);
                            HomweorkModel homweorkModel = new HomweorkModel();
                            homweorkModel.setHomeworkDate(studentHomeworkJason.getString("Date"));
                            homweorkModel.setHomweorkDescription(studentHomeworkJason.getString("Content1"));
                            homweorkModel.setHomweorkImage(studentHomeworkJason.getString("Image"));
                            homweorkModelList.add(homweorkModel);
                        }

                        // A fresh adapter is attached for each response, so setAdapter alone
                        // redraws the list without a separate notify call.
                        StudentHomeworkAdapter studentHomeworkAdapter = new StudentHomeworkAdapter
                                (StudentHomeworkActivity.this, homweorkModelList);
                        mrecyclerView.setAdapter(studentHomeworkAdapter);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressBar.setVisibility(View.GONE);

            }
        }) {
            // Volley calls this when it builds the POST body and form-encodes the map; std and
            // division are the final arguments captured from the StudentHomework call.
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("std", std);
                params.put("division", division);

                return params;
            }

        };
        // The singleton queue runs the request off the main thread and delivers both listeners
        // back on the main thread, which lets them touch views directly.
        VolleySingleton.getInstance(StudentHomeworkActivity.this).addToRequestQueue(stringRequest);
    }
}

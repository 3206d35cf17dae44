/*
 * Lists the messages for the student's standard and division. onCreate reads both ids from default
 * SharedPreferences, with "0" as the fallback, gives the RecyclerView a vertical layout and calls
 * StudentHomework. StudentHomework posts std and division to Config.STUDENT_HOMEWORK_URL through
 * the shared Volley queue. When success is 1, each "data" entry becomes a StudentNotificationModel
 * with its Date and Content1 values, and the filled list is bound to a new
 * StudentNotificationAdapter.
 */
package com.zennorel.strawberryschool.activities.ParentActivity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.zennorel.strawberryschool.R;
import com.zennorel.strawberryschool.adapters.StudentNotificationAdapter;
import com.zennorel.strawberryschool.models.StudentNotificationModel;
import com.zennorel.strawberryschool.utils.Config;
import com.zennorel.strawberryschool.utils.VolleySingleton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StudentNotificationActivity extends AppCompatActivity {

    /**
     * Filled only by the response listener; StudentHomework does not clear it before sending a
     * request.
     */
    List<StudentNotificationModel> studentNotificationModelList;
    private RecyclerView mrecycleview;
    ProgressBar progressBar;
    private SharedPreferences sharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_notification);
        mrecycleview = (RecyclerView) findViewById(R.id.recyclerView_student_notification);

        progressBar = (ProgressBar) findViewById(R.id.student_notification_progressbar);

        studentNotificationModelList = new ArrayList<>();
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        mrecycleview.setLayoutManager(new LinearLayoutManager(this));
        // Must come after the RecyclerView, progress bar and list are set, since the callbacks use
        // all three; a missing preference key sends the string "0".
        StudentHomework(sharedPreferences.getString("studentStandard", "0"), sharedPreferences.getString("studentDivision", "0"));


    }

    private void StudentHomework(final String std, final String division) {


        progressBar.setVisibility(View.VISIBLE);

        StringRequest stringRequest = new StringRequest(Request.Method.POST, Config
                .STUDENT_HOMEWORK_URL, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                // Hidden before parsing, so a malformed body or a success value other than 1 still
                // removes the spinner.
                progressBar.setVisibility(View.GONE);

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // A missing success key throws JSONException and ends in the catch; any value
                    // other than 1 binds no adapter.
                    if (jsonObject.getInt("success") == 1) {
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        // Each entry must carry Date and Content1; a missing one throws, and
                        // control jumps past the adapter binding, so rows added up to that point
                        // are not shown.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                            StudentNotificationModel studentNotificationModel = new StudentNotificationModel();
                            studentNotificationModel.setStudent_Notification_Date(jsonObject1.getString("Date"));
                            studentNotificationModel.setStudent_Notification_Msg(jsonObject1.getString("Content1"));
                            studentNotificationModelList.add(studentNotificationModel);
                        }
                        StudentNotificationAdapter studentNotificationAdapter = new
                                StudentNotificationAdapter(StudentNotificationActivity.this,
                                studentNotificationModelList);
                        mrecycleview.setAdapter(studentNotificationAdapter);
                        studentNotificationAdapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }) {
            // Sent as form fields of the POST body; std and division are the final arguments
            // captured by this anonymous request.
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("std", std);
                params.put("division", division);
                return params;
            }

        };
        // The shared queue sends the request in the background and delivers the listener on the
        // main thread, so onResponse can update the RecyclerView directly.
        VolleySingleton.getInstance(StudentNotificationActivity.this).addToRequestQueue(stringRequest);
    }
}

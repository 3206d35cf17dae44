/*
 * Shows the class timetable for the standard and division saved in default preferences. onCreate
 * reads those two ids, prepares the list and the RecyclerView, then calls loadTimeTable once. That
 * method posts both ids to the timetable URL. Its response callback turns each JSON row into a
 * StudentTimeTableModel and attaches a StudentTimeTableAdapter over all rows. The progress bar is
 * shown while the request runs and hidden when it answers or fails.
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
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.zennorel.strawberryschool.R;
import com.zennorel.strawberryschool.adapters.StudentTimeTableAdapter;
import com.zennorel.strawberryschool.models.StudentTimeTableModel;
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
 * The time table of the student's standard and division, one row per time slot.
 */
public class StudentTimeTableActivity extends AppCompatActivity {

    private RecyclerView mRecyclerView;
    private ProgressBar progressBar;
    /**
     * Only the response callback adds to this list, and nothing clears it. A second call to
     * loadTimeTable would append its rows after the first set.
     */
    private List<StudentTimeTableModel> timeTableModelList;
    /**
     * Both ids are kept as strings because they go unchanged into the request's form fields.
     */
    String Stdid, Divid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_timetable);

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        ((TextView) findViewById(R.id.tv_titleActivity)).setText("Time Table");

        progressBar = (ProgressBar) findViewById(R.id.progressBar_timeTable);
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView_timeTable);

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // When no standard or division has been stored, the default "0" is sent as the id and the
        // server decides what that returns.
        Stdid = sharedPreferences.getString("studentStandard", "0");
        Divid = sharedPreferences.getString("studentDivision", "0");

        // The list must exist before loadTimeTable runs, because the response callback appends to
        // it.
        timeTableModelList = new ArrayList<>();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // This tells the RecyclerView that adapter changes will not alter its own size.
        mRecyclerView.setHasFixedSize(true);
        loadTimeTable(Stdid, Divid);
    }

    /**
     * Sends a form POST of std and division. On a success reply of 1, it builds one model per
     * element of "data", reading "time" and Monday to Saturday as strings.
     */
    private void loadTimeTable(final String std, final String division) {
        progressBar.setVisibility(View.VISIBLE);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Config.STUDENT_TIMETABLE_URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // The bar is hidden before parsing, so it also disappears when the reply
                        // cannot be parsed.
                        progressBar.setVisibility(View.GONE);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // For any other success value nothing is shown: no adapter is set and
                            // the list stays empty.
                            if (jsonObject.getInt("success") == 1) {
                                JSONArray jsonArray = jsonObject.getJSONArray("data");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject rowObject = jsonArray.getJSONObject(i);
                                    StudentTimeTableModel model = new StudentTimeTableModel();
                                    // A missing key makes getString throw, which jumps to the
                                    // catch. Rows added so far stay in the list, but the adapter
                                    // line is never reached.
                                    model.setStudent_TimeTable_Time(rowObject.getString("time"));
                                    model.setStudent_TimeTable_Monday(rowObject.getString("Monday"));
                                    model.setStudent_TimeTable_Tuesday(rowObject.getString("Tuesday"));
                                    model.setStudent_TimeTable_Wednesday(rowObject.getString("Wednesday"));
                                    model.setStudent_TimeTable_Thursday(rowObject.getString("Thursday"));
                                    model.setStudent_TimeTable_Friday(rowObject.getString("Friday"));
                                    model.setStudent_TimeTable_Saturday(rowObject.getString("Saturday"));
                                    timeTableModelList.add(model);
                                }
                                // The adapter is attached once, after every row has been added.
                                mRecyclerView.setAdapter(new StudentTimeTableAdapter(StudentTimeTableActivity.this, timeTableModelList));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network or server error only hides the bar, so the screen stays empty with no
                // message.
                progressBar.setVisibility(View.GONE);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("std", std);
                params.put("division", division);
                return params;
            }
        };
        // The request runs asynchronously, and the callbacks arrive later on the main thread.
        VolleySingleton.getInstance(StudentTimeTableActivity.this).addToRequestQueue(stringRequest);
    }
}

/*
 * Lists the daily attendance of one student for one month. onCreate reads the student id from
 * default shared preferences and the month from the "MonthId" extra. loadMonthAttendance then
 * posts both as form fields. On a success response, each entry becomes a DatewiseAttendenceModel
 * holding its date text and status. The filled list is handed to StudentDateWiseAttendanceAdpater
 * and shown in a vertical list.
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
import com.zennorel.strawberryschool.adapters.StudentDateWiseAttendanceAdpater;
import com.zennorel.strawberryschool.models.DatewiseAttendenceModel;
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
 * Day-by-day attendance of the logged-in student for the month passed as the "MonthId" extra.
 */
public class MonthWiseAttendenceListActiivity extends AppCompatActivity {

    private RecyclerView mRecyclerView;
    private ProgressBar progressBar;
    private List<DatewiseAttendenceModel> datewiseAttendenceModelList;
    private int loginStudentId;
    private String monthId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_month_wise_attendence_list);

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        ((TextView) findViewById(R.id.tv_titleActivity)).setText("Attendance");

        progressBar = (ProgressBar) findViewById(R.id.progressBar_monthWiseAttendance);
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView_monthWiseAttendance);

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // Defaults to 0 when no user id has been stored. The request still goes out, sending 0 as
        // "0".
        loginStudentId = sharedPreferences.getInt("loginUserId", 0);
        // getStringExtra returns null when the extra is absent, and that null is put into the
        // parameter map unchanged.
        monthId = getIntent().getStringExtra("MonthId");

        // Created once here and only ever appended to. loadMonthAttendance runs once per onCreate,
        // so each day appears once.
        datewiseAttendenceModelList = new ArrayList<>();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setHasFixedSize(true);
        loadMonthAttendance(String.valueOf(loginStudentId), monthId);
    }

    private void loadMonthAttendance(final String studentId, final String monthId) {
        progressBar.setVisibility(View.VISIBLE);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Config.STUDENT_CURRENT_YEAR_MONTHWISE_ATTENDANCE,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        progressBar.setVisibility(View.GONE);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // Only success equal to 1 fills the list. Otherwise the progress bar
                            // disappears and the screen stays empty with no message.
                            if (jsonObject.getInt("success") == 1) {
                                JSONArray jsonArray = jsonObject.getJSONArray("data");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject dayObject = jsonArray.getJSONObject(i);
                                    DatewiseAttendenceModel datewiseAttendenceModel = new DatewiseAttendenceModel();
                                    // Date and status are stored as the raw strings the server
                                    // sends, with no parsing here. A missing key throws and ends
                                    // the loop.
                                    datewiseAttendenceModel.setAttendantdatetime(dayObject.getString("attendantdatetime"));
                                    datewiseAttendenceModel.setStatus(dayObject.getString("status"));
                                    datewiseAttendenceModelList.add(datewiseAttendenceModel);
                                }
                                // The adapter is set after the loop, once per response. A
                                // JSONException midway therefore leaves no rows at all, even for
                                // days already parsed.
                                mRecyclerView.setAdapter(new StudentDateWiseAttendanceAdpater(MonthWiseAttendenceListActiivity.this, datewiseAttendenceModelList));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network or HTTP error only the bar is hidden, and the list stays empty.
                progressBar.setVisibility(View.GONE);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                // StudentID carries the login id as text, for example 42 becomes "42". MonthId
                // passes the extra on exactly as received.
                params.put("StudentID", studentId);
                params.put("MonthId", monthId);
                return params;
            }
        };
        VolleySingleton.getInstance(MonthWiseAttendenceListActiivity.this).addToRequestQueue(stringRequest);
    }
}

/*
 * Shows the current year's attendance of the logged-in student, month by month. onCreate takes the
 * student id from default shared preferences and calls loadAttendance, which posts it as
 * StudentID. Each element of the returned data array becomes an AttendanceModel holding the month
 * id, name and year. It also holds the total, holiday, present and absent counts, all as strings.
 * The list is handed to StudentAttendanceAdpater once parsing ends.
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
import com.zennorel.strawberryschool.adapters.StudentAttendanceAdpater;
import com.zennorel.strawberryschool.models.AttendanceModel;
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
 * The logged-in student's attendance of the current year, one row per month. Tapping a month
 * opens MonthWiseAttendenceListActiivity (see StudentAttendanceAdpater).
 */
public class StudentAttendanceActivity extends AppCompatActivity {

    private RecyclerView mRecyclerView;
    private ProgressBar progressBar;
    private List<AttendanceModel> attendanceModelList;
    /**
     * Read once in onCreate. It stays 0 when the preferences hold no loginUserId.
     */
    private int loginStudentId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_attendance);

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        ((TextView) findViewById(R.id.tv_titleActivity)).setText("Attendance");

        progressBar = (ProgressBar) findViewById(R.id.progressBar_studentAttendance);
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView_studentAttendance);

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // 0 is the default for a missing key. It is still sent, as "0", rather than stopping the
        // request.
        loginStudentId = sharedPreferences.getInt("loginUserId", 0);

        // Created once and only appended to. loadAttendance runs once per onCreate, so each month
        // appears once.
        attendanceModelList = new ArrayList<>();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setHasFixedSize(true);
        loadAttendance(String.valueOf(loginStudentId));
    }

    private void loadAttendance(final String studentId) {
        progressBar.setVisibility(View.VISIBLE);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Config.STUDENT_CURRENT_YEAR_ATTENDANCE,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        progressBar.setVisibility(View.GONE);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // Only success equal to 1 fills the list. Anything else hides the
                            // progress bar and leaves the screen empty.
                            if (jsonObject.getInt("success") == 1) {
                                JSONArray jsonArray = jsonObject.getJSONArray("data");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject monthObject = jsonArray.getJSONObject(i);
                                    AttendanceModel attendanceModel = new AttendanceModel();
                                    // Every field, including the counts, is read as a string, so
                                    // the values are not checked to be numbers. Each key must
                                    // exist, though: a missing one throws and discards the months
                                    // already read.
                                    attendanceModel.setId(monthObject.getString("id"));
                                    attendanceModel.setMonthName(monthObject.getString("MonthName"));
                                    attendanceModel.setYear(monthObject.getString("year"));
                                    attendanceModel.setTotalDays(monthObject.getString("TotalDays"));
                                    attendanceModel.setHolidayCount(monthObject.getString("HolidayCount"));
                                    attendanceModel.setPresentCount(monthObject.getString("presentCount"));
                                    attendanceModel.setAbsentcount(monthObject.getString("absentcount"));
                                    attendanceModelList.add(attendanceModel);
                                }
                                // The adapter casts its context to this activity when a month is tapped.
                                mRecyclerView.setAdapter(new StudentAttendanceAdpater(StudentAttendanceActivity.this, attendanceModelList));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network or HTTP error only the progress bar is hidden, and no months
                // appear.
                progressBar.setVisibility(View.GONE);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                // The login id travels as text, for example 42 becomes "42", and 0 is sent when no
                // id was stored.
                params.put("StudentID", studentId);
                return params;
            }
        };
        VolleySingleton.getInstance(StudentAttendanceActivity.this).addToRequestQueue(stringRequest);
    }
}

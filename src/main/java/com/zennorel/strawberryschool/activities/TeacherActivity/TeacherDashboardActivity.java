/*
 * Builds the teacher's home screen from two independent POST requests, each filling its own list
 * and RecyclerView. onCreate sets up both lists and reads the logged-in teacher's id from default
 * preferences. It then queues loadRecivedMessage with that id and loadAttendanceNotification with
 * no parameters. The replies can arrive in either order, and neither depends on the other. Only
 * the message request drives the progress bar, and the add-event button opens
 * TeacherAddEventsActivity.
 */
package com.zennorel.strawberryschool.activities.TeacherActivity;

import android.content.Intent;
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
import com.zennorel.strawberryschool.adapters.TeacherNotificationAdapter;
import com.zennorel.strawberryschool.adapters.TeacherRecivedMessageAdapter;
import com.zennorel.strawberryschool.models.TeacherNotificationModel;
import com.zennorel.strawberryschool.models.TeacherRecivedMsgModel;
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
 * Teacher's home screen: the messages parents sent this teacher, the coordinator attendance
 * notifications, and a button that opens TeacherAddEventsActivity.
 */
public class TeacherDashboardActivity extends AppCompatActivity {

    private SharedPreferences sharedPreferences;
    private ProgressBar progressBar;
    private RecyclerView rv_recivedMsg, rv_notification;
    private List<TeacherRecivedMsgModel> teacherRecivedMsgModelList;
    private List<TeacherNotificationModel> teacherNotificationModelList;
    /**
     * The teacher's id as stored at login. It stays 0 when the key is missing, and that 0 is then
     * sent as "0".
     */
    private int TEACHER_ID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_dashboard);

        TextView tvToolbarTitle = findViewById(R.id.tv_titleActivity);
        tvToolbarTitle.setText("Dashboard");

        progressBar = (ProgressBar) findViewById(R.id.teacher_dashboard_progressbar);
        rv_recivedMsg = (RecyclerView) findViewById(R.id.recyclerView_teacher_recived_msg);
        rv_notification = (RecyclerView) findViewById(R.id.recyclerView_teacher_notification);
        rv_recivedMsg.setLayoutManager(new LinearLayoutManager(this));
        // Nested scrolling is turned off on both lists, so their scroll gestures are not
        // dispatched to a nested-scrolling parent.
        rv_recivedMsg.setNestedScrollingEnabled(false);
        rv_notification.setLayoutManager(new LinearLayoutManager(this));
        rv_notification.setNestedScrollingEnabled(false);

        findViewById(R.id.btn_teacher_dashboard_add_event).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(TeacherDashboardActivity.this, TeacherAddEventsActivity.class));
            }
        });

        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(TeacherDashboardActivity.this);
        // getInt throws ClassCastException if "loginUserId" was stored as a type other than int.
        TEACHER_ID = sharedPreferences.getInt("loginUserId", 0);

        // Both lists must exist before the two requests are queued, since each response callback
        // appends to its list.
        teacherRecivedMsgModelList = new ArrayList<>();
        teacherNotificationModelList = new ArrayList<>();

        // The two requests are queued back to back without waiting for each other.
        loadRecivedMessage(String.valueOf(TEACHER_ID));
        loadAttendanceNotification();
    }

    private void loadRecivedMessage(final String teacherId) {
        // Only this request shows the bar. The notification request never touches it, so the bar
        // may already be gone while notifications are still loading.
        progressBar.setVisibility(View.VISIBLE);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Config.TEACHER_RECIVED_MSG_URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                progressBar.setVisibility(View.GONE);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getInt("success") == 1) {
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject msgObject = jsonArray.getJSONObject(i);
                            TeacherRecivedMsgModel model = new TeacherRecivedMsgModel();
                            // getInt fails when a key is missing or can't be read as an int. The
                            // exception ends the loop before the adapter is set, so no messages
                            // appear even though earlier rows were added.
                            model.setTeacherRecivedMsg_ParentId(msgObject.getInt("ParentId"));
                            model.setTeacherRecivedMsg_TeacherId(msgObject.getInt("TeacherId"));
                            model.setTeacherRecivedMsg_Standard_Id(msgObject.getInt("Standard_Id"));
                            model.setTeacherRecivedMsg_Division_Id(msgObject.getInt("Division_Id"));
                            model.setTeacherRecivedMsg_Date(msgObject.getString("Date"));
                            model.setTeacherRecivedMsg_Message(msgObject.getString("Message"));
                            model.setStudentName(msgObject.getString("studentName"));
                            teacherRecivedMsgModelList.add(model);
                        }
                        // The adapter is attached only after the whole "data" array has been read.
                        rv_recivedMsg.setAdapter(new TeacherRecivedMessageAdapter(TeacherDashboardActivity.this, teacherRecivedMsgModelList));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure the bar is hidden and the message list stays empty with no notice.
                progressBar.setVisibility(View.GONE);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                // The id goes to the server under the form field "TeacherID".
                params.put("TeacherID", teacherId);
                return params;
            }
        };
        VolleySingleton.getInstance(TeacherDashboardActivity.this).addToRequestQueue(stringRequest);
    }

    private void loadAttendanceNotification() {
        // This request carries no parameters, so nothing in it identifies the teacher. Any
        // filtering happens on the server.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Config.COORDINATOR_ATTENDANCE_NOTIFICATION, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getInt("success") == 1) {
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject notificationObject = jsonArray.getJSONObject(i);
                            TeacherNotificationModel model = new TeacherNotificationModel();
                            // Each notification reads four string fields, and a missing one aborts
                            // the list just as in the message loop.
                            model.setDate1(notificationObject.getString("date1"));
                            model.setTeacherName(notificationObject.getString("teacherName"));
                            model.setStdname(notificationObject.getString("stdname"));
                            model.setDivName(notificationObject.getString("divName"));
                            teacherNotificationModelList.add(model);
                        }
                        rv_notification.setAdapter(new TeacherNotificationAdapter(TeacherDashboardActivity.this, teacherNotificationModelList));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            // Errors are ignored, so the notification list silently stays empty.
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
        VolleySingleton.getInstance(TeacherDashboardActivity.this).addToRequestQueue(stringRequest);
    }
}

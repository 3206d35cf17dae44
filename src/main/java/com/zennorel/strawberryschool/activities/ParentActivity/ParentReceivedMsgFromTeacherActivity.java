/*
 * Shows the messages teachers have sent to the logged-in parent and lets the parent pick a teacher
 * to write to. onCreate reads the user id, standard and division from the default
 * SharedPreferences, then requests the message list and shows it in a RecyclerView. The floating
 * button requests the teachers for the stored standard and division and lists them in a dialog;
 * choosing one opens ParentSentMsgToTeacherActivity with that teacher's id and name. Both requests
 * go through the shared Volley queue and share one progress bar, which each listener hides.
 */
package com.zennorel.strawberryschool.activities.ParentActivity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.zennorel.strawberryschool.R;
import com.zennorel.strawberryschool.adapters.ParentRecivedMessageAdapter;
import com.zennorel.strawberryschool.adapters.TeacherNameListAdapter;
import com.zennorel.strawberryschool.models.ReciveMsgFromTeacherModel;
import com.zennorel.strawberryschool.utils.Config;
import com.zennorel.strawberryschool.utils.VolleySingleton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ParentReceivedMsgFromTeacherActivity extends AppCompatActivity {

    private SharedPreferences sharedPreferences;
    private TextView tv_noMesg;
    /**
     * The logged-in user id from preferences, 0 when absent; posted as "ParentID" when messages
     * are loaded.
     */
    int ParentID;
    /**
     * Replaced with a new list on every teacher-list reply; the dialog's click handler reads from
     * the list it was given.
     */
    private ArrayList<TeacherNameModel> nameModelArrayList;
    private ProgressBar progressBar;
    /**
     * Created once in onCreate; each successful message reply appends to it before a new adapter
     * is attached.
     */
    private List<ReciveMsgFromTeacherModel> parentReceivedMsgModelList;
    private RecyclerView mRecycleView;
    /**
     * Standard and division ids read as strings, defaulting to "" when missing.
     */
    String StandardID,Div_ID;
    private static final String TAG=ParentReceivedMsgFromTeacherActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parent_recived_msgfrom_teacher_activty);

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        TextView tvToolbarTitle=findViewById(R.id.tv_titleActivity);
        tvToolbarTitle.setText("Messages");

        tv_noMesg = (TextView) findViewById(R.id.tv_noMessages);
        // Stays hidden unless the message request reports a success value other than 1.
        tv_noMesg.setVisibility(View.GONE);

        mRecycleView = (RecyclerView) findViewById(R.id.recyclerView_parent_recived_meaasge);
        progressBar=(ProgressBar) findViewById(R.id.progressBar_parent_recived_meaasge);
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(ParentReceivedMsgFromTeacherActivity.this);
        ParentID = sharedPreferences.getInt("loginUserId",0);

        StandardID=sharedPreferences.getString("studentStandard","");
        Div_ID=sharedPreferences.getString("studentDivision","");

        parentReceivedMsgModelList = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(ParentReceivedMsgFromTeacherActivity.this);
        mRecycleView.setLayoutManager(layoutManager);
        // Tells the RecyclerView its own size does not change when the adapter's items change,
        // which lets it skip some layout passes.
        mRecycleView.setHasFixedSize(true);

        // The request is only queued here; the list fills in later when the response arrives.
        loadRecivedMassage(String.valueOf(ParentID),StandardID,Div_ID);

        FloatingActionButton fb_btn_sendMessageToTeacher = (FloatingActionButton) findViewById(R.id.fb_sendMessageToTeacher);
        fb_btn_sendMessageToTeacher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Every tap sends a new request and, on success, opens a new dialog.
                getTeacherList(StandardID,Div_ID);

            }
        });
    }
    /**
     * Fetches the teachers for a standard and division and, on success, hands them to
     * alertNameList.
     */
    private void getTeacherList(final String standardID,final String div_id) {
        progressBar.setVisibility(View.VISIBLE);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Config.GET_TEACHER_USING_STD_AND_DIV,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // Hidden as the first step inside try, so a parse failure still clears
                            // the spinner.
                            progressBar.setVisibility(View.GONE);
                            JSONObject jsonObject = new JSONObject(response);
                            int success = jsonObject.getInt("success");
                            // A fresh list is built before the success check, so a failed reply
                            // leaves an empty list here.
                            nameModelArrayList = new ArrayList<>();
                            if (success == 1) {
                                JSONArray jsonArray = jsonObject.getJSONArray("data");

                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject teacherNameObject = jsonArray.getJSONObject(i);

                                    TeacherNameModel teacherNameModel = new TeacherNameModel();

                                    // Every field is read with getString; a missing key throws
                                    // JSONException, which skips the dialog and is only logged.
                                    teacherNameModel.setAssignid(teacherNameObject.getString("assignid"));
                                    teacherNameModel.setTeach_id(teacherNameObject.getString("teach_id"));
                                    teacherNameModel.setStdid(teacherNameObject.getString("stdid"));
                                    teacherNameModel.setDivid(teacherNameObject.getString("divid"));
                                    teacherNameModel.setTeacherName(teacherNameObject.getString("TeacherName"));
                                    nameModelArrayList.add(teacherNameModel);
                                }
                                // The dialog opens only for success 1; an empty "data" array still
                                // opens it with an empty list.
                                alertNameList(nameModelArrayList);

                            } else {
                                // Shows the server's message; if that key is missing, getString
                                // throws and the catch only logs it.
                                Toast.makeText(ParentReceivedMsgFromTeacherActivity.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressBar.setVisibility(View.GONE);
                // getLocalizedMessage can return null, and string concatenation then shows the
                // text "null" in the toast.
                String message = error.getLocalizedMessage();
                Toast.makeText(ParentReceivedMsgFromTeacherActivity.this, ""+message, Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String , String> params = new HashMap<>();
                // The standard id is sent under "studentId" and the division id under
                // "divisionId".
                params.put("studentId",standardID);
                params.put("divisionId",div_id);

                return params;
            }
        };
        VolleySingleton.getInstance(ParentReceivedMsgFromTeacherActivity.this).addToRequestQueue(stringRequest);
    }

    /**
     * Shows the teachers in a ListView inside a dialog; any exception while building it is caught
     * and logged, so no dialog appears.
     */
    private void alertNameList(final ArrayList<TeacherNameModel> nameModelArrayList) {
        try {
            final AlertDialog.Builder mBuilder = new AlertDialog.Builder(this);

            // Inflated with a null parent because the dialog supplies the container; the
            // annotation silences the lint warning about that.
            @SuppressLint("InflateParams")
            View mView = getLayoutInflater().inflate(R.layout.alert_teacher_name_list, null);

            mBuilder.setView(mView);
            ListView teacherNameListView = (ListView) mView.findViewById(R.id.lv_alertTeacherName);

            teacherNameListView.setAdapter(new TeacherNameListAdapter(this, nameModelArrayList));
            // Kept final so the item click handler can dismiss this same dialog instance.
            final AlertDialog alert = mBuilder.create();
            alert.show();

            teacherNameListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {
                    Intent intent = new Intent(ParentReceivedMsgFromTeacherActivity.this, ParentSentMsgToTeacherActivity.class);
                    // The teacher's id string is parsed to an int extra, and the name is passed
                    // alongside it.
                    intent.putExtra("TeacherID", Integer.parseInt(nameModelArrayList.get(pos).getTeach_id()));
                    intent.putExtra("TeacherName", nameModelArrayList.get(pos).getTeacherName());
                    startActivity(intent);
                    // Dismissed after starting the next screen, so the dialog is gone when the
                    // user comes back.
                    alert.dismiss();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests the parent's received messages and shows them in the RecyclerView; the standard and
     * division arguments are not placed in the request body.
     */
    private void loadRecivedMassage(final String parentId ,final String Std,final String Div) {
        Log.d(TAG, "loadRecivedMassage: "+parentId);
        progressBar.setVisibility(View.VISIBLE);

        StringRequest stringRequest = new StringRequest(Request.Method.POST, Config.PARENT_RECIVED_MSG_URL1, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                progressBar.setVisibility(View.GONE);
                try {
                    JSONObject jsonObject = new JSONObject(response);

                    int success = jsonObject.getInt("success");

                    if (success == 1) {
                        JSONArray jsonArray = jsonObject.getJSONArray("data");

                        // Each object in "data" becomes one model appended to the shared list; for
                        // example, a reply with three objects adds three rows.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject parentRecivedMessageObject = jsonArray.getJSONObject(i);

                            ReciveMsgFromTeacherModel parentReceivedMsgModel = new ReciveMsgFromTeacherModel();

                            parentReceivedMsgModel.setId(parentRecivedMessageObject.getString("id"));
                            parentReceivedMsgModel.setTeacherID(parentRecivedMessageObject.getString("TeacherID"));
                            parentReceivedMsgModel.setParentID(parentRecivedMessageObject.getString("ParentID"));
                            parentReceivedMsgModel.setDate1(parentRecivedMessageObject.getString("date1"));
                            parentReceivedMsgModel.setMessage(parentRecivedMessageObject.getString("Message"));
                            parentReceivedMsgModel.setStdID(parentRecivedMessageObject.getString("StdID"));
                            parentReceivedMsgModel.setDivisionID(parentRecivedMessageObject.getString("DivisionID"));
                            parentReceivedMsgModel.setTeacherName(parentRecivedMessageObject.getString("TeacherName"));
                            parentReceivedMsgModel.setStudentName(parentRecivedMessageObject.getString("StudentName"));
                            parentReceivedMsgModelList.add(parentReceivedMsgModel);
                        }

                        // A new adapter is created and attached for each successful reply.
                        ParentRecivedMessageAdapter adapter = new ParentRecivedMessageAdapter(ParentReceivedMsgFromTeacherActivity.this, parentReceivedMsgModelList);
                        mRecycleView.setAdapter(adapter);

                    } else {
                        // Any success value other than 1 shows the no-messages text and leaves the
                        // RecyclerView without an adapter.
                        tv_noMesg.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException e) {
                    // Parse failures are only logged; the spinner was already hidden before
                    // parsing began.
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressBar.setVisibility(View.GONE);
                // Request errors are only logged, so the user sees an empty list with no toast.
                Log.d(TAG, "onErrorResponse() returned: " + error);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();

                // Only the parent id carries a value; TeacherID, Standard and Division are posted
                // as empty strings.
                params.put("TeacherID","");
                params.put("ParentID",parentId);
                params.put("Standard","");
                params.put("Division","");

                return params;
            }
        };
        VolleySingleton.getInstance(ParentReceivedMsgFromTeacherActivity.this).addToRequestQueue(stringRequest);
    }

}

/*
 * Lets a parent send a text message to one teacher, either fresh or as a reply. onCreate reads the
 * parent id, standard and division from default shared preferences and the teacher from the intent
 * extras. It shows the answered message only when the extras carry one. A click on Send refuses
 * empty trimmed text; otherwise sentMessage posts teacher, parent, class and message as form
 * fields and toasts the server's text. The id fields are set in onCreate and read later inside
 * getParams, so they must be filled before any send.
 */
package com.zennorel.strawberryschool.activities.ParentActivity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.zennorel.strawberryschool.R;
import com.zennorel.strawberryschool.utils.Config;
import com.zennorel.strawberryschool.utils.VolleySingleton;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Writes a message to one teacher. Opened from the teacher list (TeacherID as an int) or from a
 * received message (TeacherID as a String, with the answered message's Date and Massage).
 */
public class ParentSentMsgToTeacherActivity extends AppCompatActivity {

    private AppCompatEditText edtMessage;
    private AppCompatButton btnSend;
    private ProgressBar mProgressBar;
    private SharedPreferences mPreferences;
    /**
     * All five hold text because every request parameter is a string. The ids from preferences are
     * converted to text once, in onCreate.
     */
    String TeacherID, TeacherName, ParentID, StandardID, Div_ID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parent_sent_msg_to_teacher);

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        TextView tvToolbarTitle = findViewById(R.id.tv_titleActivity);
        tvToolbarTitle.setText("Send Message");

        TextView tvTeacherName = findViewById(R.id.tv_sentMsgTeacherName);
        LinearLayout llReply = findViewById(R.id.ll_sentMsgReply);
        TextView tvReplyDate = findViewById(R.id.tv_sentMsgReplyDate);
        TextView tvReplyMessage = findViewById(R.id.tv_sentMsgReplyMessage);
        edtMessage = (AppCompatEditText) findViewById(R.id.edt_sentMsgMessage);
        btnSend = (AppCompatButton) findViewById(R.id.btn_sentMsgSend);
        mProgressBar = (ProgressBar) findViewById(R.id.progressBar_sentMsg);

        mPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // A missing login id becomes "0", and a missing standard or division becomes an empty
        // string. The request is still sent with these values.
        ParentID = String.valueOf(mPreferences.getInt("loginUserId", 0));
        StandardID = mPreferences.getString("studentStandard", "");
        Div_ID = mPreferences.getString("studentDivision", "");

        // The teacher list puts TeacherID as an int, a received message as a String.
        Bundle extras = getIntent().getExtras();
        // String.valueOf accepts both an int and a String extra, so 5 and "5" both give "5". A
        // missing key gives the text "null". getExtras must not return null, so the activity has
        // to be started with extras.
        TeacherID = String.valueOf(extras.get("TeacherID"));
        TeacherName = extras.getString("TeacherName");
        tvTeacherName.setText("To : " + TeacherName);

        // Only a reply carries the answered message.
        if (extras.containsKey("Massage")) {
            llReply.setVisibility(View.VISIBLE);
            tvReplyDate.setText(extras.getString("Date"));
            tvReplyMessage.setText(extras.getString("Massage"));
        }

        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String message = edtMessage.getText().toString().trim();
                // Trimming first means input of only spaces or newlines counts as empty. Such
                // input is refused with a field error and nothing is sent.
                if (message.isEmpty()) {
                    edtMessage.setError("Please enter message");
                } else {
                    sentMessage(message);
                }
            }
        });
    }

    private void sentMessage(final String message) {
        mProgressBar.setVisibility(View.VISIBLE);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Config.PARENT_SENT_MSG_TO_TEACHER_URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        mProgressBar.setVisibility(View.GONE);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int success = jsonObject.getInt("success");
                            // The input is cleared only on success, so after a failure the typed
                            // text stays for another try. The server's message is toasted in both
                            // cases.
                            if (success == 1) {
                                edtMessage.setText("");
                            }
                            // getString throws when "message" is absent. In that case no toast
                            // appears, even though a success of 1 has already cleared the field.
                            Toast.makeText(ParentSentMsgToTeacherActivity.this, "" + jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network or HTTP error only hides the progress bar. No toast is shown, and the
                // typed message remains in the field.
                mProgressBar.setVisibility(View.GONE);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("TeacherID", TeacherID);
                params.put("ParentID", ParentID);
                params.put("Standard", StandardID);
                params.put("Division", Div_ID);
                params.put("Message", message);
                return params;
            }
        };
        VolleySingleton.getInstance(ParentSentMsgToTeacherActivity.this).addToRequestQueue(stringRequest);
    }
}

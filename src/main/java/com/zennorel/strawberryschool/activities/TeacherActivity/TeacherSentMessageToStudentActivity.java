/*
 * Sends one typed message from the logged-in teacher to a student's parent. onCreate reads the
 * teacher id from default preferences and the parent, standard and division ids and student name
 * from the starting Intent. The send button checks the text and calls sentMessage, which posts all
 * five values and reports the server's "message" in a toast.
 */
package com.zennorel.strawberryschool.activities.TeacherActivity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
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
 * Teacher's reply to the parent of one student. The parent, standard and division ids come from
 * the received message that opened this screen.
 */
public class TeacherSentMessageToStudentActivity extends AppCompatActivity {

    private AppCompatEditText edt_message;
    private ProgressBar progressBar;
    /**
     * TEACHER_ID comes from preferences; the other three come from Intent extras and default to 0
     * when an extra is absent.
     */
    private int TEACHER_ID, PARENT_ID, STD_ID, DIV_ID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_sent_message_to_student);

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        TextView tvToolbarTitle = findViewById(R.id.tv_titleActivity);
        tvToolbarTitle.setText("Send message");

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(TeacherSentMessageToStudentActivity.this);
        TEACHER_ID = sharedPreferences.getInt("loginUserId", 0);
        // The parent id is read from the extra named "S_ID".
        PARENT_ID = getIntent().getIntExtra("S_ID", 0);
        STD_ID = getIntent().getIntExtra("Std_ID", 0);
        DIV_ID = getIntent().getIntExtra("Div_ID", 0);

        TextView tv_studentName = findViewById(R.id.tv_teacher_sent_msg_student_name);
        tv_studentName.setText(getIntent().getStringExtra("StudentName"));
        edt_message = (AppCompatEditText) findViewById(R.id.edt_teacher_sent_msg_message);
        progressBar = (ProgressBar) findViewById(R.id.teacher_sent_msg_progressbar);

        AppCompatTextView btn_send = (AppCompatTextView) findViewById(R.id.btn_teacher_sent_msg_send);
        btn_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trimming means a message of only spaces counts as empty and is rejected with an
                // error on the field.
                String message = edt_message.getText().toString().trim();
                if (message.isEmpty()) {
                    edt_message.setError("Please enter message");
                } else {
                    // The button is not disabled while a send is pending, so another tap queues a
                    // second request with the same text.
                    sentMessage(message);
                }
            }
        });
    }

    /**
     * Posts the five form fields. On a success reply of 1 it clears the text box; in every parsed
     * case it toasts the server's "message".
     */
    private void sentMessage(final String message) {
        progressBar.setVisibility(View.VISIBLE);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Config.TEACHER_SENT_MSG_TO_STUDENT_URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                progressBar.setVisibility(View.GONE);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getInt("success") == 1) {
                        // The text is kept when success is not 1, so the teacher can retry without
                        // retyping.
                        edt_message.setText("");
                    }
                    // If "message" is missing, getString throws after the box may already have
                    // been cleared, and no toast is shown.
                    Toast.makeText(TeacherSentMessageToStudentActivity.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network or server error hides the bar without a toast, and the typed text
                // stays in the box.
                progressBar.setVisibility(View.GONE);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                // The integer ids are sent as decimal strings; for example, a DIV_ID of 3 is sent
                // as "3".
                params.put("TeacherID", String.valueOf(TEACHER_ID));
                params.put("ParentID", String.valueOf(PARENT_ID));
                params.put("Standard", String.valueOf(STD_ID));
                params.put("Division", String.valueOf(DIV_ID));
                params.put("Message", message);
                return params;
            }
        };
        VolleySingleton.getInstance(TeacherSentMessageToStudentActivity.this).addToRequestQueue(stringRequest);
    }
}

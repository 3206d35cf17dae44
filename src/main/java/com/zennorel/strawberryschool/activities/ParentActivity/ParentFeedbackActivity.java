/*
 * Lets a parent send feedback with a name and mobile number. Each tap on the send button captures
 * the trimmed text of the three fields, runs validateFeedback, and only if every check passes
 * POSTs the values through the shared Volley queue. A reply with success 1 clears the form, opens
 * the parent dashboard and shows a confirmation toast; network errors show a generic toast.
 */
package com.zennorel.strawberryschool.activities.ParentActivity;

import android.content.Intent;
import android.os.Bundle;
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

public class ParentFeedbackActivity extends AppCompatActivity {

    private AppCompatTextView btn_sent;
    private AppCompatEditText edt_name,edt_number,edt_feedback;
    private ProgressBar progressBar;
    /**
     * Package-private fields that hold the trimmed values captured on the latest tap; they are
     * passed straight into the request.
     */
    String name,number,feedback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parent_feedback);

        TextView tvToolbarTitle=findViewById(R.id.tv_titleActivity);
        tvToolbarTitle.setText("Feedback");

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        edt_name=(AppCompatEditText)findViewById(R.id.edt_parent_feedback_name);
        edt_number=(AppCompatEditText)findViewById(R.id.edt_parent_feedback_number);
        edt_feedback=(AppCompatEditText)findViewById(R.id.edt_parent_feedback_feedback);
        progressBar=(ProgressBar) findViewById(R.id.parentfeedback_Progressbar);

        btn_sent=(AppCompatTextView)findViewById(R.id.btn_parent_feedback_sent);
        btn_sent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trimming drops surrounding spaces from what is sent to the server.
                name=edt_name.getText().toString().trim();
                number=edt_number.getText().toString().trim();
                feedback=edt_feedback.getText().toString().trim();

                // Nothing is sent unless every check passes; on failure validateFeedback has
                // already shown a toast.
                if(validateFeedback()){
                    ParentFeedback(name,number,feedback);
                }
            }
        });
    }
    /**
     * Checks name, number and feedback in that order and returns false at the first failure, so
     * only one toast appears per tap. It reads the fields' current raw text rather than the
     * trimmed copies.
     */
    private boolean validateFeedback(){
        if(edt_name.getText().toString().isEmpty()){
            Toast.makeText(ParentFeedbackActivity.this, "Invalid Name.", Toast.LENGTH_SHORT).show();
            return false;
        }
        // Only the length is checked, not the digits. For example "98765" has length 5 and fails,
        // while any text of 10 or more characters passes.
        if (edt_number.getText().toString().length()<10){
            Toast.makeText(ParentFeedbackActivity.this, "Invalid Mobile No.", Toast.LENGTH_SHORT).show();
            return false;
        }
        if(edt_feedback.getText().toString().isEmpty()){
            Toast.makeText(ParentFeedbackActivity.this, "Invalid FeedBack.", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * Sends the three values as a form-encoded POST; the progress bar stays visible until one of
     * the two listeners runs.
     */
    private void ParentFeedback(final String Name,final String Phone,final String FeedBack){
        progressBar.setVisibility(View.VISIBLE);
        StringRequest stringRequest=new StringRequest(Request.Method.POST, Config.PARENT_FEEDBACK_URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Hidden before parsing so the spinner clears whatever the reply contains.
                progressBar.setVisibility(View.GONE);
                try {
                    JSONObject jsonObject=new JSONObject(response);
                    int success=jsonObject.getInt("success");
                    // Only success 1 is handled; any other value leaves the form filled and shows
                    // no message.
                    if(success==1) {
                        edt_name.setText("");
                        edt_number.setText("");
                        edt_feedback.setText("");
                        // The dashboard is started on top of this screen; this activity is not
                        // finished here.
                        Intent intent = new Intent(ParentFeedbackActivity.this, ParentDashboardActivity.class);
                        startActivity(intent);
                        Toast.makeText(ParentFeedbackActivity.this, "Feedback Successfully Submit ", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    // A reply that is not valid JSON or lacks "success" is only logged, with no
                    // toast.
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressBar.setVisibility(View.GONE);
                // Runs for network failures and error status codes; the form keeps its text so the
                // user can resend.
                Toast.makeText(ParentFeedbackActivity.this, "Something went wrong!!", Toast.LENGTH_SHORT).show();
            }
        }){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String , String> params=new HashMap<>();
                // Field names are case-sensitive keys expected in the POST body.
                params.put("Name",Name);
                params.put("Phone",Phone);
                params.put("FeedBack",FeedBack);
                return params;
            }
        };
        VolleySingleton.getInstance(ParentFeedbackActivity.this).addToRequestQueue(stringRequest);
    }
}

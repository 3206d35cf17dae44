/*
 * Lets a user ask for a password reset by mobile number. A click on Submit checks the trimmed
 * input against MOBILE_PATTERN, and only a valid number reaches forgotPassword. forgotPassword
 * shows the progress bar, posts the number as a form field through the shared Volley queue, and
 * hides the bar again whichever listener fires. The server's "message" text is toasted whatever
 * the outcome, and the screen stays open afterwards.
 */
package com.zennorel.strawberryschool.activities.ParentActivity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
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
 * Sends the entered mobile number to the forgot-password URL and toasts the server's message.
 */
public class ForgotPasswordActivity extends AppCompatActivity {

    private AppCompatEditText edtMobileNo;
    private AppCompatButton btnSubmit;
    private ProgressBar mProgressBar;

    // Same check as LoginActivity: exactly ten digits.
    private static final String MOBILE_PATTERN = "[0-9]{10}";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        TextView tvToolbarTitle = findViewById(R.id.tv_titleActivity);
        tvToolbarTitle.setText("Forgot Password");

        edtMobileNo = (AppCompatEditText) findViewById(R.id.edt_forgotPasswordMobileNo);
        btnSubmit = (AppCompatButton) findViewById(R.id.btn_forgotPasswordSubmit);
        mProgressBar = (ProgressBar) findViewById(R.id.progressBar_forgotPassword);

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String mobileNo = edtMobileNo.getText().toString().trim();
                // String.matches must cover the whole input, so only ten digits and nothing else
                // pass. For example, " 9876543210 " passes after trim, while "+919876543210" or
                // "98765 43210" fail. A failed check only sets the field error and sends no
                // request.
                if (!mobileNo.matches(MOBILE_PATTERN)) {
                    edtMobileNo.setError("Please Enter Correct Mobile Number");
                } else {
                    forgotPassword(mobileNo);
                }
            }
        });
    }

    private void forgotPassword(final String mobileNo) {
        mProgressBar.setVisibility(View.VISIBLE);
        // Volley calls getParams for a POST and sends the map as a form-encoded body. Both
        // listeners are delivered on the main thread, so they may touch the views directly.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Config.STUDENT_FORGOT_PASSWORD,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        mProgressBar.setVisibility(View.GONE);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // getString throws when "message" is absent, which lands in the catch.
                            // By then the bar is already hidden, but no toast appears.
                            String message = jsonObject.getString("message");
                            Toast.makeText(ForgotPasswordActivity.this, "" + message, Toast.LENGTH_SHORT).show();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network or HTTP error only hides the progress bar. The user gets no message
                // and can press Submit again with the same number.
                mProgressBar.setVisibility(View.GONE);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("MobileNo", mobileNo);
                return params;
            }
        };
        VolleySingleton.getInstance(ForgotPasswordActivity.this).addToRequestQueue(stringRequest);
    }
}

/*
 * Lets the logged-in parent set a new password. The user id saved under "loginUserId" in the
 * default SharedPreferences is read once in onCreate. Each button tap checks the two trimmed
 * fields and, if they pass, POSTs the id and new password through the shared Volley queue. A
 * server reply with success 1 clears the fields, shows the server's message and opens the parent
 * dashboard; any other outcome ends in a toast.
 */
package com.zennorel.strawberryschool.activities.ParentActivity;

import android.content.Intent;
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

public class ParentChangePasswordActivity extends AppCompatActivity {

    /**
     * Both inputs are read as trimmed text, so leading and trailing spaces never count toward the
     * length check or the match.
     */
    private AppCompatEditText edtNewPassword,edtConfirmPass;
    private AppCompatTextView btnChangePass;
    private SharedPreferences mPreferences;
    /**
     * Read once in onCreate and later posted as the user id; it is 0 if the preference was never
     * written.
     */
    private int loginParentId;

    /**
     * Form field names used as keys in the POST body built by getParams.
     */
    private static final String NEW_PASSWORD="Password";
    /**
     * The logged-in user id from loginParentId is posted under this key.
     */
    private static final String STUDENT_ID = "StudentID";

    private ProgressBar mProgressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parent_change_password);

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        TextView tvToolbarTitle=findViewById(R.id.tv_titleActivity);
        tvToolbarTitle.setText("Change Password");

        edtNewPassword=(AppCompatEditText)findViewById(R.id.edt_newStudentPassword);
        edtConfirmPass=(AppCompatEditText)findViewById(R.id.edt_newStudentConfPassword);
        btnChangePass=(AppCompatTextView)findViewById(R.id.btn_StudentChangePassword);
        mProgressBar=(ProgressBar)findViewById(R.id.progressBar_changePassword);

        mPreferences= PreferenceManager.getDefaultSharedPreferences(ParentChangePasswordActivity.this);
        loginParentId =mPreferences.getInt("loginUserId",0);

        btnChangePass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String newpassword=edtNewPassword.getText().toString().trim();
                String confpassword=edtConfirmPass.getText().toString().trim();
                // The length check runs before the match check, so a short password only marks the
                // first field. For example, typing " abc " trims to "abc", whose length 3 is below
                // 4, so an error is set and no request is sent.
                if (newpassword.length()<4){
                    edtNewPassword.setError("Please enter at least 4 characters");
                }else {
                    // Exact, case-sensitive comparison of the trimmed values; "Abcd" and "abcd" do
                    // not match and only the confirm field gets an error.
                    if (confpassword.equals(newpassword)){
                        changePassword(confpassword, loginParentId);
                    }else {
                        edtConfirmPass.setError("Password not matched!!!");
                    }
                }
            }
        });
    }
    /**
     * Sends the password change request; the result arrives later on one of the two listeners
     * below, which both hide the progress bar first.
     */
    private void changePassword(final String newpass,final int parentId){
        mProgressBar.setVisibility(View.VISIBLE);
        StringRequest stringRequest=new StringRequest(Request.Method.POST, Config.STUDENT_CHANGE_PASSWORD,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Hidden before parsing so the spinner goes away even when the reply is
                        // not valid JSON.
                        mProgressBar.setVisibility(View.GONE);
                        try {
                            JSONObject jsonObject=new JSONObject(response);
                            // getInt and getString throw JSONException when a key is missing,
                            // which drops into the catch block and its generic toast.
                            int success=jsonObject.getInt("success");
                            String message=jsonObject.getString("message");

                            // Any value other than 1 is treated as failure, and only the server's
                            // message is shown; the fields keep their text.
                            if (success==1){
                                edtConfirmPass.setText("");
                                edtNewPassword.setText("");
                                Toast.makeText(ParentChangePasswordActivity.this, ""+message, Toast.LENGTH_SHORT).show();
                                // Opens the dashboard on top of this screen; this activity is not
                                // finished here, so Back can return to it.
                                startActivity(new Intent(ParentChangePasswordActivity.this,ParentDashboardActivity.class));
                            }else {
                                Toast.makeText(ParentChangePasswordActivity.this, ""+message, Toast.LENGTH_SHORT).show();
                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(ParentChangePasswordActivity.this, "Something went wrong!!", Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Runs on network errors, timeouts and non-2xx responses; the fields are left
                // untouched so the user can retry.
                mProgressBar.setVisibility(View.GONE);
                Toast.makeText(ParentChangePasswordActivity.this, "Something went wrong!!", Toast.LENGTH_SHORT).show();
            }
        }){
            // Volley calls this when it builds the request body, so the final values captured from
            // changePassword are sent as form-encoded fields.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String ,String> params=new HashMap<>();
                // The int id is sent as its decimal string, for example 0 becomes "0" when no id
                // was stored.
                params.put(STUDENT_ID,String.valueOf(parentId));
                params.put(NEW_PASSWORD,newpass);
                return params;
            }
        };
        // Enqueued on the app-wide request queue; both listeners run on the main thread, so they
        // can touch views directly.
        VolleySingleton.getInstance(ParentChangePasswordActivity.this).addToRequestQueue(stringRequest);
    }
}

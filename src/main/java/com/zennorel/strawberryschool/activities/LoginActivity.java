/*
 * Login screen for teacher and parent users. The submit button checks for a 10-digit mobile number
 * and a password longer than three characters, then doTeacherParentLogin posts both through the
 * shared Volley queue. A successful JSON reply is copied into the default shared preferences,
 * including "loginUserType", which the messaging service reads to choose the dashboard its
 * notifications open. The matching dashboard is then started and this screen finished. Pressing
 * back asks for confirmation before leaving to the home screen.
 */
package com.zennorel.strawberryschool.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.zennorel.strawberryschool.R;
import com.zennorel.strawberryschool.activities.ParentActivity.ForgotPasswordActivity;
import com.zennorel.strawberryschool.activities.ParentActivity.ParentDashboardActivity;
import com.zennorel.strawberryschool.activities.TeacherActivity.TeacherDashboardActivity;
import com.zennorel.strawberryschool.utils.Config;
import com.zennorel.strawberryschool.utils.VolleySingleton;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends AppCompatActivity {

    private AppCompatEditText edtUsername, edtPassword;
    private AppCompatButton btnLogin;
    private ProgressBar mProgressBar;
    private AppCompatTextView tvForgotPassword;

    /**
     * Default shared preferences, the same store the Firebase services use; keys written after
     * login are read by other screens and services.
     */
    private SharedPreferences mPreferences;

    // Regular expression for validating the mobile number
    private static final String MOBILE_PATTERN = "[0-9]{10}";

    /**
     * Used as the POST parameter keys in getParams.
     */
    private static final String USERNAME = "MobileNo";
    private static final String PASSWORD = "Password";


    /**
     * Back asks for confirmation through a dialog instead of just finishing the login screen.
     */
    @Override
    public void onBackPressed() {
        exitFromApp();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        mProgressBar=findViewById(R.id.progressBar_Login);
        edtUsername=findViewById(R.id.edtLoginUserName);
        edtPassword=findViewById(R.id.edtLoginPassword);
        btnLogin=findViewById(R.id.btnLoginSubmit);

        tvForgotPassword=findViewById(R.id.tvLoginForgotpassword);
        // OR-ing in the underline flag keeps the paint flags the view already has.
        tvForgotPassword.setPaintFlags(tvForgotPassword.getPaintFlags()| Paint.UNDERLINE_TEXT_FLAG);

        mPreferences=PreferenceManager.getDefaultSharedPreferences(LoginActivity.this);

        tvForgotPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LoginActivity.this, ForgotPasswordActivity.class));
            }
        });

        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Input is trimmed first. matches() must cover the whole string, so "9876543210"
                // passes while " 987654321" (nine digits after trimming) or an 11-digit number
                // fails.
                String userName = edtUsername.getText().toString().trim();
                // get The value from password xml
                String password = edtPassword.getText().toString().trim();

                // Checks run in order, so only the first invalid field shows an error and no
                // request is sent.
                if (!userName.matches(MOBILE_PATTERN)) {
                    edtUsername.setError("Please Enter Correct Mobile Number");
                } else if (!isValidPassword(password)) {
                    edtPassword.setError("Please enter valid password");
                } else {
                    doTeacherParentLogin(userName,password);
                }
            }
        });

    }

    /**
     * Returns true only for four or more characters: "abc" fails, "abcd" passes. null fails, and a
     * password of only spaces is already empty after trimming, so it fails too.
     */
    private boolean isValidPassword(final String password) {

        boolean isValid = false;

        if (password != null && password.length() > 3) {
            isValid = true;
        }

        return isValid;
    }

    private void doTeacherParentLogin(final String userName, final String password){

        // Shown here, then hidden in both the success and the error listener.
        mProgressBar.setVisibility(View.VISIBLE);

        StringRequest strReq = new StringRequest(Request.Method.POST,Config.TEACHER_PARENT_LOGIN_URL ,
                new Response.Listener<String>() {

                    // These are fields of the listener rather than loop locals, so their values
                    // survive the loop for the navigation check. On a second login through the
                    // same request they would also carry over.
                    int loginUserId;
                    String loginUserType,CordinatorORTeacher;

                    @Override
                    public void onResponse(String response) {

                        try {

                            // getInt and getString throw JSONException when a key is missing or
                            // has the wrong type. The catch below then shows a generic error and
                            // nothing is navigated. An expected reply looks like
                            // {"success":1,"message":"...","data":[{"type":"student","id":5,"photo":"..."}]}.
                            JSONObject jsonObject = new JSONObject(response);
                            int succsess=jsonObject.getInt("success");
                            String msg=jsonObject.getString("message");

                            if(succsess == 1){

                                JSONArray dataArray = jsonObject.getJSONArray("data");
                                // Each entry writes the same preference keys, so when data holds
                                // several users the last entry's values and type win.
                                for (int i = 0; i < dataArray.length(); i++) {

                                    JSONObject dataobj = dataArray.getJSONObject(i);

                                    loginUserType = dataobj.getString("type");
                                    loginUserId = dataobj.getInt("id");
                                    String photo = dataobj.getString("photo");

                                    // UserType is read only for teacher entries; for other types
                                    // CordinatorORTeacher keeps its earlier value, which is null
                                    // before any teacher entry.
                                    if(loginUserType.equalsIgnoreCase("teacher")){
                                        CordinatorORTeacher =  dataobj.getString("UserType");
                                    }

                                    // Student details are read and stored only when the type is
                                    // exactly "student". A student entry missing any of these keys
                                    // throws, and the login fails as a whole.
                                    if(loginUserType.equals("student")){

                                        String loginStudentPhoto=dataobj.getString("photo");
                                        String studentFName=dataobj.getString("stud_fname");
                                        String studentMName=dataobj.getString("stud_mname");
                                        String studentLName=dataobj.getString("stud_lname");
                                        String studentAdmisionDate=dataobj.getString("stud_admissiondate");
                                        String studentGender=dataobj.getString("stud_gender");
                                        String studentdob=dataobj.getString("stud_dob");
                                        String studentAge=dataobj.getString("stud_age");
                                        String studentLanguageMidium=dataobj.getString("stud_languagemedium");
                                        String studentEmailId=dataobj.getString("stud_email");
                                        String studentMobileNo=dataobj.getString("stud_mobile");
                                        String studentParentName=dataobj.getString("parent_fullname");
                                        String studentParentOccupation=dataobj.getString("parent_occupation");
                                        String studentParentMobileNo=dataobj.getString("parent_mobile");
                                        String studentParentAlternateNo=dataobj.getString("parent_alternateno");
                                        String studentAddress1=dataobj.getString("address1");
                                        String studentAddress2=dataobj.getString("address2");
                                        String studentCity=dataobj.getString("city");
                                        String studentState=dataobj.getString("state");
                                        String studentZip=dataobj.getString("zip");
                                        String studentStandard=dataobj.getString("stud_standard");
                                        String studentDivision=dataobj.getString("stud_divisionid");
                                        String studentStandardName=dataobj.getString("StandardName");
                                        String studentDivisionName=dataobj.getString("DivisionName");

                                        // Each apply commits its own editor; changes are visible
                                        // in memory at once and written to disk in the background,
                                        // so the dashboard can read them right after
                                        // startActivity.
                                        mPreferences.edit().putString("loginStudentPhoto",loginStudentPhoto).apply();
                                        // Names are joined with single spaces, so an empty middle
                                        // name gives "Asha  Rao" with two spaces.
                                        mPreferences.edit().putString("studentName",studentFName+" "+studentMName+" "+studentLName).apply();
                                        mPreferences.edit().putString("studentAdmDate",studentAdmisionDate).apply();
                                        mPreferences.edit().putString("studentGender",studentGender).apply();
                                        mPreferences.edit().putString("studentDOB",studentdob).apply();
                                        mPreferences.edit().putString("studentAge",studentAge).apply();
                                        mPreferences.edit().putString("studentLanguageMedium",studentLanguageMidium).apply();
                                        mPreferences.edit().putString("studentEmailId",studentEmailId).apply();
                                        mPreferences.edit().putString("studentMobile",studentMobileNo).apply();
                                        mPreferences.edit().putString("studentParentName",studentParentName).apply();
                                        mPreferences.edit().putString("studentParentOccuption",studentParentOccupation).apply();
                                        mPreferences.edit().putString("studentParentMobile",studentParentMobileNo).apply();
                                        mPreferences.edit().putString("studentParentAltNo",studentParentAlternateNo).apply();
                                        mPreferences.edit().putString("studentAddress1",studentAddress1).apply();
                                        mPreferences.edit().putString("studentAddress2",studentAddress2).apply();
                                        mPreferences.edit().putString("studentCity",studentCity).apply();
                                        mPreferences.edit().putString("studentState",studentState).apply();
                                        mPreferences.edit().putString("studentZip",studentZip).apply();
                                        mPreferences.edit().putString("studentStandard",studentStandard).apply();
                                        mPreferences.edit().putString("studentDivision",studentDivision).apply();
                                        mPreferences.edit().putString("studentStandardName",studentStandardName).apply();
                                        mPreferences.edit().putString("studentDivisionName",studentDivisionName).apply();
                                    }

                                    // Stored for every entry type, not just students. This is the
                                    // value the messaging service checks to choose which dashboard
                                    // a notification opens.
                                    mPreferences.edit().putString("loginUserType",loginUserType).apply();
                                    mPreferences.edit().putString("loginUserPhoto",photo).apply();
                                    mPreferences.edit().putInt("loginUserId",loginUserId).apply();
                                    // Putting a null string removes the key, so a non-teacher
                                    // login on a fresh listener clears any earlier
                                    // CordinatorORTeacher value.
                                    mPreferences.edit().putString("CordinatorORTeacher",CordinatorORTeacher).apply();
                                }

                                // The server's message is shown on every successful reply, even
                                // when no dashboard is opened.
                                Toast.makeText(LoginActivity.this,""+msg, Toast.LENGTH_SHORT).show();

                                // Any type other than "student" or "teacher", or no user in
                                // the data, leaves the user on the login screen.
                                if("student".equals(loginUserType)){

                                    startActivity(new Intent(LoginActivity.this, ParentDashboardActivity.class));
                                    // Finishing removes the login screen from the back stack, so
                                    // back from the dashboard does not return here.
                                    finish();
                                }
                                else if("teacher".equals(loginUserType)){

                                    startActivity(new Intent(LoginActivity.this, TeacherDashboardActivity.class));
                                    finish();
                                }
                            }
                            else
                                Toast.makeText(LoginActivity.this,""+msg, Toast.LENGTH_SHORT).show();

                        } catch (JSONException e) {
                            // A JSONException can arrive after some preferences were already
                            // written, leaving partial user data stored.
                            e.printStackTrace();
                            Toast.makeText(LoginActivity.this, "Something went wrong!!", Toast.LENGTH_SHORT).show();
                        }

                        // Runs after both success and parse failure, including when a dashboard
                        // was just started.
                        mProgressBar.setVisibility(View.GONE);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network and server errors only hide the progress bar; no message is shown and
                // the fields keep their input.
                mProgressBar.setVisibility(View.GONE);
            }
        }) {

            // Volley sends these as a form-encoded POST body, with the trimmed mobile number and
            // password.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put(USERNAME, userName);
                params.put(PASSWORD, password);
                return params;
            }
        };
        // Adding request to request queue
        VolleySingleton.getInstance(LoginActivity.this).addToRequestQueue(strReq);
    }


    /**
     * Builds the exit confirmation. "Yes" sends the user to the home screen and closes this task's
     * activities, while "No" just dismisses the dialog.
     */
    private void exitFromApp() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.app_name);
        builder.setIcon(R.mipmap.ic_launcher);
        builder.setMessage("Do you want to exit?");
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The HOME category intent brings up the launcher.
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_HOME);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                // Finishes this activity and the activities below it in the task that share its
                // affinity, so the app does not reappear on back.
                finishAffinity();
            }
        });
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.show();
    }
}

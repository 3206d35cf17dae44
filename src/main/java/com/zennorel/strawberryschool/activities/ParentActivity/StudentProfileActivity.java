/*
 * Shows the logged-in student's profile using only values already stored in default
 * SharedPreferences. onCreate wires the back button and title, binds each TextView and the photo
 * ImageView, and only then calls setToProfile. setToProfile copies each stored string into its
 * view, adding a fixed label where one applies. The photo comes from the stored loginStudentPhoto
 * string through Picasso, with the round launcher icon as the fallback.
 */
package com.zennorel.strawberryschool.activities.ParentActivity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zennorel.strawberryschool.R;
import com.squareup.picasso.Picasso;

public class StudentProfileActivity extends AppCompatActivity {

    private ImageView imgStudent;
    private TextView tvStudentName, tvGender, tvDateOfBirth, tvStudentAge;
    private TextView tvStudentStandard, tvStudentDivision, tvLaguageMedium, tvAdmDate;
    private TextView tvEmailId, tvMobileNumber;
    private TextView tvAddress1, tvAddress2, tvCity, tvState, tvZipCode;
    private TextView tvParentName, tvParentOccuption, tvParentMobile, tvAlernateNo;

    /**
     * Default SharedPreferences; every value shown here is read from it under its own key, with ""
     * used when a key is absent.
     */
    private SharedPreferences mPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_profile);

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        ((TextView) findViewById(R.id.tv_titleActivity)).setText("Profile");

        tvStudentName = (TextView) findViewById(R.id.tvStudentProfileName);
        tvGender = (TextView) findViewById(R.id.tvStudentProfileGender);
        tvDateOfBirth = (TextView) findViewById(R.id.tvStudentProfileDOB);
        tvStudentAge = (TextView) findViewById(R.id.tvStudentProfileAge);
        tvStudentStandard = (TextView) findViewById(R.id.tvStudentProfileStandard);
        tvStudentDivision = (TextView) findViewById(R.id.tvStudentProfileDivision);
        tvLaguageMedium = (TextView) findViewById(R.id.tvStudentProfileMedium);
        tvAdmDate = (TextView) findViewById(R.id.tvStudentProfileAdmDate);
        tvEmailId = (TextView) findViewById(R.id.tvStudentProfileEmailId);
        tvMobileNumber = (TextView) findViewById(R.id.tvStudentProfileMobile);
        tvAddress1 = (TextView) findViewById(R.id.tvStudentProfileAddress1);
        tvAddress2 = (TextView) findViewById(R.id.tvStudentProfileAddress2);
        tvCity = (TextView) findViewById(R.id.tvStudentProfileCity);
        tvState = (TextView) findViewById(R.id.tvStudentProfileState);
        tvZipCode = (TextView) findViewById(R.id.tvStudentProfilePinCode);
        tvParentName = (TextView) findViewById(R.id.tvStudentProfileFName);
        tvParentOccuption = (TextView) findViewById(R.id.tvStudentProfileFOccuption);
        tvParentMobile = (TextView) findViewById(R.id.tvStudentProfileFMobile);
        tvAlernateNo = (TextView) findViewById(R.id.tvStudentProfileFANo);

        imgStudent = (ImageView) findViewById(R.id.imgStudentProfile);

        mPreferences = PreferenceManager.getDefaultSharedPreferences(this);

        // Runs after every findViewById above, because setToProfile writes to all of those fields
        // and would fail on any that is still null.
        setToProfile();
    }

    private void setToProfile() {
        // Absent keys give "", so a student with nothing stored shows empty fields, and labelled
        // fields such as "DOB : " show the label with no value.
        tvStudentName.setText("" + mPreferences.getString("studentName", ""));
        // Gender is stored as a code: "1" shows Male, "2" shows Female, and any other value,
        // including a missing key, leaves the view with whatever text the layout gives it.
        if (mPreferences.getString("studentGender", "").equals("1") && !mPreferences.getString("studentGender", "").equals("")) {
            tvGender.setText("Gender : Male");
        } else if (mPreferences.getString("studentGender", "").equals("2") && !mPreferences.getString("studentGender", "").equals("")) {
            tvGender.setText("Gender : Female");
        }
        // Only gender, DOB and age get a label prefix; the other fields show the raw stored
        // string.
        tvDateOfBirth.setText("DOB : " + mPreferences.getString("studentDOB", ""));
        tvStudentAge.setText("Age : " + mPreferences.getString("studentAge", ""));
        tvStudentStandard.setText("" + mPreferences.getString("studentStandardName", ""));
        tvStudentDivision.setText("" + mPreferences.getString("studentDivisionName", ""));
        tvLaguageMedium.setText("" + mPreferences.getString("studentLanguageMedium", ""));
        tvAdmDate.setText("" + mPreferences.getString("studentAdmDate", ""));
        tvEmailId.setText("" + mPreferences.getString("studentEmailId", ""));
        tvMobileNumber.setText("" + mPreferences.getString("studentMobile", ""));
        tvAddress1.setText("" + mPreferences.getString("studentAddress1", ""));
        tvAddress2.setText("" + mPreferences.getString("studentAddress2", ""));
        tvCity.setText("" + mPreferences.getString("studentCity", ""));
        tvState.setText("" + mPreferences.getString("studentState", ""));
        tvZipCode.setText("" + mPreferences.getString("studentZip", ""));
        tvParentName.setText("" + mPreferences.getString("studentParentName", ""));
        tvParentOccuption.setText("" + mPreferences.getString("studentParentOccuption", ""));
        tvParentMobile.setText("" + mPreferences.getString("studentParentMobile", ""));
        tvAlernateNo.setText("" + mPreferences.getString("studentParentAltNo", ""));

        // A non-empty photo string is handed to Picasso, which loads it asynchronously into
        // imgStudent; an empty or missing string loads the round launcher icon instead.
        if (!mPreferences.getString("loginStudentPhoto", "").isEmpty())
            Picasso.get().load(mPreferences.getString("loginStudentPhoto", "")).into
                    (imgStudent);
        else
            Picasso.get().load(R.mipmap.ic_launcher_round).into(imgStudent);
    }
}

/*
 * Lets a parent pick an exam and see the student's marks per subject, with totals and a
 * percentage. onCreate reads the logged-in id from the default shared preferences and requests the
 * exam list. When that list arrives, the names fill the spinner and a new selection listener is
 * installed; it posts the student id and the chosen exam id to fetch results. The result response
 * rebuilds subjectResultList and the running totals held in fields, writes the total and
 * percentage texts, and sets a fresh CustomListAdapter. The activity is also the binding callback
 * for both adapters: it fills spinner rows with exam names and result rows with each subject's
 * marks.
 */
package com.zennorel.strawberryschool.activities.ParentActivity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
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
import com.zennorel.strawberryschool.adapters.CustomListAdapter;
import com.zennorel.strawberryschool.adapters.CustomSpinnerAdapter;
import com.zennorel.strawberryschool.models.GalleryModel;
import com.zennorel.strawberryschool.models.SubjectModel;
import com.zennorel.strawberryschool.utils.Config;
import com.zennorel.strawberryschool.utils.VolleySingleton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StudentExamResultActivity extends AppCompatActivity implements CustomSpinnerAdapter.ItemClickedListener, CustomListAdapter.ItemClickedListener {

    private ProgressBar mProgressBar;
    private RecyclerView mRecyclerView;
    private List<ExamName> examNameList;
    private List<SubjectModel> subjectResultList;
    private AppCompatTextView btnSubmit;
    private AppCompatSpinner spinner_exam;
    private SharedPreferences mPreferences;
    private int loginStudentId, selectedExamId;
    /**
     * Running sums of the rounded per-subject totals and obtained marks. As fields they outlive a
     * single response, which is why the success branch zeroes them before summing.
     */
    private float totalmarks, totalmarksobtained;

    LinearLayout linear_exam_Layout;
    TextView tv_total_row_outof, tv_total_obtained1, tv_percent;
    private TextView tv_no_result;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_exam_result);

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        TextView tv_titleActivity = findViewById(R.id.tv_titleActivity);
        tv_titleActivity.setText("Exam result");

        mProgressBar = (ProgressBar) findViewById(R.id.progressBar_studentResult);
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView_studentResult);
        spinner_exam = (AppCompatSpinner) findViewById(R.id.spinner_studentExam);
        btnSubmit = (AppCompatTextView) findViewById(R.id.btn_studentResultSubmit);
        linear_exam_Layout = findViewById(R.id.linear_exam_Layout);
        tv_no_result = findViewById(R.id.tv_no_result);
        tv_total_row_outof = findViewById(R.id.tv_total_row_outof);
        tv_total_obtained1 = findViewById(R.id.tv_total_obtained1);
        tv_percent = findViewById(R.id.tv_percent);

        mPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // Falls back to 0 when nothing is stored under "loginUserId", and that 0 is then sent as
        // StudId.
        loginStudentId = mPreferences.getInt("loginUserId", 0);

        examNameList = new ArrayList<>();
        subjectResultList = new ArrayList<>();
        loadExamNameLIst();

        // This listener only records selectedExamId. Once the exam list arrives, the response
        // handler installs a second listener that replaces this one.
        spinner_exam.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                GalleryModel galleryModel = (GalleryModel) parent.getItemAtPosition(position);
                selectedExamId = galleryModel.getGalleryId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

    }

    /**
     * Fetches the exam names and appends them to examNameList without clearing it first.
     */
    private void loadExamNameLIst() {


        mProgressBar.setVisibility(View.VISIBLE);
        StringRequest mStringRequest = new StringRequest(Request.Method.POST, Config.STUDENT_EXAM_LIST_URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        mProgressBar.setVisibility(View.GONE);

                        try {
                            // Parse failures, including a missing "success" key, are only printed
                            // and leave the spinner without an adapter.
                            JSONObject jsonObject = new JSONObject(response);
                            int success = jsonObject.getInt("success");

                            if (success == 1) {
                                JSONArray array = jsonObject.getJSONArray("data");

                                for (int i = 0; i < array.length(); i++) {

                                    JSONObject jsonObject1 = array.getJSONObject(i);

                                    ExamName examName = new ExamName();
                                    examName.setId(jsonObject1.getString("id"));
                                    examName.setExamName(jsonObject1.getString("ExamName"));
                                    examNameList.add(examName);

                                    // These views are toggled inside the loop, so an empty data
                                    // array changes neither of them, and the layout keeps its XML
                                    // visibility.
                                    linear_exam_Layout.setVisibility(View.VISIBLE);
                                    tv_no_result.setVisibility(View.GONE);

                                }

                                // The adapter is set before the new listener. A Spinner reports
                                // its initial selection after layout, so the first exam's result
                                // loads without a tap.
                                spinner_exam.setAdapter(new CustomSpinnerAdapter(StudentExamResultActivity.this, examNameList, R.layout.spn_item, StudentExamResultActivity.this));
                                spinner_exam.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                    @Override
                                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                        // The exam id arrives as a string and must parse as a
                                        // decimal int; otherwise Integer.parseInt throws
                                        // NumberFormatException.
                                        loadStudentResult(loginStudentId, Integer.parseInt(examNameList.get(position).getId()));
                                    }

                                    @Override
                                    public void onNothingSelected(AdapterView<?> parent) {

                                    }
                                });


                            } else {
                                linear_exam_Layout.setVisibility(View.GONE);
                                tv_no_result.setVisibility(View.VISIBLE);

                                // Any success value other than 1 hides the exam picker, shows the
                                // no-result text and toasts the server's message. getString throws
                                // if "message" is missing.
                                Toast.makeText(StudentExamResultActivity.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                mProgressBar.setVisibility(View.GONE);

            }

        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return super.getParams();
            }
        };

        VolleySingleton mVolleySingleton = VolleySingleton.getInstance(this);
        mVolleySingleton.addToRequestQueue(mStringRequest);

    }

    /**
     * Posts the student and exam ids as form fields and rebuilds the result table from the reply.
     * Each selection sends its own request, and whichever reply is handled last decides what is
     * shown.
     */
    private void loadStudentResult(final int searchStudentId, final int searchExamId) {

        mProgressBar.setVisibility(View.VISIBLE);
        StringRequest mStringRequest = new StringRequest(Request.Method.POST, Config.STUDENT_EXAM_RESULT_URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        mProgressBar.setVisibility(View.GONE);

                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int success = jsonObject.getInt("success");

                            if (success == 1) {
                                JSONArray array = jsonObject.getJSONArray("data");

                                // Start over for the newly selected exam
                                subjectResultList.clear();
                                totalmarks = 0;
                                totalmarksobtained = 0;

                                for (int i = 0; i < array.length(); i++) {

                                    JSONObject jsonObject1 = array.getJSONObject(i);

                                    SubjectModel subjectModel = new SubjectModel();

                                    subjectModel.setSubjectId(jsonObject1.getInt("Subject"));
                                    subjectModel.setSubjectName(jsonObject1.getString("SubjectName"));

                                    // Each mark is parsed as a float and rounded to the nearest
                                    // whole number before being stored as text. For example,
                                    // "72.6" becomes 73, and "72.5" also becomes 73 because
                                    // Math.round rounds halves up. Non-numeric text makes
                                    // parseFloat throw NumberFormatException.
                                    subjectModel.setPassingMark(String.valueOf(Math.round(Float.parseFloat(jsonObject1.getString("Passing")))));
                                    subjectModel.setObtainMarks(String.valueOf(Math.round(Float.parseFloat(jsonObject1.getString("studMark")))));
                                    subjectModel.setTotalMarks(String.valueOf(Math.round(Float.parseFloat(jsonObject1.getString("TotalMark")))));

                                    subjectResultList.add(subjectModel);

                                    // Totals add the already rounded marks. Two subjects scoring
                                    // 33.4 each count as 33 + 33 = 66, not the 67 that rounding
                                    // 66.8 would give.
                                    totalmarks = totalmarks + Math.round(Float.parseFloat(subjectModel.getTotalMarks()));
                                    totalmarksobtained = totalmarksobtained + Math.round(Float.parseFloat(subjectModel.getObtainMarks()));
                                }

                                tv_total_row_outof.setText(String.valueOf(Math.round(totalmarks)));
                                tv_total_obtained1.setText(String.valueOf(Math.round(totalmarksobtained)));

                                // The rounded obtained sum times 100 is divided by the total. For
                                // example, 146 of 200 gives 14600 / 200 = 73.0, and 200 of 300
                                // gives 66.66666666666667 in Java's default double formatting. A
                                // zero total yields 0 instead of dividing by zero.
                                double per = totalmarks == 0 ? 0 : (double) Math.round(totalmarksobtained * 100) / totalmarks;

                                tv_percent.setText("Percentage: " + per + " %");

                                // A new adapter is set on every successful reply instead of
                                // notifying the old one, so the table always reflects the list
                                // just rebuilt.
                                mRecyclerView.setAdapter(new CustomListAdapter(StudentExamResultActivity.this, mRecyclerView, subjectResultList, R.layout.row_student_result, StudentExamResultActivity.this));

                            } else {
                                // No result for this exam: the previous exam's rows and totals go.
                                subjectResultList.clear();
                                // Setting a null adapter empties the table. The texts are blanked,
                                // but the totalmarks fields keep their last sums until the next
                                // successful reply zeroes them.
                                mRecyclerView.setAdapter(null);
                                tv_total_row_outof.setText("");
                                tv_total_obtained1.setText("");
                                tv_percent.setText("");
                                Toast.makeText(StudentExamResultActivity.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                mProgressBar.setVisibility(View.GONE);
                // Network or HTTP errors leave the previous exam's table and totals on screen;
                // only a toast reports the failure.
                Toast.makeText(StudentExamResultActivity.this, "Something went wrong!!", Toast.LENGTH_SHORT).show();
            }

        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Both ids go as decimal strings. They are the final values captured when
                // loadStudentResult was called, not whatever the fields hold when Volley builds
                // the body.
                Map<String, String> params = new HashMap<>();
                params.put("StudId", String.valueOf(searchStudentId));
                params.put("ExamId", String.valueOf(searchExamId));

                return params;
            }
        };

        VolleySingleton mVolleySingleton = VolleySingleton.getInstance(this);
        mVolleySingleton.addToRequestQueue(mStringRequest);

    }

    @Override
    public void onSpinnerViewBound(View v, Object mData, int position) {
        // Spinner rows receive the ExamName objects from examNameList, and only the name is shown.
        ExamName mDataList = (ExamName) mData;
        TextView spn_item = v.findViewById(R.id.tv_spn_item);
        spn_item.setText(mDataList.getExamName());
    }


    @Override
    public void onViewBound(View view, Object mData, int position) {
        // Values go to views as follows: the passing mark into tvRowStudentResultObtainMarks, the
        // obtained mark into tvRowStudentResultTotalMarks, and the total into tv_row_outof. Keep
        // this mapping in step with the row_student_result layout.
        SubjectModel subjectModel = (SubjectModel) mData;
        TextView subName = (TextView) view.findViewById(R.id.tvRowStudentResultSubject);
        TextView subPassingMark = (TextView) view.findViewById(R.id.tvRowStudentResultObtainMarks);
        TextView subObtainMark = (TextView) view.findViewById(R.id.tvRowStudentResultTotalMarks);
        TextView tv_row_outof = view.findViewById(R.id.tv_row_outof);

        subName.setText(subjectModel.getSubjectName());
        subPassingMark.setText(subjectModel.getPassingMark());
        subObtainMark.setText(subjectModel.getObtainMarks());
        tv_row_outof.setText(subjectModel.getTotalMarks());
    }

    @Override
    public void onItemClicked(View view, Object mData, int position) {

    }
}

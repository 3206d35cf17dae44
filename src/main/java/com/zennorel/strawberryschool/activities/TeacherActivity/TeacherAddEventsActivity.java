/*
 * Lets a teacher post a school event made of a name, a description, a standard and division picked
 * from spinners, and up to ten cropped images. onCreate wires the views, reads the teacher id from
 * default preferences and asks the server for standards, and each standard selection then asks for
 * that standard's divisions. Tapping an image slot stores the slot number in flag and opens the
 * picker; onActivityResult takes the picked URI to the cropper and then decodes the cropped result
 * into the bitmap field that flag names. On submit, AddEvent turns every non-null bitmap into
 * Base64 JPEG text and posts all fields as one form request.
 */
package com.zennorel.strawberryschool.activities.TeacherActivity;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.AppCompatTextView;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.zennorel.strawberryschool.R;
import com.zennorel.strawberryschool.adapters.DivAdapter;
import com.zennorel.strawberryschool.adapters.StandardAdapter;
import com.zennorel.strawberryschool.models.DivModel;
import com.zennorel.strawberryschool.models.StandardModel;
import com.zennorel.strawberryschool.utils.Config;
import com.zennorel.strawberryschool.utils.VolleySingleton;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TeacherAddEventsActivity extends AppCompatActivity {
    private int iCamera = 12, iGallery = 13;
    private int isPhotoSelect = 0;
    private static final String TAG = TeacherAddEventsActivity.class.getSimpleName();
    /**
     * Request code shared by requestPermission and by the read-permission request in
     * onActivityResult, so both answers arrive in the same case of onRequestPermissionsResult.
     */
    private static final int PERMS_REQUEST_CODE = 124;
    private AppCompatEditText edt_eventname, edt_desc;
    private AppCompatTextView btn_submit;
    private AppCompatSpinner sp_standard, sp_div;
    /**
     * Slot n's view is img_n, but its decoded image is held one name lower: img_1 pairs with
     * bitmap, img_2 with bitmap1, and so on up to img_10 with bitmap9.
     */
    private AppCompatImageView img_1, img_2, img_3, img_4, img_5, img_6, img_7, img_8, img_9, img_10;
    private Bitmap bitmap, bitmap1, bitmap2, bitmap3, bitmap4, bitmap5, bitmap6, bitmap7, bitmap8, bitmap9;
    private Bitmap bitmap_img_1, bitmap_img_2, bitmap_img_3, bitmap_img_4, bitmap_img_5, bitmap_img_6, bitmap_img_7, bitmap_img_8, bitmap_img_9, bitmap_img_10;
    private int PICK_IMAGE1 = 1;
    private int PICK_IMAGE2 = 2;
    private int PICK_IMAGE3 = 3;
    private int PICK_IMAGE4 = 4;
    private int PICK_IMAGE5 = 5;
    private int PICK_IMAGE6 = 6;
    private int PICK_IMAGE7 = 7;
    private int PICK_IMAGE8 = 8;
    private int PICK_IMAGE9 = 9;
    private int PICK_IMAGE10 = 10;
    /**
     * Base64 text for each slot, filled by AddEvent and sent as Image_1 to Image_10. A slot with
     * no bitmap sends its empty default.
     */
    private String IMAGE_1 = "";
    private String IMAGE_2 = "";
    private String IMAGE_3 = "";
    private String IMAGE_4 = "";
    private String IMAGE_5 = "";
    private String IMAGE_6 = "";
    private String IMAGE_7 = "";
    private String IMAGE_8 = "";
    private String IMAGE_9 = "";
    private String IMAGE_10 = "";
    private List<StandardModel> standardModelList;
    private List<DivModel> divModelList;
    private ProgressBar progressBar;
    private SharedPreferences sharedPreferences;
    /**
     * Teacher id read from preferences, 0 when absent, and sent as teacherId by both LoadStandard
     * and LoadDiv.
     */
    private int TEACHER_ID;
    /**
     * STANDARD_ID and DIV_ID are set only by the spinner listeners and stay null until a selection
     * has been reported.
     */
    String Div_ID, Std_ID, STANDARD_ID, DIV_ID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_add_events);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        TextView tv_heading = (TextView) findViewById(R.id.tv_titleActivity);
        tv_heading.setText("Add event");
        edt_eventname = (AppCompatEditText) findViewById(R.id.edt_teacher_add_event_event_name);
        edt_desc = (AppCompatEditText) findViewById(R.id.edt_teacher_addevent_desc);
        btn_submit = (AppCompatTextView) findViewById(R.id.btn_teacher_addevent_submit);
        progressBar = (ProgressBar) findViewById(R.id.teacher_addevent_progressbar);
        sp_standard = (AppCompatSpinner) findViewById(R.id.spinner_teacher_add_event_standard);
        sp_div = (AppCompatSpinner) findViewById(R.id.spinner_teacher_add_event_div);
        img_1 = (AppCompatImageView) findViewById(R.id.teacher_add_event_img1);
        img_2 = (AppCompatImageView) findViewById(R.id.teacher_add_event_img2);
        img_3 = (AppCompatImageView) findViewById(R.id.teacher_add_event_img3);
        img_4 = (AppCompatImageView) findViewById(R.id.teacher_add_event_img4);
        img_5 = (AppCompatImageView) findViewById(R.id.teacher_add_event_img5);
        img_6 = (AppCompatImageView) findViewById(R.id.teacher_add_event_img6);
        img_7 = (AppCompatImageView) findViewById(R.id.teacher_add_event_img7);
        img_8 = (AppCompatImageView) findViewById(R.id.teacher_add_event_img8);
        img_9 = (AppCompatImageView) findViewById(R.id.teacher_add_event_img9);
        img_10 = (AppCompatImageView) findViewById(R.id.teacher_add_event_img10);
        standardModelList = new ArrayList<>();
        divModelList = new ArrayList<>();
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(TeacherAddEventsActivity.this);

        // Read with a default of "0" when the preference keys are absent.
        Std_ID = sharedPreferences.getString("studentStandard", "0");
        Div_ID = sharedPreferences.getString("studentDivision", "0");
        TEACHER_ID = sharedPreferences.getInt("loginUserId", 0);


        // Each slot's listener records its slot number in flag before the picker opens, because
        // the crop result carries no slot information and onActivityResult relies on flag alone to
        // choose the target.
        img_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flag = 1;
                if (hasPermission()) {
                    // Any earlier bitmap for this slot is recycled to free its pixel memory and
                    // nulled, so a replacement starts from an empty slot. Without storage
                    // permission only the request is made, and the slot must be tapped again once
                    // access is granted.
                    if (bitmap != null) {
                        bitmap.recycle();
                        bitmap = null;
                        onSelectImageClick(v);
                    } else {
                        onSelectImageClick(v);
                    }
                } else {
                    requestPermission();
                }
            }
        });
        // Same steps for slot 2, whose decoded image is kept in bitmap1.
        img_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flag = 2;
                if (hasPermission()) {
                    if (bitmap1 != null) {
                        bitmap1.recycle();
                        bitmap1 = null;
                        onSelectImageClick(v);
                    } else {
                        onSelectImageClick(v);
                    }
                } else {
                    requestPermission();
                }
            }
        });
        // Slot 3 keeps its image in bitmap2.
        img_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flag = 3;
                if (hasPermission()) {
                    if (bitmap2 != null) {
                        bitmap2.recycle();
                        bitmap2 = null;
                        onSelectImageClick(v);
                    } else {
                        onSelectImageClick(v);
                    }
                } else {
                    requestPermission();
                }
            }
        });
        // Slot 4 keeps its image in bitmap3.
        img_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flag = 4;
                if (hasPermission()) {
                    if (bitmap3 != null) {
                        bitmap3.recycle();
                        bitmap3 = null;
                        onSelectImageClick(v);
                    } else {
                        onSelectImageClick(v);
                    }
                } else {
                    requestPermission();
                }
            }
        });
        // Slot 5 keeps its image in bitmap4.
        img_5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flag = 5;
                if (hasPermission()) {
                    if (bitmap4 != null) {
                        bitmap4.recycle();
                        bitmap4 = null;
                        onSelectImageClick(v);
                    } else {
                        onSelectImageClick(v);
                    }
                } else {
                    requestPermission();
                }
            }
        });
        // Slot 6 keeps its image in bitmap5.
        img_6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flag = 6;
                if (hasPermission()) {
                    if (bitmap5 != null) {
                        bitmap5.recycle();
                        bitmap5 = null;
                        onSelectImageClick(v);
                    } else {
                        onSelectImageClick(v);
                    }
                } else {
                    requestPermission();
                }
            }
        });
        // Slot 7 keeps its image in bitmap6.
        img_7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flag = 7;
                if (hasPermission()) {
                    if (bitmap6 != null) {
                        bitmap6.recycle();
                        bitmap6 = null;
                        onSelectImageClick(v);
                    } else {
                        onSelectImageClick(v);
                    }
                } else {
                    requestPermission();
                }
            }
        });
        // Slot 8 keeps its image in bitmap7.
        img_8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flag = 8;
                if (hasPermission()) {
                    if (bitmap7 != null) {
                        bitmap7.recycle();
                        bitmap7 = null;
                        onSelectImageClick(v);
                    } else {
                        onSelectImageClick(v);
                    }
                } else {
                    requestPermission();
                }
            }
        });
        // Slot 9 keeps its image in bitmap8.
        img_9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flag = 9;
                if (hasPermission()) {
                    if (bitmap8 != null) {
                        bitmap8.recycle();
                        bitmap8 = null;
                        onSelectImageClick(v);
                    } else {
                        onSelectImageClick(v);
                    }
                } else {
                    requestPermission();
                }
            }
        });
        // Slot 10 keeps its image in bitmap9, the last bitmap field.
        img_10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flag = 10;
                if (hasPermission()) {
                    if (bitmap9 != null) {
                        bitmap9.recycle();
                        bitmap9 = null;
                        onSelectImageClick(v);
                    } else {
                        onSelectImageClick(v);
                    }
                } else {
                    requestPermission();
                }

            }
        });


        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The name and description are trimmed, so input made only of spaces is sent as an
                // empty string.
                String str_eventname = edt_eventname.getText().toString().trim();
                String str_description = edt_desc.getText().toString().trim();
                // The standard and division sent are the spinner selections held in STANDARD_ID
                // and DIV_ID.
                AddEvent(STANDARD_ID, DIV_ID, str_eventname, str_description);
            }
        });

        // The standards request runs asynchronously. Volley delivers its answer on the main
        // thread, after onCreate returns, so the listener registered below is already attached
        // when the adapter is set.
        LoadStandard();
        sp_standard.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The spinner's items are the StandardModel objects built in LoadStandard, so the
                // cast matches what its adapter holds.
                StandardModel standardModel = (StandardModel) parent.getItemAtPosition(position);
                int StandardId = standardModel.getStandardId();
                STANDARD_ID = String.valueOf(StandardId);
                // The previous standard's divisions are emptied before the request for the new
                // standard's divisions is sent.
                divModelList.clear();
                LoadDiv(STANDARD_ID);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        sp_div.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Division items are the DivModel objects built in LoadDiv. The chosen id is kept
                // as text because AddEvent sends it as a form value.
                DivModel divModel = (DivModel) parent.getItemAtPosition(position);
                int DivisionId = divModel.getDivID();
                DIV_ID = String.valueOf(DivisionId);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    //converting image to base64 string
    public String getStringImage(Bitmap bmp) {
        // The bitmap is compressed to JPEG at quality 50 in memory and the bytes are Base64
        // encoded. Base64 turns every 3 bytes into 4 characters, so a 30,000-byte JPEG becomes
        // 40,000 characters, plus the line breaks that Base64.DEFAULT inserts.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 50, baos);
        byte[] imageBytes = baos.toByteArray();
        String encodedImage = Base64.encodeToString(imageBytes, Base64.DEFAULT);
        return encodedImage;
    }

    //select image to crop
    public void onSelectImageClick(View view) {
        // Opens the library's image picker. Its result comes back to onActivityResult as
        // PICK_IMAGE_CHOOSER_REQUEST_CODE.
        CropImage.startPickImageActivity(TeacherAddEventsActivity.this);
    }

    /**
     * Start crop image activity for the given image.
     */
    private void startCropImageActivity(Uri imageUri) {
        // Opens the cropper on the picked URI with guidelines hidden and multi-touch on. Its
        // result comes back to onActivityResult as CROP_IMAGE_ACTIVITY_REQUEST_CODE.
        CropImage.activity(imageUri)
                .setGuidelines(CropImageView.Guidelines.OFF)
                .setMultiTouchEnabled(true)
                .start(this);
    }


    /**
     * Holds a picked image URI while the read permission it needs is being requested, so
     * onRequestPermissionsResult can start the crop afterwards.
     */
    private Uri mCropImageUri;

    /**
     * Both storage permissions must be granted. The loop returns false at the first one that is
     * not, so the method is true only when every entry passes.
     */
    private boolean hasPermission() {
        String perms[] = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        for (String perm : perms) {
            if (checkCallingOrSelfPermission(perm) != PackageManager.PERMISSION_GRANTED)
                return false;
        }
        return true;
    }

    private void requestPermission() {
        String perms[] = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // Below API 23 nothing is requested, since there permissions are granted at install time
        // and hasPermission already returns true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            requestPermissions(perms, PERMS_REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        boolean allgranted = false;
        // Only PERMS_REQUEST_CODE, which both requests use, can set allgranted. Any other request
        // code goes to the else branch.
        switch (requestCode) {
            case PERMS_REQUEST_CODE:
                allgranted = true;
                // The result is ANDed over every entry. For {GRANTED, DENIED} it goes true, then
                // false. An empty array leaves it true, and the length check below covers that
                // case.
                for (int grantResult : grantResults) {
                    allgranted = (allgranted && (grantResult == PackageManager.PERMISSION_GRANTED));
                }
                break;
        }
        if (allgranted) {
            // A crop starts only when a URI was stored by onActivityResult. When mCropImageUri is
            // null, a grant from an image tap starts nothing by itself.
            if ((mCropImageUri != null) && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                startCropImageActivity(mCropImageUri);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_COARSE_LOCATION) && shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {
            Toast.makeText(this, "Phone state permission denied...!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Asks the server, for the logged-in teacher, for the standards shown in sp_standard.
     */
    private void LoadStandard() {
        StringRequest request = new StringRequest(Request.Method.POST, Config.LOAD_STANDARD_URL1,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // Only success == 1 fills the spinner. A response missing "success" or
                            // "data" throws JSONException, which is printed, and the spinner stays
                            // empty.
                            if (jsonObject.getInt("success") == 1) {
                                JSONArray jsonArrayStandard = jsonObject.getJSONArray("data");
                                for (int i = 0; i < jsonArrayStandard.length(); i++) {
                                    JSONObject jsonObject1 = jsonArrayStandard.getJSONObject(i);
                                    StandardModel standardModel = new StandardModel();
                                    standardModel.setStandardId(jsonObject1.getInt("stdid"));
                                    standardModel.setStandardName(jsonObject1.getString("name"));
                                    // Rows are appended without clearing the list. That is sound
                                    // here only because onCreate makes the single call to this
                                    // method.
                                    standardModelList.add(standardModel);
                                }
                                StandardAdapter standardAdapter = new StandardAdapter(TeacherAddEventsActivity.this, standardModelList);
                                sp_standard.setAdapter(standardAdapter);
                                standardAdapter.notifyDataSetChanged();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network or server error shows a toast, and the standards list is left as it
                // was.
                Toast.makeText(TeacherAddEventsActivity.this, "Something went wrong!!", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> StandardMap = new HashMap<>();
                StandardMap.put("teacherId", String.valueOf(TEACHER_ID));
                return StandardMap;
            }
        };
        VolleySingleton.getInstance(TeacherAddEventsActivity.this).addToRequestQueue(request);
    }

    /**
     * Asks for the divisions of StandardId for this teacher. It is called from each standard
     * selection.
     */
    private void LoadDiv(final String StandardId) {
        StringRequest request = new StringRequest(Request.Method.POST, Config.LOAD_DIV_URL1,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // On success the division spinner gets a new adapter over the refilled
                            // list. Setting that adapter lets sp_div report a selection, which
                            // updates DIV_ID.
                            if (jsonObject.getInt("success") == 1) {
                                JSONArray jsonArrayDiv = jsonObject.getJSONArray("data");
                                // Cleared again here, so a late answer for a standard selected
                                // before holds no divisions of another.
                                divModelList.clear();
                                for (int j = 0; j < jsonArrayDiv.length(); j++) {
                                    JSONObject jsonObject1 = jsonArrayDiv.getJSONObject(j);
                                    DivModel divModel = new DivModel();
                                    divModel.setDivID(jsonObject1.getInt("divid"));
                                    divModel.setDivName(jsonObject1.getString("name"));
                                    divModelList.add(divModel);
                                }
                                DivAdapter divAdapter = new DivAdapter(TeacherAddEventsActivity.this, divModelList);
                                sp_div.setAdapter(divAdapter);
                                divAdapter.notifyDataSetChanged();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            // Errors are ignored here, so a failed division request leaves sp_div showing its
            // earlier adapter.
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> divParam = new HashMap<>();
                // Sent both the standard and the teacher id, so the server can narrow divisions to
                // that teacher.
                divParam.put("StandardId", StandardId);
                divParam.put("teacherId", String.valueOf(TEACHER_ID));
                return divParam;
            }
        };
        VolleySingleton.getInstance(TeacherAddEventsActivity.this).addToRequestQueue(request);
    }

    /**
     * The slot number (1 to 10) chosen by the last tap. It is set back to 0 after a cropped image
     * is decoded, so only one slot takes each result.
     */
    int flag = 0;

    /**
     * Marked for API 23 because requestPermissions is called directly below.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Stage one: the picker returned. Its URI goes straight to the cropper, unless reading it
        // needs storage permission first.
        if (requestCode == CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE && resultCode == RESULT_OK) {
            Uri imageUri = CropImage.getPickImageResultUri(this, data);
            if (CropImage.isReadExternalStoragePermissionsRequired(this, imageUri)) {
                mCropImageUri = imageUri;
                // The URI is parked in mCropImageUri and only the read permission is requested.
                // onRequestPermissionsResult then resumes with the crop.
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, PERMS_REQUEST_CODE);
            } else {
                startCropImageActivity(imageUri);
            }
        }
        // Stage two: the cropper returned. Its result object is read before resultCode is checked,
        // because the error branch also needs it.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK) {
                final Uri resultUri = result.getUri();
                // flag picks the slot. For example, flag 4 shows the URI in img_4 and decodes into
                // bitmap3. Resetting flag to 0 makes every later if false for this result.
                if (flag == 1) {
                    img_1.setImageURI(result.getUri());
                    try {
                        // The full cropped image is decoded from the content URI into memory, and
                        // AddEvent later compresses it. An IOException leaves the bitmap null and
                        // flag unchanged.
                        bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), resultUri);
                        flag = 0;
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // Slot 2 goes into bitmap1. The remaining blocks follow the same slot n to
                // bitmap(n-1) pairing.
                if (flag == 2) {
                    img_2.setImageURI(result.getUri());
                    try {
                        bitmap1 = MediaStore.Images.Media.getBitmap(getContentResolver(), resultUri);
                        flag = 0;
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // Slot 3 goes into bitmap2.
                if (flag == 3) {
                    img_3.setImageURI(result.getUri());
                    try {
                        bitmap2 = MediaStore.Images.Media.getBitmap(getContentResolver(), resultUri);
                        flag = 0;
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // Slot 4 goes into bitmap3.
                if (flag == 4) {
                    img_4.setImageURI(result.getUri());
                    try {
                        bitmap3 = MediaStore.Images.Media.getBitmap(getContentResolver(), resultUri);
                        flag = 0;
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // Slot 5 goes into bitmap4.
                if (flag == 5) {
                    img_5.setImageURI(result.getUri());
                    try {
                        bitmap4 = MediaStore.Images.Media.getBitmap(getContentResolver(), resultUri);
                        flag = 0;
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // Slot 6 goes into bitmap5.
                if (flag == 6) {
                    img_6.setImageURI(result.getUri());
                    try {
                        bitmap5 = MediaStore.Images.Media.getBitmap(getContentResolver(), resultUri);
                        flag = 0;
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // Slot 7 goes into bitmap6.
                if (flag == 7) {
                    img_7.setImageURI(result.getUri());
                    try {
                        bitmap6 = MediaStore.Images.Media.getBitmap(getContentResolver(), resultUri);
                        flag = 0;
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // Slot 8 goes into bitmap7.
                if (flag == 8) {
                    img_8.setImageURI(result.getUri());
                    try {
                        bitmap7 = MediaStore.Images.Media.getBitmap(getContentResolver(), resultUri);
                        flag = 0;
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // Slot 9 goes into bitmap8.
                if (flag == 9) {
                    img_9.setImageURI(result.getUri());
                    try {
                        bitmap8 = MediaStore.Images.Media.getBitmap(getContentResolver(), resultUri);
                        flag = 0;
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // Slot 10 goes into bitmap9.
                if (flag == 10) {
                    img_10.setImageURI(result.getUri());
                    try {
                        bitmap9 = MediaStore.Images.Media.getBitmap(getContentResolver(), resultUri);
                        flag = 0;
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                // The cropper's error is shown to the user, and flag keeps its slot number.
                Toast.makeText(TeacherAddEventsActivity.this, "Cropping failed: " + result.getError(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Encodes the chosen images, then posts the event with its standard, division, name,
     * description and ten image fields in a single request to Config.PARENT_ADD_EVENT_URL.
     */
    private void AddEvent(final String StdI, final String DivisionID, final String EventName, final String Description) {
        // Only non-null bitmaps are encoded. A slot whose bitmap is null keeps the string an
        // earlier call stored, which is the empty default on a first submit.
        if (bitmap != null) {
            IMAGE_1 = getStringImage(bitmap);
        }
        if (bitmap1 != null) {
            IMAGE_2 = getStringImage(bitmap1);
        }
        if (bitmap2 != null) {
            IMAGE_3 = getStringImage(bitmap2);
        }
        if (bitmap3 != null) {
            IMAGE_4 = getStringImage(bitmap3);
        }
        if (bitmap4 != null) {
            IMAGE_5 = getStringImage(bitmap4);
        }
        if (bitmap5 != null) {
            IMAGE_6 = getStringImage(bitmap5);
        }
        if (bitmap6 != null) {
            IMAGE_7 = getStringImage(bitmap6);
        }
        if (bitmap7 != null) {
            IMAGE_8 = getStringImage(bitmap7);
        }
        if (bitmap8 != null) {
            IMAGE_9 = getStringImage(bitmap8);
        }
        if (bitmap9 != null) {
            IMAGE_10 = getStringImage(bitmap9);
        }
        // The progress bar is shown before the request is queued and hidden by both the response
        // and the error listeners.
        progressBar.setVisibility(View.VISIBLE);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Config.PARENT_ADD_EVENT_URL, new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                progressBar.setVisibility(View.GONE);
                Log.d(TAG, "response: " + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int success = jsonObject.getInt("success");
                    // On success == 1 the dashboard is opened with a toast. Any other value, or a
                    // body that does not parse, only hides the progress bar.
                    if (success == 1) {
                        Intent intent = new Intent(TeacherAddEventsActivity.this, TeacherDashboardActivity.class);
                        startActivity(intent);
                        Toast.makeText(TeacherAddEventsActivity.this, "Photo Upload Successfully... ", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A timeout or network failure lands here, and the request is not repeated.
                progressBar.setVisibility(View.GONE);
                Toast.makeText(TeacherAddEventsActivity.this, "Something went wrong!!", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Every image key is always present, so the form carries ten Image_ entries
                // whether or not a slot was filled.
                Map<String, String> Events = new HashMap<>();
                Events.put("StdI", StdI);
                Events.put("DivisionID", DivisionID);
                Events.put("EventName", EventName);
                Events.put("Description", Description);
                Events.put("Image_1", "" + IMAGE_1);
                Events.put("Image_2", "" + IMAGE_2);
                Events.put("Image_3", "" + IMAGE_3);
                Events.put("Image_4", "" + IMAGE_4);
                Events.put("Image_5", "" + IMAGE_5);
                Events.put("Image_6", "" + IMAGE_6);
                Events.put("Image_7", "" + IMAGE_7);
                Events.put("Image_8", "" + IMAGE_8);
                Events.put("Image_9", "" + IMAGE_9);
                Events.put("Image_10", "" + IMAGE_10);

                // Every slot is labelled with a fixed .jpg extension, matching the JPEG
                // compression in getStringImage.
                Events.put("image1_extension", ".jpg");
                Events.put("image2_extension", ".jpg");
                Events.put("image3_extension", ".jpg");
                Events.put("image4_extension", ".jpg");
                Events.put("Image5_Extension", ".jpg");
                Events.put("Image6_Extension", ".jpg");
                Events.put("Image7_Extension", ".jpg");
                Events.put("Image8_Extension", ".jpg");
                Events.put("Image9_Extension", ".jpg");
                Events.put("Image10_Extension", ".jpg");
                return Events;
            }
        };
        // The post times out after 3000 ms and is not resent, as a resend would add the event twice.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(3000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // The request goes to the shared Volley queue, and its listeners run on the main thread.
        VolleySingleton.getInstance(TeacherAddEventsActivity.this).addToRequestQueue(stringRequest);
    }
}

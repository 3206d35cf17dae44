/*
 * Shows a parent the school's events as a vertical list fetched from the server. onCreate sets up
 * the back arrow, title and RecyclerView, creates two empty lists and starts one POST request. The
 * Volley response callback reads each event twice: once into an EventsModel for the row and once
 * into an EventImageModel holding its ten image URLs. Only after the whole array is read does it
 * attach a StudentEventsAdapter over both lists. The two lists are filled in the same loop, so
 * entry i of each describes the same event, and the adapter is handed them as a pair.
 */
package com.zennorel.strawberryschool.activities.ParentActivity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.zennorel.strawberryschool.R;
import com.zennorel.strawberryschool.adapters.StudentEventsAdapter;
import com.zennorel.strawberryschool.models.EventImageModel;
import com.zennorel.strawberryschool.models.EventsModel;
import com.zennorel.strawberryschool.utils.Config;
import com.zennorel.strawberryschool.utils.VolleySingleton;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StudentEventsActivity extends AppCompatActivity {

    private static final String TAG = StudentEventsActivity.class.getSimpleName();
    private Toolbar mToolbar;
    private ProgressBar mProgressBar;
    private RecyclerView mRecyclerView;
    private List<EventsModel> eventList;
    /**
     * Kept index-parallel with eventList: position i in both lists comes from the same JSON object
     * of the response.
     */
    private List<EventImageModel> eventImageModels;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_events);

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        TextView tv_titleActivity = findViewById(R.id.tv_titleActivity);
        tv_titleActivity.setText("Events");

        mProgressBar = (ProgressBar) findViewById(R.id.progressBar_studentEvents);
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView_studentEvents);
        // setHasFixedSize tells the RecyclerView that adapter content changes do not alter its own
        // size, so it can skip a full relayout when items change.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setHasFixedSize(true);

        // Both lists must exist before the request is queued, because the response listener
        // appends to them later on the main thread, after onCreate has returned.
        eventList = new ArrayList<>();
        eventImageModels = new ArrayList<>();
        loadEventsList();

    }

    private void loadEventsList() {

        // The success and error listeners both hide the bar again, so it stays visible only while
        // the request is in flight.
        mProgressBar.setVisibility(View.VISIBLE);
        StringRequest mStringRequest = new StringRequest(Request.Method.POST, Config.STUDENT_EVENTS_LIST_URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        mProgressBar.setVisibility(View.GONE);

                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // Only success == 1 builds the list; any other value leaves the
                            // RecyclerView without an adapter. A missing key or a malformed body
                            // throws JSONException, which is only printed.
                            int success = jsonObject.getInt("success");

                            if (success == 1) {
                                JSONArray array = jsonObject.getJSONArray("data");

                                for (int i =0; i < array.length(); i++){

                                    JSONObject jsonObject1 = array.getJSONObject(i);

                                    EventsModel eventsModel = new EventsModel();

                                    eventsModel.setEventsId(jsonObject1.getInt("Eventid"));
                                    eventsModel.setEventsName(jsonObject1.getString("EventName"));
                                    eventsModel.setEventsDescription(jsonObject1.getString("Description"));
                                    // The model's fields are offset from the JSON keys: the
                                    // thumbnail takes "Image1", image 1 takes "Image2" and image 2
                                    // takes "Image3".
                                    eventsModel.setEventsThumbnails(jsonObject1.getString("Image1"));
                                    eventsModel.setEventsImage1(jsonObject1.getString("Image2"));
                                    eventsModel.setEventsImage2(jsonObject1.getString("Image3"));
                                    eventsModel.setEventDate(jsonObject1.getString("EventDate"));

                                    eventList.add(eventsModel);

                                    // The same object is read again for all ten image keys.
                                    // getString throws if any key is absent, which ends the loop
                                    // and skips setting the adapter, even for events already
                                    // added.
                                    EventImageModel eventImageModel = new EventImageModel();
                                    eventImageModel.setImage1(jsonObject1.getString("Image1"));
                                    eventImageModel.setImage2(jsonObject1.getString("Image2"));
                                    eventImageModel.setImage3(jsonObject1.getString("Image3"));
                                    eventImageModel.setImage4(jsonObject1.getString("Image4"));
                                    eventImageModel.setImage5(jsonObject1.getString("Image5"));
                                    eventImageModel.setImage6(jsonObject1.getString("Image6"));
                                    eventImageModel.setImage7(jsonObject1.getString("Image7"));
                                    eventImageModel.setImage8(jsonObject1.getString("Image8"));
                                    eventImageModel.setImage9(jsonObject1.getString("Image9"));
                                    eventImageModel.setImage10(jsonObject1.getString("Image10"));
                                    eventImageModels.add(eventImageModel);
                                }


                                // The adapter is created only after the whole array is parsed, so
                                // the list appears in one step rather than row by row.
                                StudentEventsAdapter mAdapter = new StudentEventsAdapter(StudentEventsActivity.this, eventList,eventImageModels);
                                mRecyclerView.setAdapter(mAdapter);

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                mProgressBar.setVisibility(View.GONE);
                Log.d(TAG, "onErrorResponse() returned: " + error);
            }

        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Returns Volley's default parameters, so this POST carries no form fields added
                // here.
                return super.getParams();
            }
        };

        // Requests go through the app-wide queue held by VolleySingleton, so the activity keeps no
        // queue of its own.
        VolleySingleton mVolleySingleton = VolleySingleton.getInstance(this);
        mVolleySingleton.addToRequestQueue(mStringRequest);

    }


}

/*
 * Shows one event's title, description and a grid of its ten images. The caller passes an
 * EventImageModel and an EventsModel as intent extras. onCreate flattens the image model into a
 * list of ten URL strings and hands it to a CustomGridViewAdapter. That adapter calls back
 * onViewBound for each cell, where Picasso either loads the URL or shows the launcher icon.
 */
package com.zennorel.strawberryschool.activities.ParentActivity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zennorel.strawberryschool.R;
import com.zennorel.strawberryschool.adapters.CustomGridViewAdapter;
import com.zennorel.strawberryschool.models.EventImageModel;
import com.zennorel.strawberryschool.models.EventsModel;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class StudentEventsDetailsActivity extends AppCompatActivity implements CustomGridViewAdapter.ItemClickedListener {

    private RecyclerView rcv_eventImageList;
    private List<String> imageList;
    private TextView eventTitle, eventDesc;
    private EventImageModel eventImageModel;
    private EventsModel eventsModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_student_events_details);

        TextView tv_titleActivity = findViewById(R.id.tv_titleActivity);
        tv_titleActivity.setText("Events");

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // initView must run before the extras are read, because the block below writes into the
        // views it looks up.
        initView();

        // The EventsModel extra is read only when the EventImageModel key is present, so a caller
        // must supply both. Without that key the title, description and grid stay empty.
        if (getIntent().getExtras().containsKey("EventImageModel")) {
            eventImageModel = (EventImageModel) getIntent().getExtras()
                    .get("EventImageModel");
            imageList = getImageList(eventImageModel);

            eventsModel = (EventsModel) getIntent().getExtras()
                    .get("EventsModel");

            eventTitle.setText(eventsModel.getEventsName());
            eventDesc.setText(eventsModel.getEventsDescription());

            // This activity is passed as the binding listener, so each cell's image is set in
            // onViewBound below.
            rcv_eventImageList.setAdapter(new CustomGridViewAdapter(this, rcv_eventImageList, imageList, R.layout.custom_event_image_grid, 2, this, false));
        }

    }

    private void initView(){
        rcv_eventImageList = (RecyclerView) findViewById(R.id.rcv_eventDetailsImageList);
        eventTitle = (TextView) findViewById(R.id.tv_eventDetailTitle);
        eventDesc = (TextView) findViewById(R.id.tv_eventDetailDesc);
    }

    /**
     * Returns the ten image fields in order, blanks included. The list therefore always has ten
     * entries, and short or blank values are dealt with at bind time.
     */
    private List<String> getImageList(EventImageModel cameraPicksModel) {
        List<String> image = new ArrayList<>();
        image.add(cameraPicksModel.getImage1());
        image.add(cameraPicksModel.getImage2());
        image.add(cameraPicksModel.getImage3());
        image.add(cameraPicksModel.getImage4());
        image.add(cameraPicksModel.getImage5());
        image.add(cameraPicksModel.getImage6());
        image.add(cameraPicksModel.getImage7());
        image.add(cameraPicksModel.getImage8());
        image.add(cameraPicksModel.getImage9());
        image.add(cameraPicksModel.getImage10());

        return image;
    }

    @Override
    public void onViewBound(View view, Object mData, int position) {

        String mEventsImageData = (String) mData;

        ImageView iv_eventDetailsImage = view.findViewById(R.id.iv_li_eventImageGrid);

        // Strings of five characters or fewer are treated as no image and show the launcher icon.
        // Longer ones are loaded as URLs, and error() shows the same icon if the download or
        // decode fails.
        if (mEventsImageData.length() > 5) {
            Picasso.get().load(mEventsImageData).error(R.mipmap.ic_launcher).into(iv_eventDetailsImage);
        } else {
            Picasso.get().load(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(iv_eventDetailsImage);
        }
    }

    @Override
    public void onItemClicked(View view, Object mData, int position) {

    }
}

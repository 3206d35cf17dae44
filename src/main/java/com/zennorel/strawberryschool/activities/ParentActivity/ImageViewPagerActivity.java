/*
 * Shows the school photo gallery in two network steps. onCreate calls loadAlbums once, and its
 * response fills albumList and binds it to the spinner through CustomSpinnerAdapter. That adapter
 * calls back into onSpinnerViewBound for each row, and only after binding is the selection
 * listener attached. Every selection, including the first automatic one, calls loadPhotos with
 * that album's id, and its response builds a fresh photoList and replaces the ViewPager adapter.
 * Both requests share the single progress bar, which is hidden by whichever response or error
 * arrives.
 */
package com.zennorel.strawberryschool.activities.ParentActivity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatSpinner;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.zennorel.strawberryschool.R;
import com.zennorel.strawberryschool.adapters.CustomSpinnerAdapter;
import com.zennorel.strawberryschool.adapters.ImageViewPagerAdapter;
import com.zennorel.strawberryschool.models.GalleryModel;
import com.zennorel.strawberryschool.utils.Config;
import com.zennorel.strawberryschool.utils.VolleySingleton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The gallery: pick an album in the spinner, then page through its photos; each page has a
 * download button (ImageViewPagerAdapter).
 */
public class ImageViewPagerActivity extends AppCompatActivity implements CustomSpinnerAdapter.ItemClickedListener {

    private ProgressBar progressBar;
    private AppCompatSpinner spinnerAlbum;
    private ViewPager viewPager;
    /**
     * Filled once by loadAlbums. A spinner position indexes straight into this list, since the
     * same list backs the spinner adapter.
     */
    private List<GalleryModel> albumList;
    /**
     * Replaced, not cleared, on each photo response. The newest pager adapter holds the current
     * list.
     */
    private List<GalleryModel> photoList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_view_pager);

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        ((TextView) findViewById(R.id.tv_titleActivity)).setText("Gallery");

        progressBar = (ProgressBar) findViewById(R.id.progressBar_gallery);
        spinnerAlbum = (AppCompatSpinner) findViewById(R.id.spinner_galleryAlbum);
        viewPager = (ViewPager) findViewById(R.id.viewPager_gallery);

        albumList = new ArrayList<>();
        loadAlbums();
    }

    private void loadAlbums() {
        progressBar.setVisibility(View.VISIBLE);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Config.STUDENT_GALLERY_MASTER_URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        progressBar.setVisibility(View.GONE);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // Any other success value leaves albumList empty and the spinner
                            // without an adapter. In that case no photos are ever requested.
                            if (jsonObject.getInt("success") == 1) {
                                JSONArray jsonArray = jsonObject.getJSONArray("data");
                                // A missing or mistyped key in any element throws and jumps to the
                                // catch. Then no spinner adapter is set, even for the albums
                                // already parsed.
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject albumObject = jsonArray.getJSONObject(i);
                                    GalleryModel galleryModel = new GalleryModel();
                                    galleryModel.setGalleryId(albumObject.getInt("GalleryId"));
                                    // An album's GalleryName is stored in the photoName field.
                                    // onSpinnerViewBound reads it back from there to label the
                                    // row.
                                    galleryModel.setPhotoName(albumObject.getString("GalleryName"));
                                    albumList.add(galleryModel);
                                }
                                spinnerAlbum.setAdapter(new CustomSpinnerAdapter(ImageViewPagerActivity.this, albumList, R.layout.spn_item, ImageViewPagerActivity.this));
                                // The spinner reports its first album once the adapter is set.
                                spinnerAlbum.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                    @Override
                                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                        // position is valid for albumList because the adapter was
                                        // built from that same list. The int id is turned into
                                        // text because the request parameters are strings.
                                        loadPhotos(String.valueOf(albumList.get(position).getGalleryId()));
                                    }

                                    @Override
                                    public void onNothingSelected(AdapterView<?> parent) {

                                    }
                                });
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressBar.setVisibility(View.GONE);
            }
        });
        VolleySingleton.getInstance(ImageViewPagerActivity.this).addToRequestQueue(stringRequest);
    }

    private void loadPhotos(final String galleryId) {
        progressBar.setVisibility(View.VISIBLE);
        // Switching albums quickly can leave several requests in flight. Each response sets its
        // own adapter, so the pager shows whichever response arrives last.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Config.STUDENT_SELECT_GALLERY_USING_GALLERY_URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        progressBar.setVisibility(View.GONE);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // When success is not 1, the adapter from the previous album stays on
                            // the pager unchanged.
                            if (jsonObject.getInt("success") == 1) {
                                JSONArray jsonArray = jsonObject.getJSONArray("data");
                                // A new list per album, so the pager never shows the last album's photos.
                                photoList = new ArrayList<>();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject photoObject = jsonArray.getJSONObject(i);
                                    GalleryModel galleryModel = new GalleryModel();
                                    galleryModel.setPhotoUrl(photoObject.getString("PhotoUrl"));
                                    galleryModel.setPhotoName(photoObject.getString("PhotoName"));
                                    photoList.add(galleryModel);
                                }
                                viewPager.setAdapter(new ImageViewPagerAdapter(ImageViewPagerActivity.this, photoList));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressBar.setVisibility(View.GONE);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                // Volley posts this map as a form body. GalleryId is the id of the album chosen in
                // the spinner, as text.
                params.put("GalleryId", galleryId);
                return params;
            }
        };
        VolleySingleton.getInstance(ImageViewPagerActivity.this).addToRequestQueue(stringRequest);
    }

    /**
     * Binds each spinner row to its album name.
     */
    @Override
    public void onSpinnerViewBound(View v, Object mData, int position) {
        // mData is an element of albumList, so this cast holds as long as the spinner is given
        // only GalleryModel items.
        GalleryModel galleryModel = (GalleryModel) mData;
        TextView spn_item = v.findViewById(R.id.tv_spn_item);
        spn_item.setText(galleryModel.getPhotoName());
    }
}

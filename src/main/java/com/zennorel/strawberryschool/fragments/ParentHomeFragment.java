/*
 * Fills the parent home grid with one tile per screen and starts the matching activity on a tap.
 * Three static arrays are read by the same index: titles and images go to ParentDashboardAdapter
 * to draw tile i, and screens[i] is the activity that tile opens. The arrays must keep the same
 * length and order, or tiles open the wrong screen.
 */
package com.zennorel.strawberryschool.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.zennorel.strawberryschool.R;
import com.zennorel.strawberryschool.activities.ParentActivity.ImageViewPagerActivity;
import com.zennorel.strawberryschool.activities.ParentActivity.ParentChangePasswordActivity;
import com.zennorel.strawberryschool.activities.ParentActivity.ParentReceivedMsgFromTeacherActivity;
import com.zennorel.strawberryschool.activities.ParentActivity.StudentAllAchievementActivity;
import com.zennorel.strawberryschool.activities.ParentActivity.StudentAttendanceActivity;
import com.zennorel.strawberryschool.activities.ParentActivity.StudentEventsActivity;
import com.zennorel.strawberryschool.activities.ParentActivity.StudentExamResultActivity;
import com.zennorel.strawberryschool.activities.ParentActivity.StudentHomeworkActivity;
import com.zennorel.strawberryschool.activities.ParentActivity.StudentNotificationActivity;
import com.zennorel.strawberryschool.activities.ParentActivity.StudentProfileActivity;
import com.zennorel.strawberryschool.activities.ParentActivity.StudentTimeTableActivity;
import com.zennorel.strawberryschool.adapters.ParentDashboardAdapter;

/**
 * The parent dashboard's home: one tile per parent screen. Titles, images and screens are
 * parallel arrays, so tile i opens screens[i].
 */
public class ParentHomeFragment extends Fragment {

    /**
     * Each of the three arrays has eleven entries. For example, index 9 is "Time table",
     * tile_time_table and StudentTimeTableActivity.
     */
    private static final String[] titles = {"Profile", "Attendance", "Homework", "Notifications",
            "Events", "Exam result", "Messages", "Change password", "Achievements", "Time table", "Gallery"};

    private static final int[] images = {R.drawable.tile_profile, R.drawable.tile_attendance,
            R.drawable.tile_homework, R.drawable.tile_notifications, R.drawable.tile_events,
            R.drawable.tile_exam_result, R.drawable.tile_messages, R.drawable.tile_change_password,
            R.drawable.tile_achievements, R.drawable.tile_time_table, R.drawable.tile_gallery};

    /**
     * Changing any one array without the other two shifts every later tile onto another screen. A
     * tap at an index beyond this array's end throws ArrayIndexOutOfBoundsException.
     */
    private static final Class<?>[] screens = {StudentProfileActivity.class, StudentAttendanceActivity.class,
            StudentHomeworkActivity.class, StudentNotificationActivity.class, StudentEventsActivity.class,
            StudentExamResultActivity.class, ParentReceivedMsgFromTeacherActivity.class,
            ParentChangePasswordActivity.class, StudentAllAchievementActivity.class,
            StudentTimeTableActivity.class, ImageViewPagerActivity.class};

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_parent_home, container, false);

        GridView gridView = view.findViewById(R.id.gridView_parentHome);
        // The adapter receives only titles and images; screens is read only in the click handler.
        gridView.setAdapter(new ParentDashboardAdapter(getActivity(), titles, images));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // The tapped position indexes screens directly, so tapping position 6 ("Messages")
                // opens ParentReceivedMsgFromTeacherActivity.
                startActivity(new Intent(getActivity(), screens[position]));
            }
        });
        return view;
    }
}

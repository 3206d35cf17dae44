/*
 * Robolectric tests that sign in as a parent, tap a dashboard tile, wait for the replies to
 * render, and then check the rows shown and the parameters the backend received. Each test starts
 * at the login screen through openTile. waitUntil keeps running the main looper, because network
 * replies and image loads arrive asynchronously and rows exist only after layout.
 */
package com.zennorel.strawberryschool;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.graphics.BitmapFactory;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.zennorel.strawberryschool.activities.ParentActivity.ImageViewPagerActivity;
import com.zennorel.strawberryschool.activities.ParentActivity.StudentAchivementActivity;
import com.zennorel.strawberryschool.activities.ParentActivity.StudentAllAchievementActivity;
import com.zennorel.strawberryschool.activities.ParentActivity.StudentTimeTableActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/** Achievements, the time table, and the gallery. */
public class AchievementsTimeTableGalleryTest extends AppTestBase {

    @Test
    public void achievementsAreListedAndDetailsShowThePhotos() throws Exception {
        StudentAllAchievementActivity all = openTile("Achievements");
        RecyclerView list = all.findViewById(R.id.recyclerView_allAchievement);
        // The served data holds two achievements; the wait lets the RecyclerView lay out both rows
        // before they are read by position.
        waitUntil(() -> list.getChildCount() == 2);
        assertEquals("Inter-school chess champion", text(list.getChildAt(0), R.id.row_all_student_achievement_title));
        assertEquals("Best science project", text(list.getChildAt(1), R.id.row_all_student_achievement_title));

        // The tap only records an Intent; next builds the details screen from it.
        list.getChildAt(0).findViewById(R.id.btn_li_viewDetails).performClick();
        StudentAchivementActivity details = next(all);
        assertEquals("Inter-school chess champion", text(details.getWindow().getDecorView(), R.id.tv_achievementTitle));
        assertEquals("Aarav won the district chess tournament", text(details.getWindow().getDecorView(), R.id.tv_achievementDesc));
        RecyclerView photos = details.findViewById(R.id.recyclerView_achievementImages);
        // Waits for both photo cells to hold a drawable, so the test checks loaded images and not
        // merely laid-out rows.
        waitUntil(() -> photos.getChildCount() == 2
                && image(photos.getChildAt(0), R.id.iv_li_eventImageGrid).getDrawable() != null
                && image(photos.getChildAt(1), R.id.iv_li_eventImageGrid).getDrawable() != null);
        // The details screen asks for the chosen entry by id, and the first recorded call must
        // carry "1".
        assertEquals("1", backend.received("Achievement_selectbyID").get(0).get("AchievementID"));
    }

    @Test
    public void timeTableShowsTheClassRowsInOrderEachDayInItsColumn() throws Exception {
        StudentTimeTableActivity timeTable = openTile("Time table");
        RecyclerView rows = timeTable.findViewById(R.id.recyclerView_timeTable);
        waitUntil(() -> rows.getChildCount() == 3);
        // Each expected row is the period's time followed by Monday to Saturday, in the same order
        // as the columns array.
        String[][] expected = {
                {"08:00-08:40", "Maths", "English", "Science", "Maths", "Hindi", "Drawing"},
                {"08:40-09:20", "English", "Maths", "Hindi", "Science", "Maths", "PT"},
                {"09:20-10:00", "Science", "Hindi", "Maths", "English", "Science", "Music"}};
        int[] columns = {R.id.row_student_timetable_time, R.id.row_student_timetable_monday,
                R.id.row_student_timetable_tuesday, R.id.row_student_timetable_wednesday,
                R.id.row_student_timetable_thursday, R.id.row_student_timetable_friday,
                R.id.row_student_timetable_saturday};
        for (int r = 0; r < expected.length; r++) {
            String[] shown = new String[columns.length];
            // Collects all seven cells of row r, so that a mismatch shows the whole row at once.
            for (int c = 0; c < columns.length; c++) shown[c] = text(rows.getChildAt(r), columns[c]);
            assertArrayEquals(expected[r], shown);
        }
    }

    @Test
    public void galleryPagesThroughTheAlbumAndDownloadsAPhoto() throws Exception {
        ImageViewPagerActivity gallery = openTile("Gallery");
        ViewPager pager = gallery.findViewById(R.id.viewPager_gallery);
        // The adapter is set only after the reply arrives, and ViewPager attaches only the pages
        // near the current one; with two pages both are attached, and the first must already show
        // its image.
        waitUntil(() -> pager.getAdapter() != null && pager.getChildCount() == 2
                && image(pager.getChildAt(0), R.id.rowViewPreview).getDrawable() != null);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("1", backend.received("EducationApp_SelectGalleryImagesUsingGalleryId").get(0).get("GalleryId"));

        // Moves to the second page; its view is child 1 of the pager.
        pager.setCurrentItem(1);
        assertEquals(1, pager.getCurrentItem());
        View second = pager.getChildAt(1);
        waitUntil(() -> image(second, R.id.rowViewPreview).getDrawable() != null);

        // The toast appears at once, but the file is written only when the image load finishes, so
        // the test then waits for a non-empty file.
        second.findViewById(R.id.imgPreviewDownload).performClick();
        assertEquals("Imaged downloaded", ShadowToast.getTextOfLatestToast());
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "StrawberrySchool/annual_day_2.jpg");
        waitUntil(() -> saved.length() > 0);
        byte[] bytes = Files.readAllBytes(saved.toPath());
        // The first two bytes match the JPEG start marker, which fits the JPEG compression in
        // DownloadFile; the decode check then shows the whole file is a readable image.
        assertEquals((byte) 0xFF, bytes[0]);
        assertEquals((byte) 0xD8, bytes[1]);
        assertNotNull(BitmapFactory.decodeFile(saved.getPath()));
    }

    /**
     * Returns null if the view has no child with that id; the return type does the cast.
     */
    private static ImageView image(View view, int id) {
        return view.findViewById(id);
    }
}

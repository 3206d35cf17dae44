/*
 * Checks the homework list with one row that has a photo and one that has none, the photo dialog
 * and its icon fallback, saving a photo, a download whose photo value is not an address, and the
 * notification list. Photo checks use showsPhoto, which tells a served 8x8 bitmap apart from the
 * larger placeholder and launcher icon.
 */
package com.zennorel.strawberryschool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.zennorel.strawberryschool.activities.ParentActivity.StudentHomeworkActivity;
import com.zennorel.strawberryschool.activities.ParentActivity.StudentNotificationActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/** Homework (the photo dialog, with or without a photo, and download, also of a bad address) and notifications. */
public class HomeworkNotificationTest extends AppTestBase {

    @Test
    public void homeworkRowsShowPhotoDialogAndDownloadSavesAJpeg() throws Exception {
        StudentHomeworkActivity homework = openTile("Homework");
        RecyclerView list = homework.findViewById(R.id.recyclerView_studentHomeWork);
        waitUntil(() -> list.getChildCount() == 2);
        View withPhoto = list.getChildAt(0);
        View withoutPhoto = list.getChildAt(1);
        assertEquals("01-07-2024", text(withPhoto, R.id.row_student_homework_date));
        assertEquals("Maths: exercise 4.2, questions 1 to 10", text(withPhoto, R.id.row_student_homework_desc));
        assertEquals("English: write a paragraph about your school", text(withoutPhoto, R.id.row_student_homework_desc));
        // The download button is visible only on the row that has a photo.
        assertEquals(View.VISIBLE, withPhoto.findViewById(R.id.btn_download).getVisibility());
        assertEquals(View.GONE, withoutPhoto.findViewById(R.id.btn_download).getVisibility());

        // Taps only after the thumbnail has loaded.
        waitUntil(() -> showsPhoto(withPhoto.findViewById(R.id.homework_imageview)));
        withPhoto.findViewById(R.id.homework_imageview).performClick();
        // The latest dialog is the one this tap just opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ImageView big = dialog.findViewById(R.id.custom_imageview);
        waitUntil(() -> showsPhoto(big));
        dialog.findViewById(R.id.cust_im_button).performClick();
        // The close button dismisses the dialog.
        assertFalse(dialog.isShowing());

        withoutPhoto.findViewById(R.id.homework_imageview).performClick();
        Dialog iconDialog = ShadowDialog.getLatestDialog();
        assertTrue(iconDialog.isShowing());
        ImageView icon = iconDialog.findViewById(R.id.custom_imageview);
        // Without a photo, the dialog shows the launcher icon; getCreatedFromResId confirms which
        // resource the bitmap came from.
        waitUntil(() -> icon.getDrawable() instanceof BitmapDrawable);
        assertEquals(R.mipmap.ic_launcher_round,
                shadowOf(((BitmapDrawable) icon.getDrawable()).getBitmap()).getCreatedFromResId());
        iconDialog.findViewById(R.id.cust_im_button).performClick();

        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "StrawberrySchool");
        withPhoto.findViewById(R.id.btn_download).performClick();
        // Expects exactly one file, so any file already in the folder would fail this check.
        waitUntil(() -> folder.listFiles() != null && folder.listFiles().length == 1);
        File saved = folder.listFiles()[0];
        // Only the extension is checked, because the saved name is not fixed here.
        assertTrue(saved.getName().endsWith(".jpg"));
        byte[] bytes = Files.readAllBytes(saved.toPath());
        assertEquals((byte) 0xFF, bytes[0]);
        assertEquals((byte) 0xD8, bytes[1]);
        assertNotNull(BitmapFactory.decodeFile(saved.getPath()));
    }

    @Test
    public void downloadOfAPhotoThatIsNoAddressSaysSo() throws Exception {
        // Signs in as another parent, whose single homework row has a photo value that is not a
        // web address.
        StudentHomeworkActivity homework = openTile(next(signIn("9123456780", "diya1234")), "Homework");
        RecyclerView list = homework.findViewById(R.id.recyclerView_studentHomeWork);
        waitUntil(() -> list.getChildCount() == 1);
        list.getChildAt(0).findViewById(R.id.btn_download).performClick();
        waitUntil(() -> "Something went wrong!!".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void notificationsListTheClassRows() throws Exception {
        // The notification rows carry the same dates and texts as the homework rows above.
        StudentNotificationActivity notifications = openTile("Notifications");
        RecyclerView list = notifications.findViewById(R.id.recyclerView_student_notification);
        waitUntil(() -> list.getChildCount() == 2);
        assertEquals("01-07-2024", text(list.getChildAt(0), R.id.row_teacher_notification_date));
        assertEquals("Maths: exercise 4.2, questions 1 to 10", text(list.getChildAt(0), R.id.row_teacher_notification_msg));
        assertEquals("02-07-2024", text(list.getChildAt(1), R.id.row_teacher_notification_date));
        assertEquals("English: write a paragraph about your school", text(list.getChildAt(1), R.id.row_teacher_notification_msg));
    }

    /** The served photos are 8x8; the placeholder and launcher icons are larger. */
    private static boolean showsPhoto(ImageView view) {
        // Width 8 picks out a served photo; a placeholder or icon fails this check.
        return view.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth() == 8;
    }
}

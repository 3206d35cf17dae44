/*
 * Exercises the teacher side against the backend and checks that what a teacher sends reaches the
 * parent. A reply posted from the teacher dashboard must appear last in the parent inbox. An event
 * added with a cropped photo must appear in the parent's event list with that photo as its
 * thumbnail. The event test drives the photo picker and cropper results by hand and uses the
 * platform spinner selection so the division list reloads as the app expects. It needs the
 * FileImageDecoder shadow to show the cropped file Uri, and finally stops the backend to check the
 * failure path.
 */
package com.zennorel.strawberryschool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.ImageDecoder;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import com.theartofdev.edmodo.cropper.CropImageActivity;
import com.zennorel.strawberryschool.activities.ParentActivity.ParentReceivedMsgFromTeacherActivity;
import com.zennorel.strawberryschool.activities.ParentActivity.StudentEventsActivity;
import com.zennorel.strawberryschool.activities.TeacherActivity.TeacherAddEventsActivity;
import com.zennorel.strawberryschool.activities.TeacherActivity.TeacherDashboardActivity;
import com.zennorel.strawberryschool.activities.TeacherActivity.TeacherSentMessageToStudentActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowImageDecoder;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.util.Map;

/** The teacher dashboard and a reply to a parent; adding an event with a photo, and a failed send. */
public class TeacherTest extends AppTestBase {

    @Test
    public void teacherSeesParentMessageAndCoordinatorRowAndReplyReachesParent() throws Exception {
        TeacherDashboardActivity dashboard = next(signIn("9000000001", "teach201"));
        RecyclerView messages = dashboard.findViewById(R.id.recyclerView_teacher_recived_msg);
        RecyclerView notifications = dashboard.findViewById(R.id.recyclerView_teacher_notification);
        // Both lists load from separate requests, so the wait covers both.
        waitUntil(() -> messages.getChildCount() == 1 && notifications.getChildCount() > 0);

        // The first coordinator attendance notification, with standard and division shown behind
        // labels.
        View notice = notifications.getChildAt(0);
        assertEquals("Meera Joshi", text(notice, R.id.row_teacher_name));
        assertEquals("Standard : 5th", text(notice, R.id.row_teacher_Std));
        assertEquals("Division : A", text(notice, R.id.row_teacher_Div));

        View message = messages.getChildAt(0);
        assertEquals("Aarav Sharma", text(message, R.id.row_teacher_recived_msg_name));
        assertTrue(text(message, R.id.row_teacher_recived_msg_massage).contains("Signed it and sent it back today"));
        // The click listener sits on the card view inside the row, not on the row's root view.
        message.findViewById(R.id.row_teacher_recived_msg_cardview).performClick();
        TeacherSentMessageToStudentActivity reply = next(dashboard);
        // The name is searched from the window's decor view.
        assertEquals("Aarav Sharma", text(reply.getWindow().getDecorView(), R.id.tv_teacher_sent_msg_student_name));

        EditText box = reply.findViewById(R.id.edt_teacher_sent_msg_message);
        // Sending with an empty box only sets the field error. String.valueOf turns a missing
        // error into the text "null", so the assertion then fails.
        reply.findViewById(R.id.btn_teacher_sent_msg_send).performClick();
        assertEquals("Please enter message", String.valueOf(box.getError()));
        box.setText("Thank you, received");
        reply.findViewById(R.id.btn_teacher_sent_msg_send).performClick();
        waitUntil(() -> "Message sent successfully".equals(ShadowToast.getTextOfLatestToast()));
        // A successful send clears the box.
        assertEquals("", box.getText().toString());
        assertEquals(1, backend.received("insert_TeacherSentMessage").size());
        Map<String, String> sent = backend.received("insert_TeacherSentMessage").get(0);
        // Teacher 201 replying to the parent of student 101.
        assertEquals("201", sent.get("TeacherID"));
        assertEquals("101", sent.get("ParentID"));

        // The one-argument openTile gives the parent inbox, which must now hold the seeded message
        // plus this reply.
        ParentReceivedMsgFromTeacherActivity inbox = openTile("Messages");
        RecyclerView list = inbox.findViewById(R.id.recyclerView_parent_recived_meaasge);
        waitUntil(() -> list.getChildCount() == 2);
        // The reply is appended after the seeded message, so it is the second row.
        View last = list.getChildAt(1);
        assertEquals("From :Meera Joshi", text(last, R.id.row_parent_recived_msg_name));
        assertTrue(text(last, R.id.row_parent_recived_msg_massage).contains("Thank you, received"));
    }

    @Test
    @Config(shadows = FileImageDecoder.class)
    public void teacherAddsEventWithCroppedPhotoThatParentsSee() throws Exception {
        // Granted before the tap, so the test does not have to answer a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        TeacherDashboardActivity dashboard = next(signIn("9000000001", "teach201"));
        dashboard.findViewById(R.id.btn_teacher_dashboard_add_event).performClick();
        TeacherAddEventsActivity add = next(dashboard);

        Spinner standard = add.findViewById(R.id.spinner_teacher_add_event_standard);
        Spinner division = add.findViewById(R.id.spinner_teacher_add_event_div);
        // Two standards and two divisions load for this teacher before anything is selected.
        waitUntil(() -> standard.getCount() == 2 && division.getCount() == 2);
        // the platform's selection (Robolectric's own calls the listener at once, and again on layout)
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        // Index 1 is the second standard, whose selection makes the app reload the division list
        // for it.
        standard.setSelection(1);
        // Switched off straight away, so only this one selection uses the platform behaviour.
        System.clearProperty("robolectric.useRealSpinnerSelection");
        // The reloaded division list has a single entry for the newly selected standard.
        waitUntil(() -> division.getCount() == 1);
        assertEquals("6th", text(standard.getSelectedView(), R.id.row_standard_name));
        assertEquals("A", text(division.getSelectedView(), R.id.row_standard_name));
        ((EditText) add.findViewById(R.id.edt_teacher_add_event_event_name)).setText("lantern making");

        ShadowActivity shadow = shadowOf(add);
        add.findViewById(R.id.teacher_add_event_img1).performClick();
        // The intent the image tap started. It is answered with RESULT_OK and a file Uri of a
        // local photo.
        Intent pick = shadow.getNextStartedActivity();
        Uri photo = Uri.fromFile(new File("stubs/photos/event2.jpg").getAbsoluteFile());
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
        // The picker result makes the activity start the cropper with this intent.
        Intent cropIntent = shadow.getNextStartedActivity();
        // The cropper is only created, not resumed, and its result code and intent are read as
        // they stand after onCreate.
        CropImageActivity crop = Robolectric.buildActivity(CropImageActivity.class, cropIntent).create().get();
        // Hands the cropper's result back to the add-event activity as its answer to the crop
        // request.
        shadow.receiveResult(cropIntent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        // The cropped image now fills the first photo slot.
        assertTrue(((ImageView) add.findViewById(R.id.teacher_add_event_img1)).getDrawable() != null);

        add.findViewById(R.id.btn_teacher_addevent_submit).performClick();
        // The submit reply arrives asynchronously, so the test waits for the next activity to be
        // queued.
        waitUntil(() -> shadow.peekNextStartedActivity() != null);
        assertEquals(TeacherDashboardActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        Map<String, String> event = backend.received("insert_EventDetails").get(0);
        // StdI 2 and DivisionID 3 are the ids of the selected standard and division.
        assertEquals("2", event.get("StdI"));
        assertEquals("3", event.get("DivisionID"));
        // Only the first slot holds photo data, and the second is sent as an empty string.
        assertTrue(!event.get("Image_1").isEmpty() && event.get("Image_2").isEmpty());

        StudentEventsActivity events = openTile("Events");
        RecyclerView list = events.findViewById(R.id.recyclerView_studentEvents);
        // Two seeded events plus the new one, which the backend appends last.
        waitUntil(() -> list.getChildCount() == 3);
        View row = list.getChildAt(2);
        // Typed in lower case, the event name is shown capitalised word by word.
        assertEquals("Lantern Making", text(row, R.id.tvRowStudentEventTitle));
        ImageView thumbnail = row.findViewById(R.id.tvRowStudentEventMainImage);
        waitUntil(() -> thumbnail.getDrawable() != null);
        // the uploaded photo (100 px: Robolectric's MediaStore.getBitmap gives the slot a 100x100 bitmap),
        // not the 48 px launcher icon an event without a photo shows
        assertEquals(100, ((BitmapDrawable) thumbnail.getDrawable()).getBitmap().getWidth());

        // With the backend stopped, the same form is submitted again on the same activity.
        backend.stop();
        add.findViewById(R.id.btn_teacher_addevent_submit).performClick();
        waitUntil(() -> "Something went wrong!!".equals(ShadowToast.getTextOfLatestToast()));
        // A failed submit hides the progress bar again.
        assertEquals(View.GONE, add.findViewById(R.id.teacher_addevent_progressbar).getVisibility());
    }

    /**
     * Robolectric's ImageDecoder shadow lacks SDK 35's file-descriptor nCreate, which ImageView.setImageURI
     * takes for a file Uri (the crop result); this reads the file through its stream variant instead.
     */
    @Implements(value = ImageDecoder.class, isInAndroidSdk = false)
    public static class FileImageDecoder extends ShadowImageDecoder {
        /**
         * Only the descriptor is turned into a stream. length is not passed on, while
         * preferAnimation and source go through unchanged.
         */
        @Implementation
        protected static ImageDecoder nCreate(FileDescriptor fd, long length, boolean preferAnimation,
                ImageDecoder.Source source) {
            return nCreate(new FileInputStream(fd), new byte[4096], preferAnimation, source);
        }
    }
}

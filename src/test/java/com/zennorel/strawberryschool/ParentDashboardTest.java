/*
 * Drives the parent side of the app under Robolectric against the backend. It signs in as a
 * parent, taps the dashboard tiles and drawer items, and checks which activity each one starts. It
 * also checks what the profile shows and what the change-password and feedback forms post. Each
 * test signs in afresh through the AppTestBase helpers and reads the posted form fields back
 * through backend.received, so server-side assertions see exactly the fields the app sent.
 * waitUntil is used wherever a server reply has to arrive before a toast, a screen change or a
 * list can be checked.
 */
package com.zennorel.strawberryschool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.design.widget.NavigationView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.zennorel.strawberryschool.activities.ParentActivity.ParentChangePasswordActivity;
import com.zennorel.strawberryschool.activities.ParentActivity.ParentDashboardActivity;
import com.zennorel.strawberryschool.activities.ParentActivity.ParentFeedbackActivity;
import com.zennorel.strawberryschool.activities.ParentActivity.ParentReceivedMsgFromTeacherActivity;
import com.zennorel.strawberryschool.activities.ParentActivity.StudentAttendanceActivity;
import com.zennorel.strawberryschool.activities.ParentActivity.StudentEventsActivity;
import com.zennorel.strawberryschool.activities.ParentActivity.StudentExamResultActivity;
import com.zennorel.strawberryschool.activities.ParentActivity.StudentHomeworkActivity;
import com.zennorel.strawberryschool.activities.ParentActivity.StudentNotificationActivity;
import com.zennorel.strawberryschool.activities.ParentActivity.StudentProfileActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.Map;

/** The parent dashboard, the profile, changing the password, and feedback. */
public class ParentDashboardTest extends AppTestBase {

    @Test
    public void eachTileOpensItsScreen() throws Exception {
        // Keyed by tile title in insertion order. Each tile found is removed, so any titles left
        // at the end are screens no tile offered, and they are reported in the order listed here.
        Map<String, Class<?>> screens = new LinkedHashMap<>();
        screens.put("Profile", StudentProfileActivity.class);
        screens.put("Attendance", StudentAttendanceActivity.class);
        screens.put("Homework", StudentHomeworkActivity.class);
        screens.put("Notifications", StudentNotificationActivity.class);
        screens.put("Events", StudentEventsActivity.class);
        screens.put("Exam result", StudentExamResultActivity.class);
        screens.put("Messages", ParentReceivedMsgFromTeacherActivity.class);
        screens.put("Change password", ParentChangePasswordActivity.class);

        ParentDashboardActivity dashboard = next(signIn("9876543210", "aarav123"));
        GridView grid = dashboard.findViewById(R.id.gridView_parentHome);
        // Goes by the grid's adapter count, so a tile the map does not name is still clicked but
        // is not checked.
        for (int i = 0; i < grid.getCount(); i++) {
            // Asks the adapter for each tile's view with no view to recycle, so every position is
            // inflated and checked whether or not the grid has laid it out.
            View tile = grid.getAdapter().getView(i, null, grid);
            String title = text(tile, R.id.rowTvParentDashboard);
            // The title is the assertion message, so a tile without an icon fails under its own
            // name.
            assertNotNull(title, ((ImageView) tile.findViewById(R.id.rowImgParentDashboard)).getDrawable());
            // Passes i as both position and id, which is what the dashboard's item listener
            // receives for this tile.
            grid.performItemClick(tile, i, i);
            // remove gives null for a title not in the map, and for a second tile with a title
            // already seen, so neither is checked against a screen.
            Class<?> screen = screens.remove(title);
            if (screen != null) {
                // getNextStartedActivity takes the oldest started intent off the queue, so each
                // checked click is compared with the first activity started since the last check.
                assertEquals(title, screen.getName(),
                        shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
            }
        }
        // Fails naming every expected title that no tile carried.
        assertTrue("tiles missing: " + screens.keySet(), screens.isEmpty());
    }

    @Test
    public void drawerFeedbackOpensFeedbackAndOtherItemOrBackAsksToExit() throws Exception {
        // next(...) on the sign-in activity must yield the parent dashboard for a parent's mobile
        // number.
        ParentDashboardActivity dashboard = next(signIn("9876543210", "aarav123"));
        NavigationView drawer = dashboard.findViewById(R.id.navigation_parentDash);
        // The drawer header shows the student's full name stored at sign-in.
        assertEquals("Aarav Rohan Sharma", text(drawer.getHeaderView(0), R.id.tv_header_name));

        // Fires the Feedback item as a tap would, with no flags.
        drawer.getMenu().performIdentifierAction(R.id.nav_parent_Feedback, 0);
        assertTrue(next(dashboard) instanceof ParentFeedbackActivity);

        // The exit item must show the exit question. That dialog is dismissed, so the back press
        // can only pass by showing a dialog of its own.
        drawer.getMenu().performIdentifierAction(R.id.nav_parent_exit, 0);
        Dialog fromItem = exitDialog();
        fromItem.dismiss();
        dashboard.onBackPressed();
        // assertNotSame proves the back press built a new dialog rather than the item's dismissed
        // one still being the latest.
        assertNotSame(fromItem, exitDialog());
    }

    @Test
    public void profileShowsTheValuesStoredAtSignIn() throws Exception {
        // The activity's content root, so text() searches the whole profile layout.
        View profile = ((StudentProfileActivity) openTile("Profile")).findViewById(android.R.id.content);
        assertEquals("Aarav Rohan Sharma", text(profile, R.id.tvStudentProfileName));
        // Gender and date of birth carry a label prefix, while standard, division, city and
        // father's name show the bare value.
        assertEquals("Gender : Male", text(profile, R.id.tvStudentProfileGender));
        assertEquals("DOB : 14-03-2013", text(profile, R.id.tvStudentProfileDOB));
        assertEquals("5th", text(profile, R.id.tvStudentProfileStandard));
        assertEquals("A", text(profile, R.id.tvStudentProfileDivision));
        assertEquals("Pune", text(profile, R.id.tvStudentProfileCity));
        assertEquals("Rohan Sharma", text(profile, R.id.tvStudentProfileFName));
    }

    @Test
    public void changedPasswordIsTheOneThatSignsIn() throws Exception {
        ParentChangePasswordActivity change = openTile("Change password");
        ((EditText) change.findViewById(R.id.edt_newStudentPassword)).setText("newpass9");
        ((EditText) change.findViewById(R.id.edt_newStudentConfPassword)).setText("newpass9");
        change.findViewById(R.id.btn_StudentChangePassword).performClick();
        // The change is only known to have gone through once the success toast appears.
        waitUntil(() -> "Password changed successfully".equals(ShadowToast.getTextOfLatestToast()));
        // Identifies the student by id 101, the student the sign-in stored, not by mobile number.
        assertEquals("101", backend.received("ChangePassword").get(0).get("StudentID"));
        // After a successful change the screen moves on to the dashboard.
        assertTrue(next(change) instanceof ParentDashboardActivity);

        // signIn returns the sign-in activity, which finishes only when sign-in succeeds. The old
        // password now leaves it open and the new one closes it, so the change reached the
        // server's stored data.
        assertFalse(signIn("9876543210", "aarav123").isFinishing());
        assertTrue(signIn("9876543210", "newpass9").isFinishing());
    }

    @Test
    public void shortOrUnmatchedPasswordSetsErrorAndSendsNothing() throws Exception {
        ParentChangePasswordActivity change = openTile("Change password");
        EditText password = change.findViewById(R.id.edt_newStudentPassword);
        EditText confirm = change.findViewById(R.id.edt_newStudentConfPassword);
        // Both fields match, so only the length rule can fail here. Three characters are rejected,
        // with the error on the password field.
        password.setText("abc");
        confirm.setText("abc");
        change.findViewById(R.id.btn_StudentChangePassword).performClick();
        assertNotNull(password.getError());

        // Cleared by hand so the later assertNull shows the second click set no error on this
        // field.
        password.setError(null);
        // Four characters pass the length rule, so the only fault left is the mismatch, which is
        // reported on the confirm field.
        password.setText("abcd");
        confirm.setText("abce");
        change.findViewById(R.id.btn_StudentChangePassword).performClick();
        assertNotNull(confirm.getError());
        assertNull(password.getError());
        // Neither rejected attempt reached the server.
        assertTrue(backend.received("ChangePassword").isEmpty());
    }

    @Test
    public void feedbackReachesTheServerOnlyWithATenDigitNumberAndAFailedSendSaysSo() throws Exception {
        ParentDashboardActivity dashboard = next(signIn("9876543210", "aarav123"));
        ((NavigationView) dashboard.findViewById(R.id.navigation_parentDash)).getMenu()
                .performIdentifierAction(R.id.nav_parent_Feedback, 0);
        ParentFeedbackActivity feedback = next(dashboard);
        ((EditText) feedback.findViewById(R.id.edt_parent_feedback_name)).setText("Rohan Sharma");
        ((EditText) feedback.findViewById(R.id.edt_parent_feedback_number)).setText("987654321");
        ((EditText) feedback.findViewById(R.id.edt_parent_feedback_feedback)).setText("Great teachers");
        // A nine-digit number is refused with a toast, not a field error.
        feedback.findViewById(R.id.btn_parent_feedback_sent).performClick();
        assertEquals("Invalid Mobile No.", ShadowToast.getTextOfLatestToast());

        ((EditText) feedback.findViewById(R.id.edt_parent_feedback_number)).setText("9876543210");
        feedback.findViewById(R.id.btn_parent_feedback_sent).performClick();
        // The trailing space is part of the app's toast text and must match exactly. The backend's
        // own reply message for this endpoint is a different text.
        waitUntil(() -> "Feedback Successfully Submit ".equals(ShadowToast.getTextOfLatestToast()));
        // Exactly one post, so the rejected nine-digit attempt sent nothing.
        assertEquals(1, backend.received("Insert_FeedBack").size());
        Map<String, String> sent = backend.received("Insert_FeedBack").get(0);
        assertEquals("Rohan Sharma", sent.get("Name"));
        assertEquals("9876543210", sent.get("Phone"));
        assertEquals("Great teachers", sent.get("FeedBack"));
        // A successful send returns to the dashboard.
        assertTrue(next(feedback) instanceof ParentDashboardActivity);

        // With the backend stopped, the form is filled again on the same feedback activity so the
        // next send has to fail on the network.
        backend.stop();
        ((EditText) feedback.findViewById(R.id.edt_parent_feedback_name)).setText("Rohan Sharma");
        ((EditText) feedback.findViewById(R.id.edt_parent_feedback_number)).setText("9876543210");
        ((EditText) feedback.findViewById(R.id.edt_parent_feedback_feedback)).setText("Great teachers");
        feedback.findViewById(R.id.btn_parent_feedback_sent).performClick();
        waitUntil(() -> "Something went wrong!!".equals(ShadowToast.getTextOfLatestToast()));
        // After a failed send the progress bar is hidden again as well as the error toast shown.
        assertEquals(View.GONE, feedback.findViewById(R.id.parentfeedback_Progressbar).getVisibility());
    }

    /**
     * Returns the latest dialog after checking that it is showing and holds the exit question in
     * the standard alert message view, so callers can compare dialog identity.
     */
    private static Dialog exitDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Do you want to exit?", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        return dialog;
    }
}

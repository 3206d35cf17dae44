/*
 * Covers the login screen's outcomes. A parent and a teacher each reach their own dashboard with
 * profile values stored in default SharedPreferences. Local validation blocks sending. A wrong
 * password is rejected. Forgot password is tried with a registered and an unknown number, and the
 * crop screen must inflate. Sign-ins use AppTestBase's signIn, which waits until the screen
 * finishes or its progress bar hides.
 */
package com.zennorel.strawberryschool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.EditText;

import com.zennorel.strawberryschool.activities.CropImageActivity;
import com.zennorel.strawberryschool.activities.LoginActivity;
import com.zennorel.strawberryschool.activities.ParentActivity.ForgotPasswordActivity;
import com.zennorel.strawberryschool.activities.ParentActivity.ParentDashboardActivity;
import com.zennorel.strawberryschool.activities.TeacherActivity.TeacherDashboardActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Signing in, forgot password, and the crop screen. */
public class LoginTest extends AppTestBase {

    @Test
    public void parentLandsOnParentDashboardWithProfileStored() throws Exception {
        LoginActivity login = signIn("9876543210", "aarav123");
        // A successful login finishes the login screen.
        assertTrue(login.isFinishing());
        ParentDashboardActivity dashboard = next(login);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(dashboard);
        // The parent login stores the user type as student, along with the child's id, name and
        // standard.
        assertEquals("student", prefs.getString("loginUserType", null));
        assertEquals(101, prefs.getInt("loginUserId", 0));
        assertEquals("Aarav Rohan Sharma", prefs.getString("studentName", null));
        assertEquals("1", prefs.getString("studentStandard", null));
        assertEquals("Login successful", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void teacherLandsOnTeacherDashboard() throws Exception {
        LoginActivity login = signIn("9000000002", "coord202");
        assertTrue(next(login) instanceof TeacherDashboardActivity);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(login);
        // A teacher login also stores whether the user is a coordinator or a teacher.
        assertEquals("Coordinator", prefs.getString("CordinatorORTeacher", null));
    }

    @Test
    public void badInputSetsFieldErrorsAndSendsNothing() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText mobile = login.findViewById(R.id.edtLoginUserName);
        EditText password = login.findViewById(R.id.edtLoginPassword);
        // Nine digits is too short, so the mobile field gets an error.
        mobile.setText("987654321");
        password.setText("aarav123");
        login.findViewById(R.id.btnLoginSubmit).performClick();
        assertNotNull(mobile.getError());

        mobile.setText("9876543210");
        // Clears the earlier error so that the null check below reflects only the second tap.
        mobile.setError(null);
        // A three-character password is rejected.
        password.setText("abc");
        login.findViewById(R.id.btnLoginSubmit).performClick();
        assertNull(mobile.getError());
        assertNotNull(password.getError());
        // Neither tap reached the backend, because validation stops the request first.
        assertTrue(backend.received("EducationApp_StudentParents_TeacherLogin").isEmpty());
    }

    @Test
    public void wrongPasswordToastsServerMessageAndStays() throws Exception {
        LoginActivity login = signIn("9876543210", "wrong-password");
        assertFalse(login.isFinishing());
        // No activity is started, so the user stays on the login screen.
        assertNull(shadowOf(login).getNextStartedActivity());
        // The server's own message is shown as the toast.
        assertEquals("Invalid mobile number or password", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void forgotPasswordSendsTheNumberAndShowsTheAnswer() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tvLoginForgotpassword).performClick();
        ForgotPasswordActivity forgot = next(login);
        ((EditText) forgot.findViewById(R.id.edt_forgotPasswordMobileNo)).setText("9123456780");
        forgot.findViewById(R.id.btn_forgotPasswordSubmit).performClick();
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Your password has been sent to your registered mobile number", ShadowToast.getTextOfLatestToast());
        // The typed number is sent as MobileNo in the first call.
        assertEquals("9123456780", backend.received("Parent_ForgetPassword").get(0).get("MobileNo"));

        ((EditText) forgot.findViewById(R.id.edt_forgotPasswordMobileNo)).setText("9999999999");
        forgot.findViewById(R.id.btn_forgotPasswordSubmit).performClick();
        // Waits for the second call and its own message, because the first toast is already set.
        waitUntil(() -> backend.received("Parent_ForgetPassword").size() == 2
                && "This mobile number is not registered".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void cropImageActivityShowsItsLayout() {
        CropImageActivity crop = Robolectric.buildActivity(CropImageActivity.class).setup().get();
        assertNotNull(crop.findViewById(android.R.id.content));
        // Its content view holds exactly one child, the inflated layout.
        assertEquals(1, ((android.view.ViewGroup) crop.findViewById(android.R.id.content)).getChildCount());
    }
}

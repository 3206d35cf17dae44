/*
 * Delivers Firebase intents to the app's own services under Robolectric and inspects what they
 * post. A data push must become notification 234, whose title and text come from the Title and
 * Description extras. Tapping it opens the dashboard of the last stored sign-in, or the parent
 * dashboard when nobody has signed in. Its big picture is set only when that push carries an
 * image. A token-refresh event must store the current token in the default shared preferences
 * under regId. Services are resolved from the manifest by action rather than named in the test.
 */
package com.zennorel.strawberryschool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.preference.PreferenceManager;

import com.google.firebase.iid.FirebaseInstanceId;
import com.zennorel.strawberryschool.activities.ParentActivity.ParentDashboardActivity;
import com.zennorel.strawberryschool.activities.TeacherActivity.TeacherDashboardActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/**
 * A push becomes notification 234 opening the stored login's dashboard, with only its own picture;
 * a token refresh stores regId.
 */
public class PushTest extends AppTestBase {

    @Test
    public void pushAfterTeacherSignInOpensTeacherDashboardWithBigPicture() throws Exception {
        // Only the sign-in matters here: the stored login decides which dashboard the notification
        // opens.
        signIn("9000000001", "teach201");
        Notification shown = push(new Intent().putExtra("Title", "Sports day").putExtra("Description", "Wear white")
                .putExtra("Image", "https://school-erp.example/photos/event1a.jpg"));
        assertEquals("Sports day", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Wear white", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(TeacherDashboardActivity.class.getName(), opens(shown));
        // A picture is present only because this push carried an Image extra.
        assertNotNull(shown.extras.get(Notification.EXTRA_PICTURE));
    }

    @Test
    public void pushWithNoLoginAndNoImageStillShowsAndOpensParentDashboard() throws Exception {
        // No sign-in has happened and there is no Image extra, yet a notification must still be
        // posted.
        Notification shown = push(new Intent().putExtra("Title", "Holiday").putExtra("Description", "School closed"));
        assertEquals("Holiday", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(ParentDashboardActivity.class.getName(), opens(shown));
        assertNull(shown.extras.get(Notification.EXTRA_PICTURE));
    }

    @Test
    public void nextPushWithoutImageShowsNoPictureOfThePreviousOne() throws Exception {
        // One service instance handles both messages in this test.
        ServiceController<? extends Service> service = start(new Intent("com.google.firebase.MESSAGING_EVENT")
                .putExtra("Title", "Sports day").putExtra("Image", "https://school-erp.example/photos/event1a.jpg"));
        assertNotNull(notification().extras.get(Notification.EXTRA_PICTURE));
        // A second start command with start id 2 goes to the same instance. An empty Image must
        // not leave the first message's picture on the new notification.
        service.withIntent(new Intent().putExtra("Title", "Holiday").putExtra("Image", "")).startCommand(0, 2);
        // Both pushes post under id 234, so the second replaces the first and notification() now
        // returns it.
        assertEquals("Holiday", notification().extras.getString(Notification.EXTRA_TITLE));
        assertNull(notification().extras.get(Notification.EXTRA_PICTURE));
    }

    @Test
    public void tokenRefreshStoresTheTokenUnderRegId() throws Exception {
        // This action resolves to the app's token service rather than the messaging one.
        start(new Intent("com.google.firebase.INSTANCE_ID_EVENT"));
        assertEquals(FirebaseInstanceId.getInstance().getToken(),
                PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getString("regId", null));
    }

    /** Delivers a push with these data pairs and returns notification 234. */
    private static Notification push(Intent data) throws Exception {
        // The messaging action selects which of the app's services receives the data extras.
        start(data.setAction("com.google.firebase.MESSAGING_EVENT"));
        return notification();
    }

    private static Notification notification() {
        NotificationManager manager = (NotificationManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // Returns null if nothing was posted under id 234, so callers fail on dereference rather
        // than on an assertion.
        return shadowOf(manager).getNotification(234);
    }

    /** Starts the app's service for the intent's action, found through the manifest as the platform does. */
    private static ServiceController<? extends Service> start(Intent intent) throws Exception {
        // Confines resolution to components of this app's package.
        intent.setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // resolveService gives null when no service in the package declares an intent filter for
        // this action.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveService(intent, 0);
        assertNotNull("no service for " + intent.getAction(), info);
        // The class is loaded by the name the manifest gives.
        Class<? extends Service> type = Class.forName(info.serviceInfo.name).asSubclass(Service.class);
        // create runs onCreate, then startCommand with flags 0 and start id 1 hands the intent to
        // onStartCommand.
        return Robolectric.buildService(type, intent).create().startCommand(0, 1);
    }

    private static String opens(Notification notification) {
        // The intent wrapped in the notification's PendingIntent, whose component is the activity
        // a tap opens.
        return shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName();
    }
}

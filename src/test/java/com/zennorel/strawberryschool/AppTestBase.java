package com.zennorel.strawberryschool;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.squareup.picasso.PicassoProvider;
import com.zennorel.strawberryschool.activities.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import backend.SchoolBackend;

/**
 * The host's part for every test: the backend stand-in on this machine, the JVM proxy setting that
 * sends the app's fixed address to it, the trust store that holds its certificate, and Picasso's
 * provider, which Robolectric doesn't create.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected SchoolBackend backend;

    @Before
    public void startBackend() throws Exception {
        backend = new SchoolBackend(Paths.get("stubs/school-data.json"));
        int port = backend.start();
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(port));
        System.setProperty("javax.net.ssl.trustStore", "stubs/backend/school-erp.p12");
        System.setProperty("javax.net.ssl.trustStorePassword", "stand-in");
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    @After
    public void stopBackend() {
        System.clearProperty("https.proxyHost");
        System.clearProperty("https.proxyPort");
        backend.stop();
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    protected static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertTrue("timed out waiting", condition.getAsBoolean());
    }

    /** Signs in on the launcher screen and returns it; its next started activity is the dashboard. */
    protected static LoginActivity signIn(String mobile, String password) throws InterruptedException {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edtLoginUserName)).setText(mobile);
        ((EditText) login.findViewById(R.id.edtLoginPassword)).setText(password);
        login.findViewById(R.id.btnLoginSubmit).performClick();
        waitUntil(() -> login.isFinishing()
                || login.findViewById(R.id.progressBar_Login).getVisibility() != View.VISIBLE);
        return login;
    }

    /** Starts the activity that the given one started last, as the system would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Activity from) throws ClassNotFoundException {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue("no activity started", intent != null);
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Taps the parent dashboard's tile of that title and returns the screen it opens. */
    protected static <T extends Activity> T openTile(Activity dashboard, String title) throws Exception {
        GridView grid = dashboard.findViewById(R.id.gridView_parentHome);
        for (int i = 0; i < grid.getCount(); i++) {
            View tile = grid.getAdapter().getView(i, null, grid);
            if (title.equals(text(tile, R.id.rowTvParentDashboard))) {
                grid.performItemClick(tile, i, i);
                return next(dashboard);
            }
        }
        throw new AssertionError("no tile " + title);
    }

    /** Signs Aarav's parent in and taps the dashboard's tile of that title. */
    protected static <T extends Activity> T openTile(String title) throws Exception {
        return openTile(next(signIn("9876543210", "aarav123")), title);
    }

    protected static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}

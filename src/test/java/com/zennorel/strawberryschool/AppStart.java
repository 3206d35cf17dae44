/*
 * Finds the manifest's launcher activity through the package manager instead of naming it, starts
 * it, and writes its visible view tree to standard output. It makes no assertions, so it passes
 * whenever the screen can be built. AppTestBase's setup runs before it.
 */
package com.zennorel.strawberryschool;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app the way the README says: the backend stand-in and Picasso's provider come from
 * AppTestBase; this launches the manifest's launcher activity and prints what its screen shows.
 */
public class AppStart extends AppTestBase {

    @Test
    public void start() throws Exception {
        // setPackage limits the query to this app, so get(0) picks its own launcher entry; an
        // empty result would throw.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launch, 0).get(0);
        // asSubclass fails at once if the resolved class is not an Activity.
        Class<? extends Activity> type = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, launch).setup().get();
        System.out.println("Started " + type.getSimpleName() + " (" + activity.getTitle() + ")");
        print(activity.getWindow().getDecorView(), "");
    }

    private static void print(View view, String indent) {
        // Skips invisible and gone views together with everything beneath them.
        if (view.getVisibility() != View.VISIBLE) return;
        // Views with no id print no name, because getResourceEntryName needs a real resource id.
        String name = view.getId() == View.NO_ID ? "" : " #" + view.getResources().getResourceEntryName(view.getId());
        if (view instanceof TextView) {
            // Each text view prints its text, plus its hint when one is set.
            System.out.println(indent + view.getClass().getSimpleName() + name + ": \"" + ((TextView) view).getText()
                    + "\"" + (((TextView) view).getHint() != null ? " hint \"" + ((TextView) view).getHint() + "\"" : ""));
        }
        // Recursion adds two spaces of indent per level, so the output shows the nesting.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}

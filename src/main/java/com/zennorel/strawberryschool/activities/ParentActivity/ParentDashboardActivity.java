/*
 * Parent home screen built around a navigation drawer. onCreate fills the drawer header from the
 * stored student name and photo, wires the menu icon to open and close the drawer, and adds
 * ParentHomeFragment to the content container. Drawer choices are routed in
 * onNavigationItemSelected: the feedback item opens ParentFeedbackActivity, and every other item
 * brings up the same exit confirmation that Back shows once the drawer is closed. Confirming exit
 * sends the user to the launcher and finishes this task's activities.
 */
package com.zennorel.strawberryschool.activities.ParentActivity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zennorel.strawberryschool.R;
import com.zennorel.strawberryschool.fragments.ParentHomeFragment;
import com.squareup.picasso.Picasso;

public class ParentDashboardActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    private static final String TAG = ParentDashboardActivity.class.getSimpleName();
    private static final String TAG_HOME = "nav_parent_home";
    /**
     * Public and static, so the value is shared by every instance and readable from other classes;
     * it starts as the home tag.
     */
    public static String CURRENT_TAG = TAG_HOME;
    private SharedPreferences mPreferences;
    private ActionBarDrawerToggle mToggle;
    private DrawerLayout mDrawerLayout;
    private NavigationView navigationView;
    /**
     * Public static drawer index that starts at 0; nothing in this class changes it.
     */
    public static int navItemIndex = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parent_dashboard);

        // Same default preferences file the other parent screens read their login data from.
        mPreferences = PreferenceManager.getDefaultSharedPreferences(this);

        navigationView = (NavigationView) findViewById(R.id.navigation_parentDash);
        navigationView.setNavigationItemSelectedListener(this);
        // A null tint list keeps each menu icon's own colours instead of tinting them all with one
        // colour.
        navigationView.setItemIconTintList(null);

        TextView tvTitleToolbar = findViewById(R.id.tv_titleActivity);
        tvTitleToolbar.setText(getString(R.string.app_name));

        // Index 0 is the first header view inflated into the navigation view.
        View navHeaderView = navigationView.getHeaderView(0);
        TextView tvName = navHeaderView.findViewById(R.id.tv_header_name);
        ImageView mImageView = navHeaderView.findViewById(R.id.iv_header_icon);
        // Falls back to an empty string when no photo was stored, which selects the local logo
        // below.
        String photo = mPreferences.getString("loginStudentPhoto", "");
        Log.d(TAG, "onCreate: "+photo);
        String name = mPreferences.getString("studentName", "");
        tvName.setText(name);
        // With an empty photo value the logo is set directly; otherwise Picasso loads the stored
        // value asynchronously, showing the logo while loading and again if the load fails.
        if (photo.isEmpty()) {
            mImageView.setImageResource(R.drawable.stra_logo);
        } else {
            Picasso.get()
                    .load(photo)
                    .placeholder(R.drawable.stra_logo)
                    .error(R.drawable.stra_logo)
                    .into(mImageView);

        }

        final DrawerLayout parentDrawer = (DrawerLayout) findViewById(R.id.drawerLayoutParent);

        // The menu icon toggles the START-side drawer: if it is open it closes, otherwise it
        // opens.
        findViewById(R.id.iv_menu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (parentDrawer.isDrawerOpen(Gravity.START)) {
                    parentDrawer.closeDrawer(Gravity.START);
                } else {
                    parentDrawer.openDrawer(Gravity.START);
                }
            }
        });

        // The home fragment is added with no tag into nav_parentLayout each time onCreate runs.
        ParentHomeFragment parentHomeFragment = new ParentHomeFragment();
        FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentManager.beginTransaction()
                .add(R.id.nav_parentLayout, parentHomeFragment, null)
                .commit();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The drawer toggle gets the first chance to consume the item; if it returns false the
        // default handling runs.
        if (mToggle.onOptionsItemSelected(item)) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Only the feedback id is matched; any other item id falls to the default branch and asks
        // whether to exit.
        switch (item.getItemId()) {

            case R.id.nav_parent_Feedback:
                Intent intent = new Intent(ParentDashboardActivity.this, ParentFeedbackActivity.class);
                startActivity(intent);
                break;

            default:
                exitFromApp();
                break;
        }

        // The drawer is closed after every item, and true is returned so the item is shown as
        // selected.
        DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.drawerLayoutParent);
        drawerLayout.closeDrawer(Gravity.START);
        return true;
    }

    @Override
    public void onBackPressed() {
        final DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.drawerLayoutParent);
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawer(Gravity.START);
        } else {
            exitFromApp();
        }
    }

    /**
     * Builds and shows a Yes/No dialog; nothing is finished unless Yes is pressed.
     */
    private void exitFromApp() {

        final AlertDialog.Builder mBuilder = new AlertDialog.Builder(this);
        mBuilder.setTitle(R.string.app_name);
        mBuilder.setIcon(R.mipmap.ic_launcher);
        mBuilder.setMessage("Do you want to exit?");

        mBuilder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // An ACTION_MAIN intent with the HOME category brings the launcher to the front.
                Intent i=new Intent(Intent.ACTION_MAIN);
                i.addCategory(Intent.CATEGORY_HOME);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
                // finishAffinity finishes this activity and the ones below it in the task that
                // share its affinity, so Back from the launcher does not return here.
                finishAffinity();
            }
        });

        mBuilder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Cancelling only closes the dialog; the user stays on the dashboard.
                dialog.cancel();
            }
        });

        mBuilder.show();
    }
}

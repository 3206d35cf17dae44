/*
 * Keeps the device's current Firebase registration token in the default shared preferences. On
 * each token refresh, the new token is fetched and saved under the key "regId" for other code to
 * read.
 */
package com.zennorel.strawberryschool;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {


    private static final String TAG = "My Firebase Instance";

    public MyFirebaseInstanceIDService() {
    }


    @Override
    public void onTokenRefresh() {
        super.onTokenRefresh();
        String token = FirebaseInstanceId.getInstance().getToken();
        Log.d(TAG, "onTokenRefresh");
        storeRegIdInPref(token);

    }
    private void storeRegIdInPref(String refreshedToken) {

        SharedPreferences appSharedPreferenceEditor=PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        SharedPreferences.Editor editor=appSharedPreferenceEditor.edit();

        editor.putString("regId",refreshedToken);
        // commit writes synchronously, so the token is saved before onTokenRefresh returns.
        editor.commit();
    }
}

/*
 * Sends the connectivity broadcast with the network removed and then restored, and checks that the
 * home screen answers each one with the matching snackbar text.
 */
package com.alnora.ganeshpuja;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.junit.Test;

/** Job 9: a connectivity change reaches the registered screen, which shows the snackbar. */
public class ConnectivityTest extends AppTestBase {

    @Test
    public void connectivityChangeShowsConnectionSnackOnHomeScreen() {
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so that the same network can be restored for the second broadcast.
        NetworkInfo network = connectivity.getActiveNetworkInfo();

        shadowOf(connectivity).setActiveNetworkInfo(null);
        // The receiver registered in MyApplication.onCreate hears this and passes false to the
        // registered listener.
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertEquals(activity.getString(R.string.not_connected), snackText());

        shadowOf(connectivity).setActiveNetworkInfo(network);
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertEquals(activity.getString(R.string.connected), snackText());
    }
}

/*
 * Turns each connectivity broadcast into a yes or no answer and passes it to the single static
 * listener; isConnected reads the active network through the application instance.
 */
package utility;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Hears connectivity changes and tells the listener that MyApplication.setConnectivityListener
 * registered last.
 */
public class ConnectivityReceiver extends BroadcastReceiver {

    /**
     * Static and single, so a new registration replaces the old one; while it is null, broadcasts
     * are ignored.
     */
    public static ConnectivityReceiverListener connectivityReceiverListener;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (connectivityReceiverListener != null) {
            connectivityReceiverListener.onNetworkConnectionChanged(isConnected());
        }
    }

    /**
     * Whether the device has a connected or connecting network now.
     */
    public static boolean isConnected() {
        // Relies on MyApplication.onCreate having stored the instance first.
        ConnectivityManager cm = (ConnectivityManager) MyApplication.getInstance()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // A null active network counts as offline.
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }

    public interface ConnectivityReceiverListener {
        void onNetworkConnectionChanged(boolean isConnected);
    }
}

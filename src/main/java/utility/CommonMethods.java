package utility;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.alnora.ganeshpuja.R;
import com.google.android.material.snackbar.Snackbar;

/**
 * The phone-state permission, which AudioPlayerScreen needs to pause on calls, and the connection
 * snackbar.
 */
public class CommonMethods {

    private static final int REQUEST_READ_PHONE_STATE = 3000;

    public static void requestForPermissions(Context context, Activity activity) {
        if (!isPermissionGranted(context)) {
            ActivityCompat.requestPermissions(activity,
                    new String[]{Manifest.permission.READ_PHONE_STATE}, REQUEST_READ_PHONE_STATE);
        }
    }

    public static boolean isPermissionGranted(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Shows on a green bar that the device is connected, or on a red one that it is not.
     */
    public void showSnack(boolean isConnected, Activity activity) {
        Snackbar snackbar = Snackbar.make(activity.findViewById(android.R.id.content),
                isConnected ? R.string.connected : R.string.not_connected, Snackbar.LENGTH_LONG);
        snackbar.getView().setBackgroundColor(isConnected ? Color.rgb(46, 125, 50) : Color.rgb(198, 40, 40));
        snackbar.show();
    }
}

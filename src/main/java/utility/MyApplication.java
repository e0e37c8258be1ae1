package utility;

import android.app.Application;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.alnora.ganeshpuja.BuildConfig;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * The app's Application. It hands connectivity changes to the screen that registered last, and
 * preloads an interstitial each time the app comes to the foreground, for InterstitialAdsActivity.
 */
public class MyApplication extends Application implements LifecycleObserver {

    private static MyApplication mInstance;
    /**
     * The last loaded interstitial, or null until one has loaded.
     */
    public static InterstitialAd mInterstitialAd;

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        // MyApplication_LifecycleAdapter calls onMoveToForeground on ON_START.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        registerReceiver(new ConnectivityReceiver(),
                new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public static synchronized MyApplication getInstance() {
        return mInstance;
    }

    public void setConnectivityListener(ConnectivityReceiver.ConnectivityReceiverListener listener) {
        ConnectivityReceiver.connectivityReceiverListener = listener;
    }

    public void onMoveToForeground() {
        InterstitialAd.load(this, BuildConfig.Kalnirnay_Ganesh_Puja_Interstitial_Ad,
                new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;
                    }
                });
    }
}

// Stand-in for the Google Mobile Ads SDK's interstitial load callback, which the registry does not serve.
package com.google.android.gms.ads.interstitial;

public abstract class InterstitialAdLoadCallback {

    public void onAdLoaded(InterstitialAd interstitialAd) {
    }
}

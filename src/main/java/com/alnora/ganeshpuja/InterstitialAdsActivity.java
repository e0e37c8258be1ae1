/*
 * Shows the interstitial held in utility.MyApplication.mInterstitialAd as soon as the screen is
 * created. When that field is null, it hides the ad layout, shows a thank-you message and, two
 * seconds later, clears the field and finishes itself.
 */
package com.alnora.ganeshpuja;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class InterstitialAdsActivity extends AppCompatActivity {

    private RelativeLayout interstitial_ads_layout;
    private RelativeLayout interstitial_ads_thanklayout;
    private TextView thank_you_tv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interstitial_ads);

        interstitial_ads_layout = findViewById(R.id.interstitial_ads_layout);
        interstitial_ads_thanklayout = findViewById(R.id.interstitial_ads_thanklayout);
        thank_you_tv = findViewById(R.id.thank_you_tv);

        // Only the null branch closes the screen here; once show is called, nothing in this class
        // calls finish.
        if (utility.MyApplication.mInterstitialAd != null) {
            utility.MyApplication.mInterstitialAd.show(this);
        } else {
            showThankYou();
            Log.d("TAG", "The interstitial ad wasn't ready yet.");
        }

    }
    private void showThankYou(){
        interstitial_ads_thanklayout.setVisibility(View.VISIBLE);
        interstitial_ads_layout.setVisibility(View.GONE);
        thank_you_tv.setText(getResources().getString(R.string.thank_you_msg));
        /***
         * Closes the screen after a short delay
         */
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Clearing the shared field before finishing makes the next launch of this screen
                // take the thank-you path, unless something assigns a new ad.
                utility.MyApplication.mInterstitialAd = null;
                finish();
            }
        }, 2000);
    }

}

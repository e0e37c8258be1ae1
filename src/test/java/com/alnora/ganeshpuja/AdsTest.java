/*
 * Checks that coming to the foreground preloads an interstitial, that back on the home menu
 * finishes the app by opening the leaving screen, and that without an ad that screen thanks the
 * user and closes itself.
 */
package com.alnora.ganeshpuja;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import utility.MyApplication;

/** Jobs 10 and 11: the interstitial loaded at ON_START, and the leaving screen. */
public class AdsTest extends AppTestBase {

    @Test
    public void comingToForegroundLoadsAnInterstitial() {
        // The setup clears the ad before starting the app, so a non-null value here comes from the
        // load on ON_START.
        assertNotNull(MyApplication.mInterstitialAd);
    }

    @Test
    public void backOnHomeOpensLeavingScreenWhichShowsTheLoadedAd() {
        back();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(InterstitialAdsActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());

        ActivityController<InterstitialAdsActivity> leaving = Robolectric.buildActivity(InterstitialAdsActivity.class, next).setup();
        // After two seconds with an ad loaded, the thank-you layout stays hidden and the screen
        // stays open, unlike the no-ad case below.
        idle(2000);
        assertEquals(View.GONE, leaving.get().findViewById(R.id.interstitial_ads_thanklayout).getVisibility());
        assertFalse(leaving.get().isFinishing());
        stop(leaving);
    }

    @Test
    public void withoutAnAdTheLeavingScreenThanksAndClosesAfterTwoSeconds() {
        // The setup has already loaded an ad, so clearing it sends the screen down the no-ad path.
        MyApplication.mInterstitialAd = null;
        ActivityController<InterstitialAdsActivity> leaving = Robolectric.buildActivity(InterstitialAdsActivity.class).setup();
        InterstitialAdsActivity screen = leaving.get();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.interstitial_ads_thanklayout).getVisibility());
        assertEquals(screen.getString(R.string.thank_you_msg), ((TextView) screen.findViewById(R.id.thank_you_tv)).getText().toString());
        // At 1.9 s the screen is still open, and the next 100 ms reach the two-second mark at
        // which it finishes.
        idle(1900);
        assertFalse(screen.isFinishing());
        idle(100);
        assertTrue(screen.isFinishing());
        stop(leaving);
    }
}

package com.alnora.ganeshpuja;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

import utility.MyApplication;

/**
 * Starts the app as its launcher does, with what Robolectric needs in a device's place: the
 * lifecycle-process provider, which Robolectric does not create from the manifest, and media info
 * for the bundled tracks, which it does not decode.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /** 1 h 2 min 5 s, so that the player's total time shows hours. */
    static final int TRACK_MS = 3_725_000;

    ActivityController<MainActivity> controller;
    MainActivity activity;

    @Before
    public void startApp() {
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(TRACK_MS, 0));
        MyApplication.mInterstitialAd = null;
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    /** ProcessLifecycleOwner outlives a test: it must see the app stop, or the next test gets no ON_START. */
    @After
    public void stopApp() {
        stop(controller);
    }

    static void stop(ActivityController<?> activityController) {
        activityController.pause().stop().destroy();
        idle(700);
    }

    static void idle(long millis) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    void grantPhoneState() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
    }

    Fragment shown() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    View view(int id) {
        return activity.findViewById(id);
    }

    String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    /** The text of the snackbar on screen, once its animations have run. */
    String snackText() {
        idle(1000);
        return text(com.google.android.material.R.id.snackbar_text);
    }

    void tap(int id) {
        view(id).performClick();
        idle(10);
    }

    void back() {
        activity.onBackPressed();
        idle(10);
    }
}

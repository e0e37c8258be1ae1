/*
 * Checks that the app opens on the home menu and asks for phone state at once, then prints the
 * title and the labels of the five menu entries.
 */
package com.alnora.ganeshpuja;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.widget.TextView;

import org.junit.Test;

import fragments.HomeScreen;

/** Job 1; also the README's start command, which prints what the home screen shows. */
public class StartTest extends AppTestBase {

    @Test
    public void launcherShowsHomeMenuAndAsksForPhoneState() {
        assertTrue(shown() instanceof HomeScreen);
        // The request comes without any tap, and its first permission must be phone state.
        assertEquals(Manifest.permission.READ_PHONE_STATE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        System.out.println(activity.getTitle());
        for (int id : new int[]{R.id.prastavna, R.id.pranpratishtha, R.id.artisangrah, R.id.uttarpuja, R.id.sumangalvishayi}) {
            // Each label is printed indented and in brackets, one per line.
            System.out.println("  [" + ((TextView) view(id)).getText() + "]");
        }
    }
}

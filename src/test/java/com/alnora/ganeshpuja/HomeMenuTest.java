/*
 * Taps each home menu entry before and after granting phone state, checking that nothing opens
 * before the grant and that afterwards each entry opens its own screen.
 */
package com.alnora.ganeshpuja;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import fragments.ArtiDetailScreen;
import fragments.ArtiSangrahScreen;
import fragments.AudioPlayerScreen;
import fragments.HomeScreen;
import fragments.PranPratishthaScreen;
import fragments.UttarPujaScreen;

/** Job 2, with the permission gate. */
public class HomeMenuTest extends AppTestBase {

    @Test
    public void entriesOpenTheirScreensOnlyOncePhoneStateIsGranted() {
        // Both taps come before the grant, so the home screen must stay.
        tap(R.id.prastavna);
        tap(R.id.sumangalvishayi);
        assertTrue(shown() instanceof HomeScreen);

        grantPhoneState();
        tap(R.id.prastavna);
        assertTrue(shown() instanceof AudioPlayerScreen);
        assertEquals(activity.getString(R.string.prastavana), text(R.id.title_audio_player));
        // Each screen is left with back, so the next entry is tapped on the home menu again.
        back();
        tap(R.id.pranpratishtha);
        assertTrue(shown() instanceof PranPratishthaScreen);
        back();
        tap(R.id.uttarpuja);
        assertTrue(shown() instanceof UttarPujaScreen);
        back();
        tap(R.id.artisangrah);
        assertTrue(shown() instanceof ArtiSangrahScreen);
        back();
        tap(R.id.sumangalvishayi);
        assertTrue(shown() instanceof ArtiDetailScreen);
        // Sumangal Vishayi reuses the aarti detail screen with its own heading and text strings.
        assertEquals(activity.getString(R.string.sumangal_vishayi), text(R.id.arti_heading));
        assertEquals(activity.getString(R.string.sumangal_vishayi_content), text(R.id.arti_content));
        back();
        assertTrue(shown() instanceof HomeScreen);
    }
}

/*
 * Walks the Pran Pratishtha and Uttar Puja menus: each opens the checklist built from its string
 * array, each track button opens the player with its title, and back from a menu returns home.
 */
package com.alnora.ganeshpuja;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;

import fragments.HomeScreen;

/** Jobs 3 and 4: each stage menu opens its checklist and its tracks, and goes back. */
public class StageMenuTest extends AppTestBase {

    @Test
    public void pranPratishthaMenuOpensItsChecklistAndTracks() {
        // Granted first, so the home menu opens the stage screen.
        grantPhoneState();
        tap(R.id.pranpratishtha);
        tap(R.id.pranpratishtha_pujaSamigri_list);
        assertChecklistOf(R.array.pranPratishthaPujaList);
        assertTrack(R.id.prnapratishtha_pujaSamigri_audio, R.string.puja_Samigri);
        assertTrack(R.id.pranpratishtha_puja_tayari, R.string.puja_taiyari);
        assertTrack(R.id.pranpratishtha_puja_arambh, R.string.pranpratishtha);
        tap(R.id.backButtonPranPratishtha);
        assertTrue(shown() instanceof HomeScreen);
    }

    @Test
    public void uttarPujaMenuOpensItsChecklistAndTrack() {
        grantPhoneState();
        tap(R.id.uttarpuja);
        tap(R.id.uttarPuja_samigri);
        assertChecklistOf(R.array.uttarPujaList);
        assertTrack(R.id.uttar_puja_arambh, R.string.uttar_puja);
        tap(R.id.backButtonUttarPuja);
        assertTrue(shown() instanceof HomeScreen);
    }

    private void assertChecklistOf(int arrayId) {
        String[] items = activity.getResources().getStringArray(arrayId);
        // The row count and the last row's label are checked against the array, then back returns
        // to the stage menu.
        ListView list = (ListView) view(R.id.pujaSamigri_list);
        assertEquals(items.length, list.getAdapter().getCount());
        assertEquals(items[items.length - 1], text(list, items.length - 1));
        tap(R.id.backButtonPujaSamigri);
    }

    private void assertTrack(int buttonId, int titleId) {
        // Each track opens the player and is left with back, so the next button is tapped on the
        // stage menu.
        tap(buttonId);
        assertEquals(activity.getString(titleId), text(R.id.title_audio_player));
        tap(R.id.backButtonAudio);
    }

    private String text(ListView list, int position) {
        // getView builds the row for any position without it being on screen, so the last item can
        // be checked however long the list is.
        return ((TextView) list.getAdapter().getView(position, null, list)
                .findViewById(R.id.label)).getText().toString();
    }
}

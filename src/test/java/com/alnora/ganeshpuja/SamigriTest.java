/*
 * Ticks items of the Pran Pratishtha and Uttar Puja checklists and reads the stored flag strings
 * straight from SharedPreferences. Each test starts on the Pran Pratishtha list, opened with phone
 * state granted. The checks cover saving, restoring on a later visit, the whole-list box and
 * keeping each list to its own key.
 */
package com.alnora.ganeshpuja;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.CheckBox;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;

/** Job 8: the checklist's ticks, saved as one 0/1 flag per item under the list's key. */
public class SamigriTest extends AppTestBase {
    /**
     * These are the same strings as the Consts keys and the preferences file name.
     */
    private static final String PRAN_KEY = "checkedPranPratishthaSamigriList";
    private static final String UTTAR_KEY = "checkedUttarPujaSamigriList";

    private SharedPreferences prefs;

    @Before
    public void openPranPratishthaList() {
        prefs = activity.getSharedPreferences("ganeshPujaSharedPreferences", Context.MODE_PRIVATE);
        grantPhoneState();
        tap(R.id.pranpratishtha);
        tap(R.id.pranpratishtha_pujaSamigri_list);
    }

    @Test
    public void tickIsSavedRestoredOnNextVisitAndKeptToItsList() {
        row(1).performClick();
        // There are ten items, each flag followed by a comma, and ticking row 1 sets the second
        // flag.
        assertEquals("0,1,0,0,0,0,0,0,0,0,", prefs.getString(PRAN_KEY, null));
        row(2).performClick();
        row(1).performClick();
        // Ticking row 2 and then unticking row 1 leaves only the third flag set.
        assertEquals("0,0,1,0,0,0,0,0,0,0,", prefs.getString(PRAN_KEY, null));

        tap(R.id.backButtonPujaSamigri);
        tap(R.id.pranpratishtha_pujaSamigri_list);
        assertFalse(row(1).isChecked());
        assertTrue(row(2).isChecked());

        tap(R.id.backButtonPujaSamigri);
        tap(R.id.backButtonPranPratishtha);
        tap(R.id.uttarpuja);
        tap(R.id.uttarPuja_samigri);
        // The Uttar Puja list starts without the tick made on the other list.
        assertFalse(row(2).isChecked());
        row(0).performClick();
        // Seven flags for the Uttar Puja list, while the Pran Pratishtha string stays as it was.
        assertEquals("1,0,0,0,0,0,0,", prefs.getString(UTTAR_KEY, null));
        assertEquals("0,0,1,0,0,0,0,0,0,0,", prefs.getString(PRAN_KEY, null));
    }

    @Test
    public void allBoxTicksAndClearsEveryItemButAnItemUntickKeepsTheOthers() {
        CheckBox all = (CheckBox) view(R.id.allCheck);
        all.performClick();
        idle(10);
        assertEquals("1,1,1,1,1,1,1,1,1,1,", prefs.getString(PRAN_KEY, null));
        assertTrue(row(3).isChecked());

        row(0).performClick();
        assertFalse(all.isChecked());
        assertEquals("0,1,1,1,1,1,1,1,1,1,", prefs.getString(PRAN_KEY, null));
        assertTrue(row(3).isChecked());

        // Ticking the only unticked row again sets the all box once more.
        row(0).performClick();
        assertTrue(all.isChecked());
        all.performClick();
        idle(10);
        assertEquals("0,0,0,0,0,0,0,0,0,0,", prefs.getString(PRAN_KEY, null));
        assertFalse(row(3).isChecked());
        // The Uttar Puja key has never been written in this test.
        assertNull(prefs.getString(UTTAR_KEY, null));
    }

    private CheckBox row(int position) {
        // Lets pending layout run first; getChildAt counts only the rows on screen, so the
        // position is shifted by the first visible one, and with 0 visible first, row 3 is child
        // 3.
        idle(10);
        ListView list = (ListView) view(R.id.pujaSamigri_list);
        return list.getChildAt(position - list.getFirstVisiblePosition()).findViewById(R.id.check);
    }
}

/*
 * Opens the aarti list from the home menu, taps the third entry, and checks that its heading and
 * text come from the same position of the two string arrays.
 */
package com.alnora.ganeshpuja;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;

import fragments.ArtiSangrahScreen;

/** Job 5. */
public class ArtiSangrahTest extends AppTestBase {

    @Test
    public void tappedAartiOpensItsOwnHeadingAndText() {
        String[] names = activity.getResources().getStringArray(R.array.artiList);
        String[] texts = activity.getResources().getStringArray(R.array.artiDetails);
        // Without the phone-state permission, the home menu opens no screen.
        grantPhoneState();
        tap(R.id.artisangrah);
        ListView list = (ListView) view(R.id.arti_list);
        assertEquals(names.length, list.getAdapter().getCount());
        // Index 2 is the third entry; each row is itself a TextView.
        assertEquals(names[2], ((TextView) list.getAdapter().getView(2, null, list)).getText().toString());

        shadowOf(list).performItemClick(2);
        idle(10);
        assertEquals(names[2], text(R.id.arti_heading));
        assertEquals(texts[2], text(R.id.arti_content));

        // Back returns to the list, not to the home menu.
        tap(R.id.backButtonArtiDetail);
        assertTrue(shown() instanceof ArtiSangrahScreen);
    }
}

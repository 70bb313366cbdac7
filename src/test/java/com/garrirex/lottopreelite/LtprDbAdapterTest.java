/*
 * Checks that updateLottoMapwt weights each saved set by how many of six given numbers it shares,
 * and that fetchLottoMapping returns the top-weighted set first.
 */
package com.garrirex.lottopreelite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LtprDbAdapterTest extends AppTest {

    @Test
    public void mapwtRisesByTheSharedNumbersAndPutsThatRowFirstForMapping() {
        long none = save(1, 2, 4, 5, 6, 7, "1");
        long two = save(3, 11, 19, 25, 33, 41, "2");
        long one = save(3, 12, 13, 14, 15, 16, "3");
        LtprDbAdapter adapter = new LtprDbAdapter(app).open();
        // Against 3, 11, 20, 21, 22, 23 the first set shares none, the second shares 3 and 11, and
        // the third shares only 3, so the expected weights are 0, 2 and 1.
        assertTrue(adapter.updateLottoMapwt(3, 11, 20, 21, 22, 23));

        assertEquals("0", rows("SELECT mapwt FROM ltprnum WHERE _id = ?", String.valueOf(none)).get(0)[0]);
        assertEquals("2", rows("SELECT mapwt FROM ltprnum WHERE _id = ?", String.valueOf(two)).get(0)[0]);
        assertEquals("1", rows("SELECT mapwt FROM ltprnum WHERE _id = ?", String.valueOf(one)).get(0)[0]);
        // The cursor is read without being moved, so fetchLottoMapping must hand it back already
        // on its top row.
        try (Cursor top = adapter.fetchLottoMapping()) {
            assertEquals(two, top.getLong(top.getColumnIndexOrThrow("_id")));
            assertEquals("2", top.getString(top.getColumnIndexOrThrow("crekey")));
        }
    }
}

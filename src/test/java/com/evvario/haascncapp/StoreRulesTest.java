/*
 * Tests the local store directly on a fresh application, and two pure helpers. Machines are keyed
 * by serial with the leading zeros removed, while lookups and unread counts accept padded serials.
 * Saving fetched pushes again keeps their read and deleted marks, and a schema upgrade empties
 * both tables. The helpers strip zeros from serials and map model names to profile images.
 */
package com.evvario.haascncapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.evvario.haascncapp.database.DatabaseHelper;
import com.evvario.haascncapp.model.EtMachineData;
import com.evvario.haascncapp.model.MissingPushData;
import com.evvario.haascncapp.utils.Utils;
import com.evvario.haasconnect.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The rules the push and machine lists rest on: the local store's marks and keys, serials and model images. */
@RunWith(RobolectricTestRunner.class)
public class StoreRulesTest {

    @Test
    public void storeKeepsMarksAndKeysSerialsWithoutZeros() {
        DatabaseHelper store = new DatabaseHelper(RuntimeEnvironment.getApplication());
        // Saved with serial "000123", which the store keeps as "123", as the lookups below show.
        store.saveMachines(Collections.singletonList(new EtMachineData("000123", "UMC-750", "Mill", "Cell", 1)));
        List<MissingPushData> pushes = Arrays.asList(
                new MissingPushData("a", "123", "older", "2024-05-01T08:00:00.000"),
                new MissingPushData("b", "123", "newer", "2024-05-02T08:00:00.000"),
                new MissingPushData("c", "456", "other", "2024-05-03T08:00:00.000"));
        store.saveMissingPushes(pushes);
        store.markRead("a");
        store.markDeleted("b");
        // Fetched again, a known push keeps its marks.
        store.saveMissingPushes(pushes);

        assertEquals("Cell", store.getMachine("123").getDescription());
        assertNull(store.getMachine("000123"));
        // Counts are keyed by the stripped serial. Push "a" is read and "b" is deleted but not
        // read, so the 1 for "123" is "b": being deleted does not remove a push from the unread
        // count.
        assertEquals(Integer.valueOf(1), store.getUnreadCounts(Arrays.asList("000123", "0000999")).get("123"));
        // A serial with no pushes gets no entry at all, not a zero.
        assertFalse(store.getUnreadCounts(Collections.singletonList("0000999")).containsKey("999"));
        List<MissingPushData> unread = store.getUnreadPushes();
        // Unread pushes come newest first: "c" (May 3), then "b" (May 2), while the read "a" is
        // left out even though the deleted "b" stays.
        assertEquals(Arrays.asList("c", "b"), Arrays.asList(unread.get(0).getAppId(), unread.get(1).getAppId()));
        List<MissingPushData> machinePushes = store.getMissingPushes("123");
        assertEquals(1, machinePushes.size());
        // The machine's own list works the other way round: the deleted "b" is dropped and the
        // read "a" is kept.
        assertEquals("older", machinePushes.get(0).getPushMessage());

        // A raised schema version makes both tables afresh.
        store.onUpgrade(store.getWritableDatabase(), 1, 2);
        assertNull(store.getMachine("123"));
        assertEquals(0, store.getUnreadPushes().size());
    }

    @Test
    public void serialsAndModelImages() {
        assertEquals("420", Utils.stripLeadingZeros("00420"));
        // An all-zero serial is kept whole rather than turned into an empty string.
        assertEquals("000", Utils.stripLeadingZeros("000"));
        assertEquals(R.drawable.tm_profile, Utils.getProfileImageResource("TM-10"));
        assertEquals(R.drawable.lathe_profile, Utils.getProfileImageResource("ST-20"));
        assertEquals(R.drawable.vf_profile, Utils.getProfileImageResource("VF-6"));
        // "VF-6SS" maps to a different image than "VF-6", so the text after the model number
        // changes the result.
        assertEquals(R.drawable.vmc_profile, Utils.getProfileImageResource("VF-6SS"));
    }
}

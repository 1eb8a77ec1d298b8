/*
 * Runs DatabaseHelper against Robolectric's SQLite. A saved download must be found by its record
 * name with case ignored, through both isDownloaded and getDownloadedRecord. An unknown name must
 * give false and null, and onUpgrade must leave the downloads table empty.
 */
package com.teltalix.bedtimestoriesand.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {

    @Test
    public void downloadsAreFoundByRecordNameIgnoringCase() throws Exception {
        DatabaseHelper databaseHelper = new DatabaseHelper(RuntimeEnvironment.getApplication());
        // createDataBase runs before any write. Robolectric gives each test a fresh application,
        // so the count of 1 below shows that only this row is stored.
        databaseHelper.createDataBase();
        databaseHelper.addToOffline(1, "The Sleepy Owl", "STORY-OWL-1", "/owl.wav", "An owl", "plan_forever", "5 min");

        assertTrue(databaseHelper.isDownloaded("story-owl-1"));
        assertFalse(databaseHelper.isDownloaded("STORY-BEAR-2"));
        assertEquals("/owl.wav", databaseHelper.getDownloadedRecord("Story-Owl-1").getAudioLink());
        assertNull(databaseHelper.getDownloadedRecord("STORY-BEAR-2"));
        assertEquals(1, databaseHelper.getOfflineDownloads().size());
    }

    @Test
    public void upgradeRecreatesTheDownloadsTable() throws Exception {
        DatabaseHelper databaseHelper = new DatabaseHelper(RuntimeEnvironment.getApplication());
        databaseHelper.createDataBase();
        databaseHelper.addToOffline(1, "The Sleepy Owl", "STORY-OWL-1", "/owl.wav", "An owl", "plan_forever", "5 min");

        // The version numbers are passed straight to onUpgrade on the writable database; the row
        // added above must be gone afterwards.
        databaseHelper.onUpgrade(databaseHelper.getWritableDatabase(), 1, 2);
        assertTrue(databaseHelper.getOfflineDownloads().isEmpty());
    }
}

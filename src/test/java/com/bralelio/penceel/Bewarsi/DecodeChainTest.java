/*
 * Drives the splash activity's decoding directly with a hand-made answer whose AppMaster and
 * TodayTrandingMaster arrays are empty, after saving an AMID of 7 and one trending row. It expects
 * the saved AMID to survive, the trending table to end empty and the app to move on to SooleMaga.
 */
package com.bralelio.penceel.Bewarsi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bralelio.penceel.AppTest;
import com.bralelio.penceel.HaramJada.AppPreferences;
import com.bralelio.penceel.SnuSnu.DatabaseHelper;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The splash's decoding chain on answers the server does not send. */
public class DecodeChainTest extends AppTest {

    @Test
    public void emptyAppMasterKeepsTheSavedAmidAndEmptyTrendingClearsTheTable() throws Exception {
        // Going offline first means the splash set up next has no connection.
        steps("offline");
        shraddha splash = Robolectric.buildActivity(shraddha.class).setup().get();
        AppPreferences prefs = new AppPreferences(RuntimeEnvironment.getApplication());
        prefs.setLastAMID("7");
        new DatabaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase()
                .execSQL("INSERT INTO TodayTrandingMaster(TTID, AMID) VALUES (?, ?)", new Object[]{"1", "7"});

        splash.responseAppData = new JSONObject("{\"AppMaster\":[],\"TodayTrandingMaster\":[]}");
        // Both success flags are set to 1 by hand, as the decoding reads them from the splash's
        // fields.
        splash.AppDataSuccess = "1";
        splash.TodayTrandingSuccess = "1";
        splash.startDecodingAppSettingData("AppMaster");
        host.settle();

        assertEquals("7", prefs.getLastAMID());
        assertEquals(0, rows("TodayTrandingMaster"));
        assertTrue(host.top() instanceof SooleMaga);
    }
}

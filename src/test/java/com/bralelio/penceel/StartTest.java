/*
 * Tests startup against AppTest's local server, fed by tab-separated tables copied per test into a
 * temp folder. It checks the rows stored in AppMaster and TodayTrandingMaster, the last AMID kept
 * in AppPreferences and that home opens even on server errors, offline use or responses missing
 * flags or data. One test edits the server files between two launches to check the later fetch.
 */
package com.bralelio.penceel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.bralelio.penceel.BabaChodaRendi.Bandii;
import com.bralelio.penceel.Bewarsi.SooleMaga;
import com.bralelio.penceel.Gaandu.HomeFragment;
import com.bralelio.penceel.HaramJada.AppState;
import com.bralelio.penceel.HaramJada.AppPreferences;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;

/** The start through the splash, the first fetch and the later ones. */
public class StartTest extends AppTest {
    /**
     * Set by serverData so a test can change what the server serves between launches.
     */
    File data;

    @Override
    protected File serverData() throws IOException {
        // Copies fresh into a new temp folder, so appending to the served files never touches
        // stubs/server/data.
        data = Files.createTempDirectory("data").toFile();
        for (String name : new String[]{"AppMaster.tsv", "TodayTrandingMaster.tsv"}) {
            Files.copy(new File("stubs/server/data", name).toPath(), new File(data, name).toPath());
        }
        return data;
    }

    AppPreferences prefs() {
        return new AppPreferences(RuntimeEnvironment.getApplication());
    }

    @Test
    public void firstLaunchStoresTheServersAppsAndOpensHome() throws Exception {
        steps("launch");
        assertTrue(host.top() instanceof SooleMaga);
        assertTrue(host.fragment() instanceof HomeFragment);
        // The served data holds 5 apps and 3 trending rows, and AMID 5 becomes the stored last id.
        assertEquals(5, rows("AppMaster"));
        assertEquals(3, rows("TodayTrandingMaster"));
        assertEquals("5", prefs().getLastAMID());
    }

    @Test
    public void laterLaunchAppendsNewerAppsAndReplacesTrending() throws Exception {
        steps("launch");
        Files.write(new File(data, "AppMaster.tsv").toPath(),
                "6\t4\tcom.example.newapp\tNew App\tsketchfun.png\tfull_sketchfun.png\tPhoto\t1\n".getBytes(),
                StandardOpenOption.APPEND);
        Files.write(new File(data, "TodayTrandingMaster.tsv").toPath(), "TTID\tAMID\n9\t6\n".getBytes());
        steps("launch");
        assertEquals(Bandii.class.getName(), host.started.get(host.started.size() - 1).getComponent().getClassName());
        assertTrue("Bandii stops itself", host.services.isEmpty());
        // Apps grow from 5 to 6 by appending, but trending is replaced: 1 row, not 3 + 1 = 4.
        assertEquals(6, rows("AppMaster"));
        assertEquals(1, rows("TodayTrandingMaster"));
        assertEquals("6", prefs().getLastAMID());
        assertTrue(host.top() instanceof SooleMaga);
    }

    @Test
    public void serverErrorAndOfflineStillOpenHome() throws Exception {
        // Points the fetch at a path with no handler, so the server answers with an error and
        // nothing is stored.
        AppState.SettingUrl = "http://localhost:" + host.server.getAddress().getPort() + "/missing?";
        steps("launch");
        assertTrue(host.top() instanceof SooleMaga);
        assertEquals(0, rows("AppMaster"));

        steps("offline", "launch");
        assertTrue(host.top() instanceof SooleMaga);
        assertNotNull(host.fragment());
    }

    @Test
    public void appDataFlagOtherThanOneSkipsToTrending() throws Exception {
        // A first launch that already holds AMID 99 is sent no newer apps, flag "0".
        prefs().setLastAMID("99");
        steps("launch");
        // Flag "0" stores no apps and leaves AMID at 99, yet trending is still fetched and stored.
        assertEquals(0, rows("AppMaster"));
        assertEquals(3, rows("TodayTrandingMaster"));
        assertEquals("99", prefs().getLastAMID());
        assertTrue(host.top() instanceof SooleMaga);
    }

    @Test
    public void responseWithoutFlagsOrDataStillOpensHome() throws Exception {
        for (String body : new String[]{"{}", "{\"AppDataSuccess\":\"1\",\"TodayTrandingSuccess\":\"1\"}"}) {
            // Paths differ by body length (/settings2 and /settings49) because the server refuses
            // a second context at the same path.
            String path = "/settings" + body.length();
            host.server.createContext(path, exchange -> {
                // body.length() equals the byte count only because both bodies are ASCII.
                exchange.sendResponseHeaders(200, body.length());
                exchange.getResponseBody().write(body.getBytes());
                exchange.close();
            });
            AppState.SettingUrl = "http://localhost:" + host.server.getAddress().getPort() + path + "?";
            steps("launch");
            assertTrue(body, host.top() instanceof SooleMaga);
        }
    }
}

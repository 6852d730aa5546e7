/*
 * Base for the app tests: each test gets its own AppHost, whose server is started before the test
 * on port 0 with the data from serverData and stopped after it. Subclasses drive the app with
 * steps and check results through the helpers: a generated photo file to pick, the folder the
 * gallery saves go to, row counts of the app's database and views on the top screen.
 */
package com.bralelio.penceel;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;

import com.bralelio.penceel.SnuSnu.DatabaseHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Runs the app through AppHost against the app's server on a free port. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppTest {
    protected final AppHost host = new AppHost();

    @Before
    public void startServer() throws IOException {
        host.start(0, serverData());
    }

    @After
    public void stopServer() {
        host.server.stop(0);
    }

    /**
     * Subclasses can override this to serve other data for their tests.
     */
    protected File serverData() throws IOException {
        return new File("stubs/server/data");
    }

    protected void steps(String... steps) throws Exception {
        for (String step : steps) {
            host.step(step);
        }
    }

    /** A solid-colour photo file of the given size. */
    protected static String photo(int width, int height, int color) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        // Each call makes a new temporary PNG, so every pick:path step gets a fresh file.
        File file = File.createTempFile("photo", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    protected static File gallery() {
        return new File(Environment.getExternalStorageDirectory(), "JPhotoArtist/Gallery");
    }

    protected static long rows(String table) {
        SQLiteDatabase db = new DatabaseHelper(RuntimeEnvironment.getApplication()).getReadableDatabase();
        // Opens the database through the app's own DatabaseHelper, so the count is what the app
        // itself wrote.
        return DatabaseUtils.queryNumEntries(db, table);
    }

    protected <T extends View> T view(int id) {
        // Searches only the top activity; the result is cast to whatever view type the caller
        // expects.
        return host.top().findViewById(id);
    }
}

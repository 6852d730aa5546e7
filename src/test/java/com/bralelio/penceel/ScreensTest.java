/*
 * Checks the screens around the editors: the privacy page, the saved-work list, the store link of
 * the magic tile and the final screen's share and home buttons. Intents aimed outside the app are
 * read from host.outside, newest last, and the final screen is reached through the sketch flow.
 */
package com.bralelio.penceel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;

import com.bralelio.penceel.Bewarsi.MukliMuchkonduKutko;
import com.bralelio.penceel.Bewarsi.SaakThikaMuchapp;
import com.bralelio.penceel.Bewarsi.SooleMaga;
import com.bralelio.penceel.Gaandu.HomeFragment;
import com.bralelio.penceel.Gaandu.PrivacyFragment;
import com.bralelio.penceel.HaramJada.AppState;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

/** The privacy page, my work, the magic tile and the final screen. */
public class ScreensTest extends AppTest {

    /**
     * Gives the newest outside intent; it throws IndexOutOfBoundsException if none was recorded.
     */
    Intent lastOutside() {
        return host.outside.get(host.outside.size() - 1);
    }

    @Test
    public void privacyShowsThePolicyPage() throws Exception {
        steps("launch", "click:txtPrivacy");
        assertTrue(host.fragment() instanceof PrivacyFragment);
        assertEquals("file:///android_asset/Jike Inc.html", shadowOf((WebView) view(R.id.webView)).getLastLoadedUrl());
        // Opening the asset proves the page the WebView loads exists, since open throws
        // IOException for a missing file.
        RuntimeEnvironment.getApplication().getAssets().open("Jike Inc.html").close();
        steps("back");
        assertTrue(host.fragment() instanceof HomeFragment);
    }

    @Test
    public void myWorkListsSavedImagesAndOpensOne() throws Exception {
        // A 40×40 JPEG is written into the gallery before launch, so My Work must list exactly
        // that one file.
        gallery().mkdirs();
        File saved = new File(gallery(), "photox_1234567.jpg");
        try (FileOutputStream out = new FileOutputStream(saved)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        steps("launch", "click:txtMyWork");
        assertTrue(host.top() instanceof SaakThikaMuchapp);
        assertEquals(1, ((RecyclerView) view(R.id.MyWorkRecyclerView)).getAdapter().getItemCount());
        steps("click:AddIcon");
        assertTrue(host.top() instanceof MukliMuchkonduKutko);
        assertEquals(saved.getPath(), host.top().getIntent().getStringExtra("FinalURI"));
        // Width 40 shows the final bitmap came from the listed file.
        assertEquals(40, AppState.FinalBitmap.getWidth());
        // Two Backs go from the final screen to My Work and then to home.
        steps("back", "back");
        assertTrue(host.top() instanceof SooleMaga);
    }

    @Test
    public void magicTileOpensItsStorePage() throws Exception {
        steps("launch", "click:img_magic");
        assertEquals(Intent.ACTION_VIEW, lastOutside().getAction());
        assertEquals(Uri.parse("market://details?id=com.photostud.shimmer"), lastOutside().getData());
    }

    @Test
    public void finalScreenSharesTheFileAndGoesHome() throws Exception {
        steps("launch", "click:img_sketch", "pick:" + photo(60, 30, Color.RED), "click:imgButtonImage", "click:imgButtonImage");
        String path = host.top().getIntent().getStringExtra("FinalURI");
        steps("click:txtShare");
        // The share is wrapped in a chooser, so the ACTION_SEND intent is read from its
        // EXTRA_INTENT.
        Intent share = lastOutside().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The stream must be the file URI of the saved path that the final screen was given.
        assertEquals(Uri.fromFile(new File(path)), share.getParcelableExtra(Intent.EXTRA_STREAM));
        steps("click:txtHome");
        assertTrue(host.top() instanceof SooleMaga);
        assertTrue(host.fragment() instanceof HomeFragment);
    }
}

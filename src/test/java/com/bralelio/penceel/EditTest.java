/*
 * Exercises each photo editor end to end through AppTest's scripted steps ("launch",
 * "click:id[:index]", "pick:photo", "back"). After each step it reads the top activity or
 * fragment, static AppState fields and the gallery folder. The flows open a tile, pick a generated
 * photo, pass through one or two editor screens with imgButtonImage and then reach the final
 * screen, where assertSavedAndShown checks the result. Other tests pin down the rules the editors
 * keep: photo scaling, the shape mask, opacity levels, the filter list, rotation and Back.
 */
package com.bralelio.penceel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.bralelio.penceel.Bessha.ShapeFilterFragment;
import com.bralelio.penceel.Bessha.ShapeFragment;
import com.bralelio.penceel.Bewarsi.MukliMuchkonduKutko;
import com.bralelio.penceel.Bewarsi.SooleMaga;
import com.bralelio.penceel.Chichi.SketchFragment;
import com.bralelio.penceel.Chichi.FilterFragment;
import com.bralelio.penceel.Gaandu.ShapeGridFragment;
import com.bralelio.penceel.HaramJada.AppState;
import com.bralelio.penceel.HaramJada.AppPreferences;
import com.bralelio.penceel.Kuttiya.FrameFilterFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageToneCurveFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageView;

/** Sketch, blend, frames and shapes: pick a photo, edit it, save it; and the rules those editors rest on. */
public class EditTest extends AppTest {

    /** The saved JPEG is the one the final screen names and shows. */
    void assertSavedAndShown() {
        // Fails unless exactly one file is in gallery(), so each test can save only once before
        // calling it, and the single file must be a decodable image whose path is the FinalURI
        // extra.
        assertTrue(host.top() instanceof MukliMuchkonduKutko);
        File[] saved = gallery().listFiles();
        assertEquals(1, saved.length);
        assertEquals(saved[0].getPath(), host.top().getIntent().getStringExtra("FinalURI"));
        assertNotNull(BitmapFactory.decodeFile(saved[0].getPath()));
        // assertSame checks identity: the final ImageView must draw the very Bitmap object held in
        // AppState.FinalBitmap, not an equal copy.
        assertSame(AppState.FinalBitmap, ((BitmapDrawable)
                ((ImageView) view(R.id.imgFinal)).getDrawable()).getBitmap());
    }

    @Test
    public void pencilSketchIsSavedThroughTheFilterStep() throws Exception {
        // The sketch flow has two screens: the first imgButtonImage click moves from
        // SketchFragment to FilterFragment, and the second saves.
        steps("launch", "click:img_sketch", "pick:" + photo(200, 100, Color.BLUE));
        assertTrue(host.fragment() instanceof SketchFragment);
        steps("click:imgButtonImage");
        assertTrue(host.fragment() instanceof FilterFragment);
        steps("click:imgButtonImage");
        assertSavedAndShown();
    }

    @Test
    public void blendIsSaved() throws Exception {
        steps("launch", "click:img_blend", "pick:" + photo(200, 100, Color.RED));
        // The GPUImageView's first child is cast to ImageView; the cast fails if the view holds
        // anything else there.
        ImageView shown = (ImageView) ((GPUImageView) view(R.id.MainGPUImageView)).getChildAt(0);
        assertSame("the sketch runs on the photo", AppState.bitmap, ((BitmapDrawable) shown.getDrawable()).getBitmap());
        // FL_Multiply picks a blend mode before saving, so the save runs with a blend applied.
        steps("click:FL_Multiply", "click:imgButtonImage");
        assertSavedAndShown();
    }

    @Test
    public void frameIsShownAndSaved() throws Exception {
        // AddIcon:4 taps the fifth grid item. Its pip id is stored as "4", while the frame shown
        // is f5, so item index n maps to drawable f(n+1).
        steps("launch", "click:img_frame", "click:AddIcon:4", "pick:" + photo(200, 100, Color.GREEN));
        assertEquals("4", new AppPreferences(RuntimeEnvironment.getApplication()).getPipId());
        assertEquals(R.drawable.f5, shadowOf(((ImageView) view(R.id.imgFrame)).getDrawable()).getCreatedFromResId());
        steps("click:imgButtonImage");
        assertTrue(host.fragment() instanceof FrameFilterFragment);
        // Recreating the newest activity imitates a rotation, and settle lets it rebuild before
        // the fragment is checked.
        host.activities.get(host.activities.size() - 1).recreate();
        host.settle();
        assertTrue("turning the device keeps the step", host.fragment() instanceof FrameFilterFragment);
        steps("click:imgButtonImage");
        assertSavedAndShown();
    }

    @Test
    public void shapeMasksThePhotoAndIsSaved() throws Exception {
        steps("launch", "click:img_Shape", "click:AddIcon:0", "pick:" + photo(200, 100, Color.GREEN));
        assertTrue(host.fragment() instanceof ShapeFragment);
        View masked = view(R.id.imgMaskableFrameLayout);
        // The masked layout is drawn into its own ARGB bitmap so that per-pixel alpha can be read
        // back.
        Bitmap drawn = Bitmap.createBitmap(masked.getWidth(), masked.getHeight(), Bitmap.Config.ARGB_8888);
        masked.draw(new Canvas(drawn));
        // With shape 0, the corner pixel (1,1) must be fully transparent and the centre fully
        // opaque.
        assertEquals("outside the shape", 0, Color.alpha(drawn.getPixel(1, 1)));
        assertEquals("inside the shape", 255, Color.alpha(drawn.getPixel(drawn.getWidth() / 2, drawn.getHeight() / 2)));
        steps("click:imgButtonImage");
        assertTrue(host.fragment() instanceof ShapeFilterFragment);
        steps("click:imgButtonImage");
        assertSavedAndShown();
    }

    @Test
    public void pickedPhotoIsScaledToTheDisplayWidth() throws Exception {
        // A 1000×500 photo is larger than the display, so it exercises scaling. On a display 480
        // wide the result must be 480×240, keeping the 2:1 ratio.
        steps("launch", "click:img_Shape", "click:AddIcon:0", "pick:" + photo(1000, 500, Color.GREEN));
        int width = host.top().getWindowManager().getDefaultDisplay().getWidth();
        assertEquals(width, AppState.bitmap.getWidth());
        assertEquals(width / 2, AppState.bitmap.getHeight());
        // After a pick, bitmap and Original are the same object, not two copies.
        assertSame(AppState.bitmap, AppState.Original);
        steps("back");
        assertTrue(host.fragment() instanceof ShapeGridFragment);
    }

    @Test
    public void sketchOpacityLevels() throws Exception {
        steps("launch", "click:img_sketch", "pick:" + photo(200, 100, Color.BLUE));
        // Alphas pair by index with buttons. Because the clicks run in sequence, each level must
        // be a fixed value rather than relative to the last one (192 then 128, not 192 halved),
        // and imgOriginal restores 255.
        int[] alphas = {192, 128, 65, 25, 255};
        String[] buttons = {"imgOpacity1", "imgOpacity2", "imgOpacity3", "imgOpacity4", "imgOriginal"};
        for (int i = 0; i < buttons.length; i++) {
            host.click(buttons[i], 0);
            assertEquals(buttons[i], alphas[i], ((ImageView) view(R.id.MainImageView)).getImageAlpha());
        }
    }

    @Test
    public void filterStepAppliesTheTappedFilter() throws Exception {
        // text1:2 taps the third filter in the list. A tone curve with more than two red control
        // points shows it was read from its curve file rather than left at the default.
        steps("launch", "click:img_sketch", "pick:" + photo(200, 100, Color.BLUE), "click:imgButtonImage", "click:text1:2");
        GPUImageToneCurveFilter curve = (GPUImageToneCurveFilter) ((GPUImageView) view(R.id.MainGPUImageView)).getFilter();
        assertTrue("read from alice_in_wonderland", curve.getRedControlPoints().length > 2);
        steps("click:text1:0");
        // Comparing exact classes rules out any subclass: the first item must give a plain
        // GPUImageFilter.
        assertEquals(GPUImageFilter.class, ((GPUImageView) view(R.id.MainGPUImageView)).getFilter().getClass());
    }

    @Test
    public void backFromEachEditorGoesHome() throws Exception {
        steps("launch");
        for (String tile : new String[]{"img_sketch", "img_blend", "img_frame"}) {
            steps("click:" + tile);
            // Only the frame tile asks for a frame before the picker, hence the extra tap.
            if (tile.equals("img_frame")) {
                steps("click:AddIcon:0");
            }
            steps("pick:" + photo(200, 100, Color.BLUE), "back");
            // Each loop pass starts the next tile from SooleMaga, so a Back that lands anywhere
            // else also breaks the following tiles.
            assertTrue(tile, host.top() instanceof SooleMaga);
        }
    }
}

/*
 * Exercises the colour sketch editor through AppHost and calls some of its members directly. open
 * resets the static Counter, launches the app, taps the colour sketch entry and answers the
 * gallery pick with a 200 by 100 green photo, returning the fragment shown. The tests then check
 * saving to the gallery, the black-and-white threshold, back through the panels, each list's own
 * selection, overlay opacity and a gallery path blocked by a file.
 */
package com.bralelio.penceel.BogaKhaa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.View;
import android.widget.SeekBar;

import com.bralelio.penceel.AppTest;
import com.bralelio.penceel.Bewarsi.MukliMuchkonduKutko;
import com.bralelio.penceel.Bewarsi.SooleMaga;
import com.bralelio.penceel.BogaKhaa.Booni.ChodonBoiraagi;
import com.bralelio.penceel.BogaKhaa.ChodonIdli.BlendAdapter;
import com.bralelio.penceel.R;

import it.sephiroth.android.library.widget.HListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/** The colour sketch editor and the rules it rests on. */
public class ColourSketchTest extends AppTest {

    ColorSketchFragment open() throws Exception {
        // Counter is static, so it is reset before each open to keep one test's count out of the
        // next.
        ColorSketchFragment.Counter = 0;
        steps("launch", "click:img_colorSketch", "pick:" + photo(200, 100, Color.GREEN));
        return (ColorSketchFragment) host.fragment();
    }

    @Test
    public void colourSketchIsSaved() throws Exception {
        open();
        // imgButtonImage is clicked twice; the test then expects MukliMuchkonduKutko on top and
        // exactly one saved file, whose path arrives as the FinalURI extra.
        steps("click:LL_Blend", "click:small_filter:2", "click:imgButtonImage", "click:imgButtonImage");
        assertTrue(host.top() instanceof MukliMuchkonduKutko);
        File[] saved = gallery().listFiles();
        assertEquals(1, saved.length);
        assertEquals(saved[0].getPath(), host.top().getIntent().getStringExtra("FinalURI"));
    }

    @Test
    public void blackAndWhiteThresholdKeepsAlpha() {
        Bitmap in = Bitmap.createBitmap(5, 1, Bitmap.Config.ARGB_8888);
        // The cases sit at the threshold: grey 101 goes black and grey 102 white, pure red goes
        // black, pure green white, and a half-transparent green turns white but keeps its alpha of
        // 128.
        int[] colours = {Color.rgb(101, 101, 101), Color.rgb(102, 102, 102), Color.RED, Color.GREEN, Color.argb(128, 0, 255, 0)};
        in.setPixels(colours, 0, 5, 0, 0, 5, 1);
        Bitmap out = new ColorSketchFragment().ConvertIntoBlackAndWhite(in);
        int[] expected = {Color.BLACK, Color.WHITE, Color.BLACK, Color.WHITE, Color.argb(128, 255, 255, 255)};
        for (int i = 0; i < expected.length; i++) {
            assertEquals("pixel " + i, expected[i], out.getPixel(i, 0));
        }
    }

    @Test
    public void backClosesEachPanelThenGoesHome() throws Exception {
        open();
        String[] menus = {"LL_Vignette", "LL_Blend", "LL_Natural", "LL_Texture"};
        // Each panel sits at the same index as its menu button, so back must hide that panel and
        // show the main menu again before the next menu is tried.
        int[] panels = {R.id.LL_Seekbar, R.id.toolbar_area, R.id.natural_area, R.id.texture_area};
        for (int i = 0; i < menus.length; i++) {
            steps("click:" + menus[i]);
            assertEquals(menus[i], View.VISIBLE, view(panels[i]).getVisibility());
            steps("back");
            assertEquals(menus[i], View.GONE, view(panels[i]).getVisibility());
            assertEquals(View.VISIBLE, view(R.id.LL_MainMenu).getVisibility());
        }
        // With every panel closed, one more back leaves the editor and returns to SooleMaga.
        steps("back");
        assertTrue(host.top() instanceof SooleMaga);
    }

    @Test
    public void eachOverlayListKeepsItsOwnSelection() throws Exception {
        ColorSketchFragment fragment = open();
        steps("click:LL_Natural", "click:small_filter:3");
        // Natural item 3 sets n3 as the overlay, and only the natural list's adapter marks item 3
        // as selected.
        assertEquals(R.drawable.n3, fragment.LastBlendResource);
        assertEquals(3, ((BlendAdapter) ((HListView) view(R.id.natural_list)).getAdapter()).getSelectFilter());
        assertEquals(0, ((BlendAdapter) ((HListView) view(R.id.blend_List)).getAdapter()).getSelectFilter());
        // After going back and opening the blend list, its item 3 must still give img3 even though
        // the natural list last chose index 3.
        steps("back", "click:LL_Blend", "click:small_filter:3");
        assertEquals("the blend list still reacts to its own item 3", R.drawable.img3, fragment.LastBlendResource);
    }

    @Test
    public void opacityFadesTheChosenOverlayAndLeavesTheVignette() throws Exception {
        ColorSketchFragment fragment = open();
        // Sets a vignette and the natural overlay n1, each confirmed with imgButtonImage, then
        // opens the blend panel whose seek bar sets opacity.
        steps("click:LL_Vignette", "click:imgButtonImage", "click:LL_Natural", "click:small_filter:1",
                "click:imgButtonImage", "click:LL_Blend");
        SeekBar opacity = view(R.id.seekBarMargin);
        opacity.setProgress(128);
        // setProgress does not call the stop-tracking callback, so it is called by hand to apply
        // the value.
        fragment.onStopTrackingTouch(opacity);
        host.settle();
        // The vignette's stored value must stay 5 after the opacity change.
        assertEquals(5f, fragment.PrevVignette, 0);
        int overlay = fragment.blendFilter.getBitmap().getPixel(10, 10);
        int natural = BitmapFactory.decodeResource(fragment.getResources(), R.drawable.n1).getPixel(10, 10);
        // The overlay's alpha is expected to scale by 128/255; for example a source alpha of 255
        // gives 255*128/255 = 128, within 1, while each colour channel may differ by up to 4.
        assertEquals(Color.alpha(natural) * 128 / 255, Color.alpha(overlay), 1);
        assertEquals(Color.red(natural), Color.red(overlay), 4);
        assertEquals(Color.green(natural), Color.green(overlay), 4);
        assertEquals(Color.blue(natural), Color.blue(overlay), 4);
    }

    @Test
    public void unwritableGalleryClosesTheDialogAndStays() throws Exception {
        open();
        // A plain file is created where the gallery's parent folder belongs, so the gallery folder
        // cannot be made.
        File folder = gallery().getParentFile();
        folder.getParentFile().mkdirs();
        assertTrue(folder.createNewFile());
        steps("click:imgButtonImage");
        // After the failed save the latest dialog must be closed and the editor ChodonBoiraagi
        // must still be on top.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(host.top() instanceof ChodonBoiraagi);
    }
}

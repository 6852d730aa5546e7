/*
 * Turns AppState.bitmap into a thresholded black-and-white sketch, lets the user tint it with
 * screen-blended overlays, a vignette and an overlay opacity, and saves the rendered result.
 * onCreateView converts the image and hands it to a GPUImageView, and FindControls wires the views
 * and calls setFilters, which chains saturation, screen blend and vignette filters into one group.
 * Menu clicks and back presses move between the main menu and four panels through flyOut and
 * flyIn, and the static Counter records which panel is open. A list pick replaces
 * LastBlendResource and rebuilds the group, the opacity seekbar fades that overlay on a background
 * task, and saving captures the view, writes a JPEG and passes its path to the next screen. Ad
 * callbacks run beside this flow and fall back from Facebook placements to AdMob ones on error.
 */
package com.bralelio.penceel.BogaKhaa;

import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.NativeExpressAdView;
import com.bralelio.penceel.BabaChodaRendi.AddOptimization;
import com.bralelio.penceel.Bewarsi.MukliMuchkonduKutko;
import com.bralelio.penceel.Bewarsi.SooleMaga;
import com.bralelio.penceel.FilterTools;
import com.bralelio.penceel.BogaKhaa.Booni.ChodonBoiraagi;
import com.bralelio.penceel.BogaKhaa.ChodonIdli.BlendAdapter;
import com.bralelio.penceel.BogaKhaa.ChodonIdli.NatureAdapter;
import com.bralelio.penceel.BogaKhaa.ChodonIdli.TextureAdapter;
import com.bralelio.penceel.HaramJada.AppState;
import com.bralelio.penceel.R;

import it.sephiroth.android.library.widget.AdapterView;
import it.sephiroth.android.library.widget.HListView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

import jp.co.cyberagent.android.gpuimage.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageScreenBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageTwoInputFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageView;
import jp.co.cyberagent.android.gpuimage.GPUImageVignetteFilter;

/**
 * Acts as its own click, seekbar and Facebook interstitial listener, so every button, both
 * seekbars and the ad callbacks are dispatched through the overridden methods of this one
 * instance.
 */
public class ColorSketchFragment extends Fragment implements View.OnClickListener,
        SeekBar.OnSeekBarChangeListener, InterstitialAdListener {
    /**
     * Static so that the static ManageBackPress, flyOut and flyIn can reach these views; they
     * point at the views of the most recently inflated layout and stay null until FindControls
     * runs.
     */
    static LinearLayout LL_MainMenu;
    static LinearLayout LL_Seekbar;
    public static LinearLayout fragment_padding;
    static ImageView imgButtonImage;

    static LinearLayout toolbar_area;
    static LinearLayout texture_area;
    static LinearLayout natural_area;
    RelativeLayout drawing_view_container;
    LinearLayout LL_Blend;
    LinearLayout LL_Vignette;
    LinearLayout LL_Texture;
    LinearLayout LL_Natural;
    ImageView ic_clear;
    ImageView ic_clear_margin;
    /**
     * Code for the open panel: 0 main menu, 1 vignette seekbar, 2 blend list, 3 nature list, 4
     * texture list. onClick and ManageBackPress both read it to decide whether the check button
     * saves or Back leaves the screen.
     */
    static int Counter = 0;
    /**
     * Starts at 2 and is changed only by showInterstitialAds, which increments it.
     */
    static int AddCounter = 2;
    /**
     * The static animation helpers and the reset dialog load resources through this context.
     */
    private static android.content.Context mContext;
    /**
     * Shared by flyOut and flyIn; each call replaces it, and their end listeners clear the
     * listener through this field rather than through their own parameter.
     */
    private static Animation animation;
    GPUImageView MainGPUImageView;
    SeekBar seekBarMargin;
    TextView txtMarginProgressValue;
    SeekBar seekbar;
    ImageView imgReset;
    HListView blend_List;
    HListView natural_list;
    HListView texture_list;
    /**
     * Rebuilt together by setFilters; the two adjusters below wrap the saturation and vignette
     * instances from the latest rebuild.
     */
    GPUImageSaturationFilter saturationFilter;
    GPUImageVignetteFilter vignetteFilter;
    GPUImageTwoInputFilter blendFilter;
    GPUImageFilterGroup filterGroup;
    private FilterTools.FilterAdjuster mSaturationFilterAdjuster;
    private FilterTools.FilterAdjuster mVignetteFilterAdjuster;
    /**
     * Always the dialog from the latest showProgress call; every dismiss in this class closes that
     * one.
     */
    ProgressDialog dia;

    int DisplayWidth;

    /**
     * Overlays for the blend list, 16 entries; a list position is used directly as the index, and
     * entry 0, shared by all three arrays, is what reset restores.
     */
    int[] blends = {R.drawable.ic_full_transperent, R.drawable.img1, R.drawable.img2, R.drawable.img3,
            R.drawable.img4, R.drawable.img5, R.drawable.img6, R.drawable.img7,
            R.drawable.img8, R.drawable.img9, R.drawable.img10, R.drawable.img11,
            R.drawable.img12, R.drawable.img13, R.drawable.img14, R.drawable.img15};

    /**
     * 24 entries, indexed directly by texture list position.
     */
    int[] textures = {R.drawable.ic_full_transperent, R.drawable.sm1, R.drawable.sm2, R.drawable.sm3,
            R.drawable.sm4, R.drawable.sm5, R.drawable.sm6, R.drawable.sm7,
            R.drawable.sm8, R.drawable.sm9, R.drawable.sm10, R.drawable.sm11,
            R.drawable.sm12, R.drawable.sm13, R.drawable.sm14, R.drawable.sm15,
            R.drawable.sm16, R.drawable.sm17, R.drawable.sm18, R.drawable.sm19,
            R.drawable.sm20, R.drawable.sm21, R.drawable.sm22, R.drawable.sm23};

    /**
     * 21 entries, indexed directly by nature list position.
     */
    int[] natures = {R.drawable.ic_full_transperent, R.drawable.n1, R.drawable.n2, R.drawable.n3,
            R.drawable.n4, R.drawable.n5, R.drawable.n6, R.drawable.n7,
            R.drawable.n8, R.drawable.n9, R.drawable.n10, R.drawable.n11,
            R.drawable.n12, R.drawable.n13, R.drawable.n14, R.drawable.n15,
            R.drawable.n16, R.drawable.n17, R.drawable.n18, R.drawable.n19, R.drawable.n20};

    /**
     * PrevVignette holds the last vignette seekbar value (0 to 75) and is pushed into the vignette
     * adjuster when a panel opens; 5 is both its start value and the value reset restores.
     */
    float PrevThreshold = 50f, PrevLevel = 50f, PrevVignette = 5;
    /**
     * Gates onProgressChanged and the clear button; only the Vignette panel assigns it.
     */
    String FilterCase = "";

    /**
     * Resource of the overlay picked last from any of the three lists; setFilters decodes it and
     * BlendOpacityImage fades it, so a pick in one list replaces a pick in another.
     */
    int LastBlendResource = blends[0];
    /**
     * Rendered into template_container by onAdLoaded when the native placement loads.
     */
    public static NativeAd nativeAd;
    /**
     * FindControls must run before the container is sized and before setImage, because both use
     * views it looks up and it installs the filter group the image is rendered through.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.result_fragment, container, false);
        try {
            AdSettings.addTestDevice(AppState.TestDeviceFB);
            AddOptimization.loadADAudiounce();

            FindControls(v);
            DisplayWidth = getActivity().getWindowManager().getDefaultDisplay().getWidth();

            // Makes the preview area a square whose sides equal the display width.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(DisplayWidth, DisplayWidth);
            drawing_view_container.setLayoutParams(params);

            // Runs on the UI thread; a 1080x1080 source means 1,166,400 pixel reads. If
            // AppState.bitmap is null, the outer catch logs it and the view is returned with no
            // image.
            AppState.BlurBitmapTemp = ConvertIntoBlackAndWhite(AppState.bitmap);
            MainGPUImageView.setImage(AppState.BlurBitmapTemp);

            // Assigned only after the conversion above succeeds; an exception there jumps to the
            // outer catch and leaves mContext as it was.
            mContext = getActivity();
            try {
                AdSettings.addTestDevice(AppState.TestDeviceFB);

                // The banner container is filled on load: the Facebook banner is added directly,
                // while an AdMob banner from the error path replaces whatever the container holds.
                final RelativeLayout BannerContainer = (RelativeLayout) v.findViewById(R.id.adViewContainer);
                final com.facebook.ads.AdView adView = new com.facebook.ads.AdView(getContext(), AppState.BG_Banner_KEY, AdSize.BANNER_HEIGHT_50);
                adView.setAdListener(new com.facebook.ads.AdListener() {
                    @Override
                    public void onError(Ad ad, AdError adError) {
                        // Fall back to an AdMob banner when the Facebook banner fails
                        if (ad.getPlacementId().equals("" + AppState.BG_Banner_KEY)) {
                            try {
                                final com.google.android.gms.ads.AdView googleAdView = new com.google.android.gms.ads.AdView(getContext());
                                googleAdView.setAdSize(com.google.android.gms.ads.AdSize.SMART_BANNER);
                                googleAdView.setAdUnitId(AppState.AM_BANNER_ON_HOME);
                                // Like every AdMob request in this class, it marks
                                // AppState.TestDeviceID as a test device.
                                AdRequest request = new AdRequest.Builder().addTestDevice(AppState.TestDeviceID).build();
                                googleAdView.loadAd(request);
                                googleAdView.setAdListener(new com.google.android.gms.ads.AdListener() {
                                    @Override
                                    public void onAdLoaded() {
                                        super.onAdLoaded();
                                        try {
                                            // Clearing first keeps a single banner in the
                                            // container.
                                            BannerContainer.removeAllViews();
                                            BannerContainer.addView(googleAdView);
                                        } catch (Exception w) {
                                            w.printStackTrace();
                                        }
                                    }

                                    @Override
                                    public void onAdFailedToLoad(int errorCode) {
                                        super.onAdFailedToLoad(errorCode);
                                    }
                                });

                            } catch (Exception ww) {

                            }
                        }
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        // Added without clearing the container first.
                        BannerContainer.addView(adView);
                    }

                    @Override
                    public void onAdClicked(Ad ad) {

                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }
                });
                adView.loadAd();
            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception w) {
            w.printStackTrace();
        }
        return v;
    }

    /**
     * Binds every view from the inflated layout, makes this fragment their listener, and ends by
     * building the filter group and the three lists. The static fields are overwritten on each
     * call, so they always reflect the latest view.
     */
    private void FindControls(View v) {
        LL_MainMenu = (LinearLayout) v.findViewById(R.id.LL_MainMenu);
        LL_Blend = (LinearLayout) v.findViewById(R.id.LL_Blend);
        LL_Vignette = (LinearLayout) v.findViewById(R.id.LL_Vignette);
        LL_Texture = (LinearLayout) v.findViewById(R.id.LL_Texture);
        LL_Natural = (LinearLayout) v.findViewById(R.id.LL_Natural);

        toolbar_area = (LinearLayout) v.findViewById(R.id.toolbar_area);
        texture_area = (LinearLayout) v.findViewById(R.id.texture_area);
        natural_area = (LinearLayout) v.findViewById(R.id.natural_area);
        LL_Seekbar = (LinearLayout) v.findViewById(R.id.LL_Seekbar);

        blend_List = (HListView) v.findViewById(R.id.blend_List);
        texture_list = (HListView) v.findViewById(R.id.texture_list);
        natural_list = (HListView) v.findViewById(R.id.natural_list);
        MainGPUImageView = (GPUImageView) v.findViewById(R.id.MainGPUImageView);

        TextView txtHeaderName = (TextView) v.findViewById(R.id.txtHeaderName);
        // createFromAsset throws when the font file is missing, which would skip the rest of
        // FindControls through onCreateView's catch.
        Typeface myTypeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/the unseen.ttf");

        txtHeaderName.setTypeface(myTypeface);

        drawing_view_container = (RelativeLayout) v.findViewById(R.id.drawing_view_container);
        drawing_view_container.setDrawingCacheEnabled(true);
        drawing_view_container.buildDrawingCache();

        ic_clear = (ImageView) v.findViewById(R.id.ic_clear);
        imgButtonImage = (ImageView) v.findViewById(R.id.imgButtonImage);
        imgReset = (ImageView) v.findViewById(R.id.imgReset);
        seekbar = (SeekBar) v.findViewById(R.id.seekbar);

        LL_Blend.setOnClickListener(this);
        LL_Vignette.setOnClickListener(this);
        LL_Texture.setOnClickListener(this);
        LL_Natural.setOnClickListener(this);

        ic_clear.setOnClickListener(this);
        imgReset.setOnClickListener(this);
        imgButtonImage.setOnClickListener(this);

        seekbar.setOnSeekBarChangeListener(this);

        fragment_padding = (LinearLayout) v.findViewById(R.id.fragment_padding);

        ic_clear_margin = (ImageView) v.findViewById(R.id.ic_clear_margin);
        seekBarMargin = (SeekBar) v.findViewById(R.id.seekBarMargin);
        txtMarginProgressValue = (TextView) v.findViewById(R.id.txtMarginProgressValue);
        seekBarMargin.setOnSeekBarChangeListener(this);
        // Max 255 matches the alpha byte that adjustOpacity writes; starting at 255 with "100%"
        // means the overlay begins fully opaque.
        seekBarMargin.setMax(255);
        seekBarMargin.setProgress(255);
        txtMarginProgressValue.setText("100%");

        // setFilters needs MainGPUImageView and BlendFilterToolBar needs the three lists, all
        // bound above.
        setFilters();
        BlendFilterToolBar();
    }

    /**
     * Builds a fresh saturation, screen-blend and vignette chain and installs it on the view. Each
     * call discards the previous filters, so an overlay faded by BlendOpacityImage and a vignette
     * set through the old adjuster give way to the constructor values until adjust or a new fade
     * runs again.
     */
    private void setFilters() {

        saturationFilter = new GPUImageSaturationFilter(1.0f);
        mSaturationFilterAdjuster = new FilterTools.FilterAdjuster(saturationFilter);

        blendFilter = new GPUImageScreenBlendFilter();
        // Decodes LastBlendResource at full opacity as the blend's second input.
        blendFilter.setBitmap(BitmapFactory.decodeResource(getResources(), LastBlendResource));

        PointF centerPoint = new PointF();
        centerPoint.x = 0.5f;
        centerPoint.y = 0.5f;

        float[] vignetteColor = {0.0f, 0.0f, 0.0f};
        // Centred at (0.5, 0.5) with black as the vignette colour, starting from start 0.0 and end
        // 1.0.
        vignetteFilter = new GPUImageVignetteFilter(centerPoint, vignetteColor, 0.0f, 1.0f);
        mVignetteFilterAdjuster = new FilterTools.FilterAdjuster(vignetteFilter);

        filterGroup = new GPUImageFilterGroup();
        // The order of addition is the order of rendering: saturation first, then the overlay
        // blend, then the vignette on top.
        filterGroup.addFilter(saturationFilter);
        filterGroup.addFilter(blendFilter);
        filterGroup.addFilter(vignetteFilter);
        MainGPUImageView.setFilter(filterGroup);
    }

    /**
     * Thresholds each pixel's weighted luminance at 100, so every pixel becomes pure white or pure
     * black while its alpha is kept. For example, (200, 100, 50) gives 59.78 + 58.70 + 5.70 =
     * 124.18, cast to 124, which becomes 255. A mid grey of (100, 100, 100) gives 99.99, cast to
     * 99, which becomes 0, because these weights sum to 0.9999.
     */
    public Bitmap ConvertIntoBlackAndWhite(Bitmap bitmapIn) {
        int width = bitmapIn.getWidth();
        int height = bitmapIn.getHeight();

        Bitmap bitmapOut = Bitmap.createBitmap(width, height, bitmapIn.getConfig());

        // Walks column by column with one getPixel and one setPixel per pixel, so the cost grows
        // with width times height.
        for (int i = 0; i < width; i++) {
            for (int j = 0; j < height; j++) {
                int pixel = bitmapIn.getPixel(i, j);
                int alpha = Color.alpha(pixel);
                int red = Color.red(pixel);
                int green = Color.green(pixel);
                int blue = Color.blue(pixel);
                int gray = (int) (0.2989 * red + 0.5870 * green + 0.1140 * blue);

                if (gray > 100)
                    gray = 255;
                else
                    gray = 0;

                bitmapOut.setPixel(i, j, Color.argb(alpha, gray, gray, gray));
            }
        }

        return bitmapOut;
    }

    /**
     * Sets grey levels of 100 or less to 0 and keeps lighter ones, so shadows go black while
     * lighter tones stay grey; (80, 80, 80) becomes 0 and (150, 150, 150) stays grey near 150.
     * Unlike ConvertIntoBlackAndWhite, these weights sum to 1.
     */
    private static Bitmap ConvertIntoGray(Bitmap bm) {
        // get image size
        int width = bm.getWidth();
        int height = bm.getHeight();

        Bitmap bmOut = Bitmap.createBitmap(width, height, bm.getConfig());

        int pixel;
        int alpha;
        int gray;
        for (int i = 0; i < width; i++) {
            for (int j = 0; j < height; j++) {
                // get pixel color
                pixel = bm.getPixel(i, j);

                alpha = Color.alpha(pixel);
                int green = Color.green(pixel);
                int blue = Color.blue(pixel);
                int red = Color.red(pixel);
                gray = (int) (0.299 * red + 0.587 * green + 0.114 * blue);

                if (gray <= 100) {
                    gray = 0;
                }

                bmOut.setPixel(i, j, Color.argb(alpha, gray, gray, gray));
            }
        }
        return bmOut;
    }

    /**
     * Desaturates without thresholding, so intermediate greys survive. It copies the source into a
     * mutable ARGB_8888 bitmap and draws that copy back over itself through a saturation-0 colour
     * matrix, which leaves the input bitmap untouched.
     */
    private Bitmap convertColorIntoBlackAndWhiteImage(Bitmap orginalBitmap) {

        ColorMatrix colorMatrix = new ColorMatrix();
        colorMatrix.setSaturation(0);

        ColorMatrixColorFilter colorMatrixFilter = new ColorMatrixColorFilter(
                colorMatrix);

        Bitmap blackAndWhiteBitmap = orginalBitmap.copy(
                Bitmap.Config.ARGB_8888, true);

        Paint paint = new Paint();
        paint.setColorFilter(colorMatrixFilter);

        Canvas canvas = new Canvas(blackAndWhiteBitmap);
        canvas.drawBitmap(blackAndWhiteBitmap, 0, 0, paint);

        return blackAndWhiteBitmap;
    }

    /**
     * Each listener acts only when the tapped position differs from that adapter's current
     * selection, so tapping the selected item again does not rebuild the filters. Selection is
     * tracked per adapter: a pick in one list does not clear the highlight in the others, though
     * LastBlendResource holds only the newest pick.
     */
    private void BlendFilterToolBar() {
        final BlendAdapter adapter = new BlendAdapter(getActivity());
        final NatureAdapter adapter1 = new NatureAdapter(getActivity());
        final TextureAdapter adapter2 = new TextureAdapter(getActivity());

        blend_List.setAdapter(adapter);
        blend_List.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View v, int i, long id) {
                if (adapter.getSelectFilter() != i) {

                    // The only effect of this call is to increment AddCounter before the rebuild.
                    showInterstitialAds();
                    adapter.setSelectFilter(i);

                    // The position must stay below blends.length (16), or the lookup throws
                    // ArrayIndexOutOfBoundsException.
                    LastBlendResource = blends[i];
                    setFilters();
                }
            }
        });

        natural_list.setAdapter(adapter1);
        natural_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View v, int i, long id) {
                if (adapter1.getSelectFilter() != i) {
                    showInterstitialAds();
                    adapter1.setSelectFilter(i);
                    // The position must stay below natures.length (21).
                    LastBlendResource = natures[i];
                    setFilters();
                }
            }
        });

        texture_list.setAdapter(adapter2);
        texture_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View v, int i, long id) {
                if (adapter2.getSelectFilter() != i) {
                    showInterstitialAds();
                    adapter2.setSelectFilter(i);
                    // The position must stay below textures.length (24).
                    LastBlendResource = textures[i];
                    setFilters();
                }
            }

        });
    }

    /**
     * Every click first goes through showInterstitialAds and hides fragment_padding; only the
     * blend panel shows it again. Opening a panel stores its code in Counter, switches the check
     * button to ic_true and animates the main menu out. The check button then either closes the
     * open panel or, from the main menu, saves.
     */
    @Override
    public void onClick(View v) {
        showInterstitialAds();
        fragment_padding.setVisibility(View.GONE);
        switch (v.getId()) {
            case R.id.LL_Blend:
                fragment_padding.setVisibility(View.VISIBLE);
                imgButtonImage.setImageResource(R.drawable.ic_true);

                // Re-applies the stored vignette to the current adjuster, because a rebuild in
                // setFilters replaces the vignette filter with its constructor values.
                if (mVignetteFilterAdjuster != null)
                    mVignetteFilterAdjuster.adjust((int) PrevVignette);

                Counter = 2;
                flyOut(LL_MainMenu, toolbar_area);
                break;
            case R.id.LL_Natural:
                imgButtonImage.setImageResource(R.drawable.ic_true);
                if (mVignetteFilterAdjuster != null)
                    mVignetteFilterAdjuster.adjust((int) PrevVignette);

                Counter = 3;
                flyOut(LL_MainMenu, natural_area);
                break;
            case R.id.LL_Texture:
                imgButtonImage.setImageResource(R.drawable.ic_true);

                if (mVignetteFilterAdjuster != null)
                    mVignetteFilterAdjuster.adjust((int) PrevVignette);

                Counter = 4;
                flyOut(LL_MainMenu, texture_area);
                break;
            case R.id.LL_Vignette:
                imgButtonImage.setImageResource(R.drawable.ic_true);
                // FilterCase is set before setProgress, so the progress callback already counts as
                // a vignette change and applies the value.
                FilterCase = "Vignette";
                Counter = 1;
                seekbar.setProgress((int) PrevVignette);
                seekbar.setMax(75);
                flyOut(LL_MainMenu, LL_Seekbar);
                break;
            case R.id.ic_clear:

                // Only the stored value changes; the seekbar and the vignette filter keep their
                // state until the next adjust call, when another panel opens or the seekbar moves.
                switch (FilterCase) {
                    case "Vignette":
                        PrevVignette = 0;
                        break;
                }
                break;
            case R.id.imgButtonImage:
                // Counter 0 means the main menu is showing, so the check button saves; any other
                // code closes that panel, returns to the menu and restores the ic_next icon.
                switch (Counter) {
                    case 0:
                        // saveImageToSD dismisses this dialog on both the written path and the
                        // write-failure path.
                        showProgress();
                        mergeAndSave();
                        break;
                    case 1:
                        Counter = 0;
                        flyOut(LL_Seekbar, LL_MainMenu);
                        imgButtonImage.setImageResource(R.drawable.ic_next);
                        break;

                    case 2:
                        Counter = 0;
                        flyOut(toolbar_area, LL_MainMenu);
                        imgButtonImage.setImageResource(R.drawable.ic_next);
                        break;
                    case 3:
                        Counter = 0;
                        flyOut(natural_area, LL_MainMenu);
                        imgButtonImage.setImageResource(R.drawable.ic_next);
                        break;
                    case 4:
                        Counter = 0;
                        flyOut(texture_area, LL_MainMenu);
                        imgButtonImage.setImageResource(R.drawable.ic_next);
                        break;
                }
                break;
            case R.id.imgReset:

                // Reset asks for confirmation first. Confirming restores the vignette value and
                // the first blend entry and rebuilds the filters, but leaves both seekbars, the
                // adapters' selections and Counter as they are.
                new SweetAlertDialog(mContext, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText("Are you sure?")
                        .setContentText("You want to Reset All Changes ...!")
                        .setCancelText("No")
                        .setConfirmText("Yes")
                        .showCancelButton(true)
                        .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.cancel();
                            }
                        }).setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        // The dialog is shown and dismissed within this same handler, around the
                        // synchronous rebuild.
                        showProgress();
                        PrevVignette = 5;
                        LastBlendResource = blends[0];
                        setFilters();
                        sDialog.cancel();
                        dia.dismiss();
                    }
                })
                        .show();
                break;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    /**
     * Fires for both seekbars and also for programmatic setProgress calls. Only the main seekbar
     * with FilterCase "Vignette" acts here, storing the value and asking the view to redraw; the
     * opacity seekbar is handled on release instead.
     */
    @Override
    public void onProgressChanged(SeekBar seekbar, int progress, boolean fromUser) {

        if (seekbar.getId() == R.id.seekbar && FilterCase.equals("Vignette")) {
            PrevVignette = progress;
            if (mVignetteFilterAdjuster != null)
                mVignetteFilterAdjuster.adjust((int) PrevVignette);
            MainGPUImageView.requestRender();
        }
    }

    /**
     * The overlay is faded once per release rather than on every step, because each run decodes
     * and copies the overlay bitmap.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

        if (seekBar.getId() == R.id.seekBarMargin) {
            try {
                new BlendOpacityImage(seekBarMargin.getProgress()).execute();
            } catch (Exception ee) {
                ee.printStackTrace();
            }
        }

    }

    /**
     * Decodes LastBlendResource, fades it to the given 0–255 opacity off the UI thread and swaps
     * it into the current blendFilter. The progress dialog covers the work, and onPostExecute
     * re-installs filterGroup so the view renders the new overlay.
     */
    private class BlendOpacityImage extends AsyncTask<Object, Integer, String> {

        /**
         * Captured when the task is built, so later seekbar moves do not affect a task already
         * running.
         */
        int progress = 0;

        public BlendOpacityImage(int progress) {
            this.progress = progress;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgress();
        }

        @Override
        protected String doInBackground(Object... arg0) {
            try {
                // Fades the overlay chosen last in any of the three lists.
                Bitmap bitmap = adjustOpacity(BitmapFactory.decodeResource(getResources(), LastBlendResource), progress);
                blendFilter.setBitmap(bitmap);
            } catch (Exception ee) {
                // On failure the old overlay stays in place, and onPostExecute still closes the
                // dialog.
                ee.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String message) {
            super.onPostExecute(message);
            dia.dismiss();
            // Setting the same group again makes the view redraw with the bitmap swapped in by
            // doInBackground.
            MainGPUImageView.setFilter(filterGroup);
        }
    }

    /**
     * DST_IN keeps the bitmap's colours and scales each pixel's alpha by the drawn colour's alpha
     * over 255. With opacity 128, a fully opaque pixel ends near alpha 128 and a pixel at alpha
     * 100 ends near 50; 255 leaves the pixel unchanged and 0 makes it fully transparent.
     */
    private Bitmap adjustOpacity(Bitmap bitmap, int opacity) {

        // Works in place on a mutable input; otherwise it paints a mutable ARGB_8888 copy, as
        // happens with bitmaps that decodeResource returns without options.
        Bitmap mutableBitmap = bitmap.isMutable()
                ? bitmap
                : bitmap.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(mutableBitmap);
        // The mask keeps only the low 8 bits, so opacity must lie in 0–255, and 256 would wrap to
        // 0. The colour channels are 0, but DST_IN reads only the alpha.
        int colour = (opacity & 0xFF) << 24;
        canvas.drawColor(colour, PorterDuff.Mode.DST_IN);
        return mutableBitmap;
    }

    /**
     * Plays the exit animation on current and, only when it ends, hides current and brings
     * willBack in. The swap waits for the animation, and a second call before it ends replaces the
     * shared animation field.
     */
    private static void flyOut(final View current, final View willBack) {
        animation = android.view.animation.AnimationUtils.loadAnimation(mContext,
                R.anim.holder_bottom_back_fast);
        current.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(android.view.animation.Animation animation) {
            }

            @Override
            public void onAnimationRepeat(android.view.animation.Animation animation) {
            }

            @Override
            public void onAnimationEnd(android.view.animation.Animation animation) {
                // Cleared through the static field before flyIn runs; flyIn reassigns that field,
                // so clearing it afterwards would remove flyIn's own listener.
                ColorSketchFragment.animation.setAnimationListener(null);
                current.clearAnimation();
                current.setVisibility(View.GONE);

                flyIn(willBack);
                // willBack becomes visible in the same callback that starts its entry animation,
                // so it appears already animating.
                willBack.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Plays the entry animation on holder; unlike flyOut, it changes no visibility, so the caller
     * has to.
     */
    private static void flyIn(final View holder) {

        animation = android.view.animation.AnimationUtils.loadAnimation(mContext,
                R.anim.holder_bottom_fast);
        holder.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(android.view.animation.Animation animation) {
            }

            @Override
            public void onAnimationRepeat(android.view.animation.Animation animation) {
            }

            @Override
            public void onAnimationEnd(android.view.animation.Animation animation) {
                ColorSketchFragment.animation.setAnimationListener(null);
                holder.clearAnimation();
            }
        });
    }

    /**
     * Static handler for Back. From the main menu it finishes ChodonBoiraagi.activity and opens
     * SooleMaga; from a panel it returns to the main menu instead. It reads the static views and
     * mContext, so a fragment view must have been created first.
     */
    public static void ManageBackPress() {
        fragment_padding.setVisibility(View.GONE);
        Intent ft;
        switch (Counter) {

            case 0:
                // finish is called before the next activity starts, and the transition is then
                // applied to the finishing activity.
                ChodonBoiraagi.activity.finish();
                ft = new Intent(mContext, SooleMaga.class);
                mContext.startActivity(ft);
                ChodonBoiraagi.activity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
                break;
            case 1:
                imgButtonImage.setImageResource(R.drawable.ic_next);
                Counter = 0;
                flyOut(LL_Seekbar, LL_MainMenu);
                break;
            case 2:
                imgButtonImage.setImageResource(R.drawable.ic_next);
                Counter = 0;
                flyOut(toolbar_area, LL_MainMenu);
                break;
            case 3:
                imgButtonImage.setImageResource(R.drawable.ic_next);
                Counter = 0;
                flyOut(natural_area, LL_MainMenu);
                break;
            case 4:
                imgButtonImage.setImageResource(R.drawable.ic_next);
                Counter = 0;
                flyOut(texture_area, LL_MainMenu);
                break;
        }
    }

    /**
     * The blank container-sized bitmap is only a fallback: capture replaces it, and if capture is
     * interrupted, the blank bitmap is what gets saved.
     */
    public void mergeAndSave() {
        Bitmap imageWithBG = Bitmap.createBitmap(drawing_view_container.getWidth(), drawing_view_container.getHeight(), Bitmap.Config.ARGB_8888);
        try {
            imageWithBG = MainGPUImageView.capture();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // The number is drawn from 1,000,000 to 5,000,000. Two saves that draw the same number
        // write to one file, because FileOutputStream truncates an existing file.
        String finalimgName = "photox_" + generateRandomName(1000000, 5000000) + ".jpg";
        saveImageToSD(imageWithBG, finalimgName, Bitmap.CompressFormat.JPEG);
        Log.i("TAG", "Image Created");
    }

    /**
     * Inclusive at both ends: nextInt(max - min + 1) yields 0 to max - min, and adding min shifts
     * the range. With 1,000,000 and 5,000,000 this is nextInt(4,000,001) + 1,000,000. max - min +
     * 1 must be positive, or nextInt throws.
     */
    private int generateRandomName(int min, int max) {
        Random rand = new Random();
        return rand.nextInt((max - min) + 1) + min;
    }

    /**
     * Each call makes a new dialog and overwrites dia, so a dialog from an earlier call can no
     * longer be dismissed through dia.
     */
    public void showProgress() {
        dia = new ProgressDialog(getActivity());
        dia.setMessage("Loading ...");
        dia.setIndeterminate(false);
        // Neither Back nor an outside touch closes it, so only an explicit dismiss does.
        dia.setCancelable(false);
        dia.setCanceledOnTouchOutside(false);
        dia.show();
    }

    /**
     * Compresses to memory at quality 100, writes under /JPhotoArtist/Gallery/ on external
     * storage, closes the dialog, finishes the host activity, opens MukliMuchkonduKutko with the
     * path, and then adds a media store row. It returns the path, or "" when the file can't be
     * written or a NullPointerException or ParseException is caught.
     */
    public String saveImageToSD(Bitmap bmp, String filename, Bitmap.CompressFormat format) {
        try {
            String strDirectory = Environment.getExternalStorageDirectory().toString();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            // The whole JPEG is compressed into memory before any file work starts.
            bmp.compress(format, 100, bytes);

            File f = new File(strDirectory + "/JPhotoArtist/Gallery/");
            if (!f.exists()) {
                // The result of mkdirs is not checked; a failure surfaces later when the output
                // stream cannot be opened.
                f.mkdirs();
            }

            File file = new File(f, filename);
            try {
                // When the file already exists, createNewFile returns false and the stream below
                // truncates the file; an IOException here is only logged.
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // A file that can't be opened or written ends the save here: the dialog closes and
            // the editor stays open.
            try (FileOutputStream fo = new FileOutputStream(file)) {
                fo.write(bytes.toByteArray());
                Log.e("Success", "Final Image Saved - " + filename);
            } catch (IOException e) {
                e.printStackTrace();
                dia.dismiss();
                return "";
            }

            if (dia.isShowing()) {
                dia.dismiss();
            }

            // The bitmap is handed over through AppState.FinalBitmap as well as the file path in
            // the FinalURI extra.
            AppState.FinalBitmap = bmp;
            // Navigation happens before the media store row is written.
            ChodonBoiraagi.activity.finish();

            Intent intent = new Intent(getActivity(), MukliMuchkonduKutko.class);
            intent.putExtra("FinalURI", strDirectory + "/JPhotoArtist/Gallery/" + filename);
            startActivity(intent);
            getActivity().overridePendingTransition(R.anim.right_in, R.anim.left_out);


            ContentValues content = new ContentValues();
            SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");
            // The ParseException caught below can only come from this parse of a fixed literal;
            // the reformatted string goes into DATE_ADDED.
            Date date = formatter.parse("04/05/2010");
            SimpleDateFormat newFormat = new SimpleDateFormat("MMMM dd, yyyy");
            String finalDate = newFormat.format(date);


            content.put(MediaStore.Images.Media.TITLE, filename);
            content.put(MediaStore.Images.Media.DISPLAY_NAME, filename);
            content.put(MediaStore.Images.Media.DESCRIPTION, filename);
            content.put(MediaStore.Images.ImageColumns.DATE_ADDED, finalDate);
            content.put(MediaStore.Images.Media.DATE_TAKEN, "");
            content.put(MediaStore.Images.ImageColumns.DATE_MODIFIED, "");
            content.put(MediaStore.Images.Media.MIME_TYPE, "image/*");
            content.put(MediaStore.Images.ImageColumns.ORIENTATION, 0);

            File parent = file.getParentFile();
            // BUCKET_ID is the hash of the lowercased folder path and BUCKET_DISPLAY_NAME its
            // lowercased last segment, so every save lands in the same bucket.
            String path = parent.toString().toLowerCase();
            String name = parent.getName().toLowerCase();

            content.put(MediaStore.Images.ImageColumns.BUCKET_ID, path.hashCode());
            content.put(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME, name);
            // Read after the write, so this is the JPEG's byte length.
            content.put(MediaStore.Images.ImageColumns.SIZE, file.length());
            content.put("_data", file.getAbsolutePath());
            getActivity().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, content);

            return file.getPath().toString();
        } catch (NullPointerException e) {
            Log.e("error", "SAve to disk");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {

    }

    /**
     * Handles Facebook failures by placement. The interstitial key falls back to an AdMob
     * interstitial; the native key falls back to a 360 by 320 AdMob native express view that goes
     * into template_container once it loads. Other placements are ignored.
     */
    @Override
    public void onError(Ad ad, AdError adError) {
        if (ad.getPlacementId().equals("" + AppState.BG_Intertitial_KEY)) {
            Log.e("Interstitial Ad", "Error");
            displayAdMobInAd();
        } else if (ad.getPlacementId().equals("" + AppState.BG_Native_KEY)) {
            Log.e("Native Ad", "Error");

            nativeAdView = new NativeExpressAdView(getActivity());
            nativeAdView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            nativeAdView.setAdSize(new com.google.android.gms.ads.AdSize(360, 320));
            nativeAdView.setAdUnitId("" + AppState.AM_NATIVE_BIG_HOME);
            AdRequest.Builder builder1 = new AdRequest.Builder();
            AdRequest request = new AdRequest.Builder().addTestDevice(AppState.TestDeviceID).build();
            nativeAdView.loadAd(request);
            nativeAdView.setAdListener(new com.google.android.gms.ads.AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    try {
                        // Replaces any earlier content of the container.
                        template_container.removeAllViews();
                        template_container.addView(nativeAdView);
                        Log.e("NativeAddStatus", "Loded");
                    } catch (Exception ee) {

                    }
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    super.onAdFailedToLoad(errorCode);
                }
            });
        }
    }

    NativeExpressAdView nativeAdView;
    LinearLayout template_container;

    @Override
    public void onAdLoaded(Ad ad) {
        if (ad.getPlacementId().equals("" + AppState.BG_Intertitial_KEY)) {
            interstitialAd.show();
            Log.e("Interstitial Ad", "Loaded");
        } else if (ad.getPlacementId().equals("" + AppState.BG_Native_KEY)) {

            View adView = NativeAdView.render(getActivity(), nativeAd, NativeAdView.Type.HEIGHT_300);
            Log.e("Native Ad", "Loaded");
            template_container.addView(adView);
        }
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }

    private com.facebook.ads.InterstitialAd interstitialAd;

    /**
     * Only increments AddCounter and shows nothing; it runs on every onClick and on every list
     * pick that changes the selection.
     */
    public void showInterstitialAds() {
        AddCounter++;
    }

    public InterstitialAd interstitial;

    /**
     * Creates a new AdMob interstitial for AppState.AM_INTERTITIAL, requests it with the test
     * device set, and shows it through displayInterstitial as soon as onAdLoaded fires. The other
     * listener callbacks only call their super methods.
     */
    public void displayAdMobInAd() {
        try {
            interstitial = new InterstitialAd(getActivity());
            interstitial.setAdUnitId(AppState.AM_INTERTITIAL);
        } catch (Exception ww) {

        }
        AdRequest request = new AdRequest.Builder().addTestDevice(AppState.TestDeviceID).build();
        interstitial.loadAd(request);
        interstitial.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                displayInterstitial();
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }
        });


    }

    /**
     * Shows only an ad that has finished loading; any exception, including one from a null
     * interstitial, is swallowed.
     */
    public void displayInterstitial() {
        try {
            if (interstitial.isLoaded()) {
                interstitial.show();
            }
        } catch (Exception ww) {

        }
    }

}

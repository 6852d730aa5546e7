/*
 * Shows a sketch of AppState.bitmap in a square GPUImageView, lets the user pick a blend mode that
 * mixes that sketch with AppState.Original, and saves the captured result. onCreateView calls
 * findControls, which sizes the container, wires the bottom menu and header, builds the filters,
 * starts the ApplyFilter task and loads a banner with a fallback. Clicks land in onClick, which
 * either rebuilds the view's filter chain through ApplyFilter(String) or starts SaveImage.
 * SaveImage's background step captures the view, writes a JPEG, opens MukliMuchkonduKutko and
 * registers the file with MediaStore. The filters, progress dialog and context are static fields,
 * so every instance of the fragment shares them.
 */
package com.bralelio.penceel.Bhosadike;

import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.bralelio.penceel.BabaChodaRendi.AddOptimization;
import com.bralelio.penceel.Bewarsi.MukliMuchkonduKutko;
import com.bralelio.penceel.HaramJada.AppState;
import com.bralelio.penceel.Kuttiya.FrameFilterFragment;
import com.bralelio.penceel.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

import jp.co.cyberagent.android.gpuimage.GPUImageColorBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageColorBurnBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageColorDodgeBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageDifferenceBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageExclusionBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.GPUImageLightenBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageMultiplyBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageOverlayBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageScreenBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSketchFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSoftLightBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSubtractBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageView;

/**
 * Fragment that shows a sketch-filtered copy of AppState.bitmap in a square view. The user can
 * blend the sketch with AppState.Original, then save the result as a JPEG under external
 * storage and open MukliMuchkonduKutko on it.
 */
public class BlendFragment extends Fragment implements View.OnClickListener {
    /**
     * Renders AppState.bitmap through whichever filter or group was set last; capture() reads that
     * rendered output both for the temp bitmap and for the saved file.
     */
    GPUImageView MainGPUImageView;
    /**
     * Dialog for the save flow: created by showProgress, then dismissed both in saveImageToSD and
     * in SaveImage.onPostExecute.
     */
    ProgressDialog dia;
    /**
     * Static so the static ShowProgress can build its dialog; it is set in onCreateView, so
     * ShowProgress must not run before that.
     */
    static Context mContext;
    static RelativeLayout adViewContainer;
    GPUImageSketchFilter sketchFilter;
    GPUImageFilterGroup filterGroup;
    int Counter = 0;
    /**
     * Holds AppState.Original after each ApplyFilter(String) call; being public static, it
     * outlives this fragment.
     */
    public static Bitmap blendImage;
    ImageView imgButtonImage;
    RelativeLayout drawing_view_container;
    /**
     * Display size in pixels read in findControls; only the width is used, for both sides of the
     * square container.
     */
    int DisplayHeight, DisplayWidth;
    /**
     * Bottom menu buttons, one per blend option; each click routes to onClick by view id.
     */
    FrameLayout FL_Multiply, FL_Color_Burn, FL_Lighten, FL_Screen, FL_Color_Dodge,
            FL_Linear_Dodge, FL_Lighten_Color, FL_Overlay, FL_Soft_light, FL_Exclusion,
            FL_Subtract, FL_Color, FL_Difference;

    /**
     * Static blend filters, recreated by AllBlendFilters each time HeaderControl runs, so a new
     * fragment replaces the instances an older one was using.
     */
    static GPUImageLightenBlendFilter lightenBlendFilter;
    static GPUImageOverlayBlendFilter overlayBlendFilter;
    static GPUImageSoftLightBlendFilter softLightBlendFilter;
    static GPUImageExclusionBlendFilter exclusionBlendFilter;
    static GPUImageSubtractBlendFilter subtractBlendFilter;
    static GPUImageColorBlendFilter colorBlendFilter;
    static GPUImageDifferenceBlendFilter differenceBlendFilter;
    static GPUImageMultiplyBlendFilter multiplyBlendFilter;
    static GPUImageColorBurnBlendFilter colorBurnBlendFilter;
    static GPUImageScreenBlendFilter screenBlendFilter;
    static GPUImageColorDodgeBlendFilter colorDodgeBlendFilter;
    /**
     * Dialog of the initial ApplyFilter task; static because ShowProgress is static.
     */
    static ProgressDialog progressDialog;
    private static InterstitialAd interstitial;
    private static com.facebook.ads.InterstitialAd interstitialAd;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.blend_fragment_next, container, false);
        // Any failure during setup is printed and the inflated view is still returned, so the
        // screen opens even if later controls were never wired.
        try {
            mContext = getActivity();
            AdSettings.addTestDevice(AppState.TestDeviceFB);
            AddOptimization.loadADAudiounce();
            findControls(rootView);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rootView;
    }

    //region FindControl n Method
    private void findControls(View rootView) {
        drawing_view_container = (RelativeLayout) rootView.findViewById(R.id.drawing_view_container);
        Display dis = getActivity().getWindowManager().getDefaultDisplay();
        DisplayWidth = dis.getWidth();
        DisplayHeight = dis.getHeight();
        // The container is made square using the width for both sides; on a 1080x1920 display it
        // becomes 1080x1080.
        RelativeLayout.LayoutParams rParams = new RelativeLayout.LayoutParams(DisplayWidth, DisplayWidth);
        drawing_view_container.setLayoutParams(rParams);

        MainGPUImageView = (GPUImageView) rootView.findViewById(R.id.MainGPUImageView);

        // HeaderControl must run before the task starts: it calls AllBlendFilters, which creates
        // sketchFilter, and ApplyFilter.onPreExecute sets that filter on the view.
        ButtomMenuControl(rootView);
        HeaderControl(rootView);
        new ApplyFilter().execute();

        try
        {
            AdSettings.addTestDevice(AppState.TestDeviceFB);
            final RelativeLayout BannerContainer = (RelativeLayout) rootView.findViewById(R.id.adViewContainer);
            // The com.facebook.ads banner is tried first; onError puts a Google Mobile Ads banner
            // into the same container instead.
            final AdView adView = new AdView(getContext(), AppState.BG_Banner_KEY, AdSize.BANNER_HEIGHT_50);
            adView.setAdListener(new AdListener() {
                @Override
                public void onError(Ad ad, AdError adError)
                {
                    // The fallback runs only for this placement; the id is compared as a string
                    // built from the key.
                    if (ad.getPlacementId().equals("" + AppState.BG_Banner_KEY))
                    {
                        try {
                            final com.google.android.gms.ads.AdView view = new com.google.android.gms.ads.AdView(
                                    BlendFragment.this.getContext());

                            view.setAdSize(com.google.android.gms.ads.AdSize.SMART_BANNER);
                            view.setAdUnitId(AppState.AM_BANNER_ON_HOME);

                            AdRequest request = new AdRequest.Builder()
                                    .addTestDevice(AppState.TestDeviceID)
                                    .build();

                            view.loadAd(request);

                            view.setAdListener(new com.google.android.gms.ads.AdListener() {
                                @Override
                                public void onAdLoaded() {
                                    super.onAdLoaded();
                                    try {
                                        // Clearing first means a banner already in the container
                                        // is replaced, not stacked beside the new one.
                                        BannerContainer.removeAllViews();
                                        BannerContainer.addView(view);

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onAdFailedToLoad(int i) {
                                    super.onAdFailedToLoad(i);

                                }
                            });
                        } catch (Exception e1) {
                        }
                    }
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // On success the Facebook banner is added directly; the container is not
                    // cleared on this path.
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
        }
        catch (Exception e) {e.printStackTrace();}
    }

    public void ButtomMenuControl(View rootView) {
        FL_Multiply = (FrameLayout) rootView.findViewById(R.id.FL_Multiply);
        FL_Color_Burn = (FrameLayout) rootView.findViewById(R.id.FL_Color_Burn);
        FL_Lighten = (FrameLayout) rootView.findViewById(R.id.FL_Lighten);
        FL_Screen = (FrameLayout) rootView.findViewById(R.id.FL_Screen);
        FL_Color_Dodge = (FrameLayout) rootView.findViewById(R.id.FL_Color_Dodge);
        FL_Linear_Dodge = (FrameLayout) rootView.findViewById(R.id.FL_Linear_Dodge);
        FL_Lighten_Color = (FrameLayout) rootView.findViewById(R.id.FL_Lighten_Color);
        FL_Overlay = (FrameLayout) rootView.findViewById(R.id.FL_Overlay);
        FL_Soft_light = (FrameLayout) rootView.findViewById(R.id.FL_Soft_light);
        FL_Exclusion = (FrameLayout) rootView.findViewById(R.id.FL_Exclusion);
        FL_Subtract = (FrameLayout) rootView.findViewById(R.id.FL_Subtract);
        FL_Color = (FrameLayout) rootView.findViewById(R.id.FL_Color);
        FL_Difference = (FrameLayout) rootView.findViewById(R.id.FL_Difference);

        // These three options are hidden but still get click listeners below, so making them
        // visible is enough to make them work.
        FL_Subtract.setVisibility(View.GONE);
        FL_Exclusion.setVisibility(View.GONE);
        FL_Difference.setVisibility(View.GONE);

        FL_Multiply.setOnClickListener(this);
        FL_Color_Burn.setOnClickListener(this);
        FL_Lighten.setOnClickListener(this);
        FL_Screen.setOnClickListener(this);
        FL_Color_Dodge.setOnClickListener(this);
        FL_Linear_Dodge.setOnClickListener(this);
        FL_Lighten_Color.setOnClickListener(this);
        FL_Overlay.setOnClickListener(this);
        FL_Soft_light.setOnClickListener(this);
        FL_Exclusion.setOnClickListener(this);
        FL_Subtract.setOnClickListener(this);
        FL_Color.setOnClickListener(this);
        FL_Difference.setOnClickListener(this);

    }

    public void HeaderControl(View rootView) {
        imgButtonImage = (ImageView) rootView.findViewById(R.id.imgButtonImage);
        imgButtonImage.setVisibility(View.VISIBLE);
        imgButtonImage.setOnClickListener(this);
        imgButtonImage.setImageResource(R.drawable.ic_save);
        TextView txtHeaderName = (TextView) rootView.findViewById(R.id.txtHeaderName);
        // The font is loaded from assets each time the header is built; if loading throws, the try
        // in onCreateView catches it and AllBlendFilters, the ApplyFilter task and the banner
        // never run.
        Typeface myfont = Typeface.createFromAsset(getActivity().getAssets(), "fonts/the unseen.ttf");
        txtHeaderName.setTypeface(myfont);
        AllBlendFilters();
    }

    public void AllBlendFilters() {
        // sketchFilter belongs to this instance and is the first stage of every group
        // ApplyFilter(String) builds, so one filter object moves from group to group.
        sketchFilter = new GPUImageSketchFilter();

        lightenBlendFilter = new GPUImageLightenBlendFilter();
        overlayBlendFilter = new GPUImageOverlayBlendFilter();
        softLightBlendFilter = new GPUImageSoftLightBlendFilter();
        exclusionBlendFilter = new GPUImageExclusionBlendFilter();
        subtractBlendFilter = new GPUImageSubtractBlendFilter();
        colorBlendFilter = new GPUImageColorBlendFilter();
        differenceBlendFilter = new GPUImageDifferenceBlendFilter();
        multiplyBlendFilter = new GPUImageMultiplyBlendFilter();
        colorBurnBlendFilter = new GPUImageColorBurnBlendFilter();
        screenBlendFilter = new GPUImageScreenBlendFilter();
        colorDodgeBlendFilter = new GPUImageColorDodgeBlendFilter();

    }

    //endregion

    //region AsyncTask
    public class ApplyFilter extends AsyncTask<Object, Integer, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // ShowProgress uses the static mContext, which onCreateView sets before findControls
            // starts this task.
            ShowProgress();
            // The view starts from AppState.bitmap with only the sketch filter. doInBackground
            // does no work, so onPostExecute follows directly on the UI thread.
            MainGPUImageView.setImage(AppState.bitmap);
            MainGPUImageView.setFilter(sketchFilter);
        }

        @Override
        protected String doInBackground(Object... params) {
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            try {
                // capture reads the filtered output. That bitmap is stored in
                // AppState.BlurBitmapTemp; the view keeps the photo as its source, so the
                // sketch filter and each blend's sketch run on the photo once.
                AppState.BlurBitmapTemp = MainGPUImageView.capture();
                // The dismiss sits after capture inside the try, so an interrupted capture leaves
                // the non-cancelable dialog on screen.
                progressDialog.dismiss();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds a fresh blocking dialog on each call and stores it in the static field, replacing any
     * earlier reference.
     */
    public static void ShowProgress() {
        progressDialog = new ProgressDialog(mContext);
        progressDialog.setMessage("Loading ...");
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);

        progressDialog.show();
    }

    /**
     * Copies the shared click counter into a local; onClick calls this before incrementing, so it
     * sees the count from before the click.
     */
    public static void displayAds()
    {
        int ConterForAD = FrameFilterFragment.AddCounter;
    }

    /**
     * Runs mergeAndSave off the UI thread behind the dia dialog; any exception from the save is
     * printed and the task still completes and dismisses the dialog.
     */
    private class SaveImage extends AsyncTask<Object, Integer, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgress();
        }

        @Override
        protected String doInBackground(Object... params) {
            try {
                mergeAndSave();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // On success saveImageToSD has already dismissed dia; this call closes it on the paths
            // that return early.
            dia.dismiss();
        }
    }
    //endregion

    // region Observer n Helpers
    @Override
    public void onClick(View v) {
        displayAds();
        // Every click, save included, increments the counter kept in FrameFilterFragment.
        FrameFilterFragment.AddCounter ++;
        switch (v.getId()) {
            case R.id.imgButtonImage:
                try {
                    // A new task starts per click; the modal, non-cancelable dialog blocks further
                    // clicks while it runs.
                    new SaveImage().execute();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case R.id.FL_Multiply:
                ApplyFilter("MultiplyBlend");
                break;
            case R.id.FL_Color_Burn:
                ApplyFilter("ColorBurnBlend");
                break;
            case R.id.FL_Lighten:
                ApplyFilter("LightenBlend");
                break;
            case R.id.FL_Screen:
                ApplyFilter("ScreenBlend");
                break;
            case R.id.FL_Color_Dodge:
                ApplyFilter("ColorDodgeBlend");
                break;
            case R.id.FL_Linear_Dodge:
                ApplyFilter("LinearBornBlend");
                break;
            case R.id.FL_Lighten_Color:
                // The Lighten and Lighten_Color buttons both map to the same Lighten blend and
                // share one filter instance.
                ApplyFilter("LightenBlend");
                break;
            case R.id.FL_Overlay:
                ApplyFilter("OverlayBlend");
                break;
            case R.id.FL_Soft_light:
                ApplyFilter("SoftLightBlend");
                break;
            case R.id.FL_Exclusion:
                ApplyFilter("ExclusionBlend");
                break;
            case R.id.FL_Subtract:
                ApplyFilter("SubtractBlend");
                break;
            case R.id.FL_Color:
                ApplyFilter("ColorBlend");
                break;
            case R.id.FL_Difference:
                ApplyFilter("DifferenceBlend");
                break;
        }
    }

    /**
     * Maps a blend name from onClick to a two-stage group and sets it on the view; the source
     * image is not reloaded, so only the filter chain changes, and each call builds a fresh group.
     */
    public void ApplyFilter(String FilterName) {
        // In every blend case the sketch runs first and its output is the blend's first input.
        // Original, set through setBitmap, is the second input, so the blend mixes the sketch with
        // that bitmap.
        blendImage = AppState.Original;
        filterGroup = new GPUImageFilterGroup();
        switch (FilterName) {
            case "MultiplyBlend":
                multiplyBlendFilter.setBitmap(blendImage);
                filterGroup.addFilter(sketchFilter);
                filterGroup.addFilter(multiplyBlendFilter);
                MainGPUImageView.setFilter(filterGroup);
                break;
            case "ColorBurnBlend":
                colorBurnBlendFilter.setBitmap(blendImage);
                filterGroup.addFilter(sketchFilter);
                filterGroup.addFilter(colorBurnBlendFilter);
                MainGPUImageView.setFilter(filterGroup);
                break;
            case "LightenBlend":
                lightenBlendFilter.setBitmap(blendImage);
                filterGroup.addFilter(sketchFilter);
                filterGroup.addFilter(lightenBlendFilter);
                MainGPUImageView.setFilter(filterGroup);
                break;
            case "ScreenBlend":
                screenBlendFilter.setBitmap(blendImage);
                filterGroup.addFilter(sketchFilter);
                filterGroup.addFilter(screenBlendFilter);
                MainGPUImageView.setFilter(filterGroup);
                break;
            // LinearBornBlend has no body: the new empty group is dropped and the view keeps its
            // previous filter, as it also does for any name with no case.
            case "LinearBornBlend":
                break;
            case "ColorDodgeBlend":
                colorDodgeBlendFilter.setBitmap(blendImage);
                filterGroup.addFilter(sketchFilter);
                filterGroup.addFilter(colorDodgeBlendFilter);
                MainGPUImageView.setFilter(filterGroup);
                break;
            case "OverlayBlend":
                overlayBlendFilter.setBitmap(blendImage);
                filterGroup.addFilter(sketchFilter);
                filterGroup.addFilter(overlayBlendFilter);
                MainGPUImageView.setFilter(filterGroup);
                break;
            case "SoftLightBlend":
                softLightBlendFilter.setBitmap(blendImage);
                filterGroup.addFilter(sketchFilter);
                filterGroup.addFilter(softLightBlendFilter);
                MainGPUImageView.setFilter(filterGroup);
                break;
            case "ExclusionBlend":
                exclusionBlendFilter.setBitmap(blendImage);
                filterGroup.addFilter(sketchFilter);
                filterGroup.addFilter(exclusionBlendFilter);
                MainGPUImageView.setFilter(filterGroup);
                break;
            case "SubtractBlend":
                subtractBlendFilter.setBitmap(blendImage);
                filterGroup.addFilter(sketchFilter);
                filterGroup.addFilter(subtractBlendFilter);
                MainGPUImageView.setFilter(filterGroup);
                break;
            case "ColorBlend":
                colorBlendFilter.setBitmap(blendImage);
                filterGroup.addFilter(sketchFilter);
                filterGroup.addFilter(colorBlendFilter);
                MainGPUImageView.setFilter(filterGroup);
                break;
            case "DifferenceBlend":
                differenceBlendFilter.setBitmap(blendImage);
                filterGroup.addFilter(sketchFilter);
                filterGroup.addFilter(differenceBlendFilter);
                MainGPUImageView.setFilter(filterGroup);
                break;
        }
    }

    /* Call On Save Method */
    public void mergeAndSave() {
        // The blank bitmap sized to the container is only a fallback: capture replaces it, and if
        // capture is interrupted the blank one is what gets saved.
        Bitmap map = Bitmap.createBitmap(drawing_view_container.getWidth(), drawing_view_container.getHeight(), Bitmap.Config.ARGB_8888);
        try {
            map = MainGPUImageView.capture();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // The name comes from generateRandomName, e.g. photox_3000000.jpg; names can repeat, and a
        // repeat then overwrites the earlier file through the stream below.
        saveImageToSD(map, "photox_" + generateRandomName(1000000, 5000000) + ".jpg", Bitmap.CompressFormat.JPEG);
        Log.i("TAG", "Image Created");
    }

    /**
     * Returns a value in [min, max] inclusive: nextInt(max - min + 1) yields 0..max-min, so with
     * 1000000 and 5000000 the result is 1000000..5000000.
     */
    private int generateRandomName(int min, int max) {
        Random rand = new Random();
        return rand.nextInt((max - min) + 1) + min;
    }

    /**
     * Same setup as ShowProgress but built on getActivity() and kept in the instance field dia,
     * used only by the save flow.
     */
    public void showProgress() {
        dia = new ProgressDialog(getActivity());
        dia.setMessage("Loading ...");
        dia.setIndeterminate(false);
        dia.setCancelable(false);
        dia.setCanceledOnTouchOutside(false);

        dia.show();
    }

    /* Call Intent After Method */
    public String saveImageToSD(Bitmap bmp, String filename, Bitmap.CompressFormat format) {
        // Only NullPointerException and ParseException are caught here; other runtime errors reach
        // SaveImage.doInBackground, which prints them.
        try {
            String tempPath = Environment.getExternalStorageDirectory().toString();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            // The whole image is compressed into memory at quality 100 before any file is touched;
            // PNG ignores the quality value, JPEG uses it.
            bmp.compress(format, 100, bytes);
            File filePath = new File(tempPath + "/JPhotoArtist/Gallery/");
            if (!filePath.exists()) {
                // If the folders can't be made, opening the stream below fails and the method
                // returns an empty string.
                filePath.mkdirs();
            }
            File f = new File(filePath, filename);
            try {
                // A failed createNewFile is only printed; FileOutputStream creates or truncates
                // the file itself when it opens.
                f.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // A file that can't be opened or written ends the save here, with no final screen.
            try (FileOutputStream fo = new FileOutputStream(f)) {
                fo.write(bytes.toByteArray());
                Log.e("Success", "Final Image Saved - " + filename);
            } catch (IOException e) {
                e.printStackTrace();
                return "";
            }

            // The dialog is closed before the next screen starts so it does not sit over the
            // transition.
            if (dia.isShowing()) {
                dia.dismiss();
            }

            // The bitmap is handed over through AppState.FinalBitmap. The intent carries only
            // the absolute path string of the saved file.
            AppState.FinalBitmap = bmp;
            Intent intFinal = new Intent(getActivity(), MukliMuchkonduKutko.class);
            // The extra is the same path the file was written to: external storage root, then
            // /JPhotoArtist/Gallery/, then the name.
            intFinal.putExtra("FinalURI", tempPath + "/JPhotoArtist/Gallery/" + filename);

            startActivity(intFinal);
            // Sets the slide animation for the activity just started; it must follow startActivity
            // to apply to that transition.
            getActivity().overridePendingTransition(R.anim.right_in, R.anim.left_out);

            //region Saving Code
            ContentValues image = new ContentValues();
            // A fixed date is parsed and re-formatted as month name, day and year text for
            // DATE_ADDED; this parse is the only source of ParseException in the method.
            Date date = new SimpleDateFormat("dd/MM/yyyy").parse("04/05/2010");
            SimpleDateFormat sfd = new SimpleDateFormat("MMMM dd, yyyy");
            String date_taken;

            date_taken = sfd.format(date);

            image.put(MediaStore.Images.Media.TITLE, filename);
            image.put(MediaStore.Images.Media.DISPLAY_NAME, filename);
            image.put(MediaStore.Images.Media.DESCRIPTION, filename);
            image.put(MediaStore.Images.Media.DATE_ADDED, date_taken);
            image.put(MediaStore.Images.Media.DATE_TAKEN, "");
            image.put(MediaStore.Images.Media.DATE_MODIFIED, "");
            image.put(MediaStore.Images.Media.MIME_TYPE, "image/*");
            image.put(MediaStore.Images.Media.ORIENTATION, 0);

            File parent = f.getParentFile();
            String path = parent.toString().toLowerCase();
            String name = parent.getName().toLowerCase();

            // The bucket id is the hashCode of the lower-cased folder path, so every file saved to
            // this folder gets the same id.
            image.put(MediaStore.Images.ImageColumns.BUCKET_ID, path.hashCode());
            image.put(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME, name);
            // Size is read after the write completes, so it is the byte count of the JPEG on disk.
            image.put(MediaStore.Images.Media.SIZE, f.length());
            image.put(MediaStore.Images.Media.DATA, f.getAbsolutePath());

            // Finishes the activity held in Betichod.activity before the MediaStore insert; the
            // insert still goes through this fragment's getActivity().
            Betichod.activity.finish();

            // The row is inserted after the next screen was started, so that screen opens before
            // the image is registered.
            getActivity().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, image);
            // Returns the saved file's path; every failure path returns an empty string.
            return f.getPath().toString();
            //endregion
        } catch (NullPointerException e) {
            Log.e("error", "SAve to disk");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }
    // endregion

    public static void displayInterstitial() {
        try {
            // Shows the ad only when it reports loaded; any exception from the check or the show
            // is swallowed, so a failed call does nothing visible.
            if (interstitial.isLoaded()) {
                interstitial.show();
            }
        } catch (Exception e) {
        }
    }

}

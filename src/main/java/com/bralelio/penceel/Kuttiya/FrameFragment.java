/*
 * Builds the main frame screen, made of three parts: a square drawing area, a horizontal list of
 * frame previews and a banner ad. The drawing area shows the picture in AppState.bitmap
 * sketch-filtered, masked and framed. onCreateView first requests a Facebook banner, falling back
 * to an AdMob smart banner when that placement errors, then findControls sizes the area and starts
 * ApplyFilter. ApplyFilter renders the sketch through GPUImageView, saves the capture as
 * AppState.BlurBitmapTemp and calls DoMasking with the stored frame index, and tapping a preview
 * stores a new index and calls DoMasking again. The views, the progress dialog and the context are
 * static, so the static DoMasking and ShowProgress act on the most recently created fragment.
 */
package com.bralelio.penceel.Kuttiya;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.bralelio.penceel.BabaChodaRendi.AddOptimization;
import com.bralelio.penceel.BhosadPappu.FrameItem;
import com.bralelio.penceel.HaramJada.AppState;
import com.bralelio.penceel.HaramJada.AppPreferences;
import com.bralelio.penceel.HaramJada.FrameShapeLists;
import com.bralelio.penceel.MaskableFrameLayout.MaskableFrameLayout;
import com.bralelio.penceel.R;

import java.io.IOException;
import java.util.ArrayList;

import jp.co.cyberagent.android.gpuimage.GPUImageSketchFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageView;

public class FrameFragment extends Fragment implements View.OnClickListener {

    /*UI Controls*/
    RecyclerView AppAddRecyclerView;
    int Counter = 0;
    int DisplayWidth;
    int DisplayHeight;
    RelativeLayout RL_MainMask;
    RelativeLayout drawing_view_container;
    /**
     * Static so the static DoMasking can reach them; each findControls call overwrites them with
     * the newest fragment's views.
     */
    static MaskableFrameLayout imgMaskableFrameLayout;
    static ImageView MainImageView, imgFrame, imgCroppdImage;
    static ProgressDialog progressDialog;
    GPUImageView MainGPUImageView;
    ImageView imgButtonImage;
    public static View SecondView, ThirdView;
    AdView adView;
    AppPreferences appPrefs;
    FrameShapeLists arrayDataList;
    private static InterstitialAd interstitial;
    private static com.facebook.ads.InterstitialAd interstitialAd;
    /**
     * Set from getActivity() in onCreateView; ShowProgress builds its dialog on it.
     */
    static Context mContext;
    static RelativeLayout RL_BannerAd;

    /**
     * Created in ApplyFilter.onPreExecute and set on MainGPUImageView there.
     */
    GPUImageSketchFilter sketchFilter;


    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.photo_frame_fragment_main, container, false);
        try {


            AdSettings.addTestDevice(AppState.TestDeviceFB);
            RelativeLayout adViewContainer = (RelativeLayout) v.findViewById(R.id.adViewContainer);
            // The final copy lets the anonymous listeners below capture the container and add a
            // loaded banner to it.
            final RelativeLayout BannerContainer = adViewContainer;
            com.facebook.ads.AdView adView = new com.facebook.ads.AdView(getContext(), AppState.BG_Banner_KEY, AdSize.BANNER_HEIGHT_50);
            adView.setAdListener(new AdListener() {
                @Override
                public void onError(Ad ad, AdError error) {
                    // The fallback runs only for errors on this banner's own placement, compared
                    // as a string against AppState.BG_Banner_KEY; an AdMob smart banner is then
                    // requested instead.
                    if (ad.getPlacementId().equals("" + AppState.BG_Banner_KEY)) {
                        try {

                            AdView adNew = new AdView(getContext());
                            final AdView view = adNew;
                            adNew.setAdSize(com.google.android.gms.ads.AdSize.SMART_BANNER);
                            adNew.setAdUnitId(AppState.AM_BANNER_ON_HOME);
                            AdRequest adRequest = new AdRequest.Builder().addTestDevice(AppState.TestDeviceID).build();
                            view.loadAd(adRequest);
                            view.setAdListener(new com.google.android.gms.ads.AdListener() {

                                @Override
                                public void onAdLoaded() {
                                    super.onAdLoaded();
                                    try {
                                        // Removing all views first leaves the AdMob banner as the
                                        // container's only child.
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


                        } catch (Exception ex) {
                        }
                    }
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // On success the Facebook banner goes into the container; the AdMob path above
                    // runs only on error.
                    BannerContainer.addView(adView);
                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }

            });

            // Request an ad
            adView.loadAd();


        } catch (Exception e) {
            e.printStackTrace();
        }
        // A separate try block, so an exception in the ad setup above does not stop the screen's
        // controls from being built.
        try {
            // mContext must be set before findControls: findControls starts ApplyFilter, whose
            // onPreExecute calls ShowProgress on mContext right away.
            mContext = getActivity();
            AdSettings.addTestDevice(AppState.TestDeviceFB);
            AddOptimization.loadADAudiounce();
            findControls(v);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return v;
    }


    /**
     * Looks up the views, makes the drawing container square, wires the header, then starts the
     * filter and builds the preview list. appPrefs is assigned before ApplyFilter starts because
     * its onPostExecute reads the stored frame index from it.
     */
    private void findControls(View v) {
        drawing_view_container = (RelativeLayout) v.findViewById(R.id.drawing_view_container);
        RL_MainMask = (RelativeLayout) v.findViewById(R.id.RL_MainMask);
        // Drawing cache is enabled here so onClick can later copy RL_MainMask through
        // getDrawingCache().
        RL_MainMask.setDrawingCacheEnabled(true);
        RL_MainMask.buildDrawingCache();

        /* Getting devices width and height*/
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        DisplayWidth = display.getWidth();
        DisplayHeight = display.getHeight();

        /*Setting Drawing view Height and Width Like Square*/
        RelativeLayout.LayoutParams params;
        // The width is used for both sides: on a 1080×1920 display the container becomes
        // 1080×1080.
        params = new RelativeLayout.LayoutParams(DisplayWidth, DisplayWidth);
        drawing_view_container.setLayoutParams(params);

        /* Setting UI Views*/
        MainGPUImageView = (GPUImageView) v.findViewById(R.id.MainGPUImageView);
        MainImageView = (ImageView) v.findViewById(R.id.MainImageView);
        imgMaskableFrameLayout = (MaskableFrameLayout) v.findViewById(R.id.imgMaskableFrameLayout);
        imgCroppdImage = (ImageView) v.findViewById(R.id.imgCroppdImage);
        imgFrame = (ImageView) v.findViewById(R.id.imgFrame);

        AppAddRecyclerView = (RecyclerView) v.findViewById(R.id.AppAddRecyclerView);

        HeaderControl(v);
        appPrefs = new AppPreferences(getActivity());
        new ApplyFilter().execute();
        AppData();
    }

    /**
     * Sets up the horizontal preview list bound to FrameShapeLists.arrayList; if building the
     * adapter throws, the list is left with no adapter.
     */
    private void AppData() {
        LinearLayoutManager layoutManagerLimit = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        AppAddRecyclerView.setLayoutManager(layoutManagerLimit);
        // Constructing FrameShapeLists fills FrameShapeLists.arrayList, which the adapter below reads.
        arrayDataList = new FrameShapeLists(getActivity());
        try {
            PreviewAdapter previewAdapter = new PreviewAdapter(getActivity(), FrameShapeLists.arrayList);
            AppAddRecyclerView.setAdapter(previewAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Applies the asset font to the title and sends header button taps to this fragment's onClick.
     */
    public void HeaderControl(View view) {
        imgButtonImage = (ImageView) view.findViewById(R.id.imgButtonImage);
        TextView txtHeaderName = (TextView) view.findViewById(R.id.txtHeaderName);
        Typeface face_txtHeaderName = Typeface.createFromAsset(getActivity().getAssets(), "fonts/the unseen.ttf");
        txtHeaderName.setTypeface(face_txtHeaderName);

        imgButtonImage.setOnClickListener(this);
    }

    /**
     * Each call makes a new non-cancelable dialog and replaces the static reference; DoMasking
     * dismisses whichever dialog that reference holds at the time.
     */
    public static void ShowProgress() {
        progressDialog = new ProgressDialog(mContext);
        progressDialog.setMessage("Loading ...");
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }
    public static  void displayAds (){

        int value = FrameFilterFragment.AddCounter;

    }
    @Override
    public void onClick(View v) {
        // Every click routed here raises the shared counter, whatever the view's id; only the
        // header button goes on to build the snapshot.
        displayAds ();
        // The counter is static on FrameFilterFragment, so taps here and on list items share one count.
        FrameFilterFragment.AddCounter++;
        if (v.getId() == R.id.imgButtonImage) {
            try {
                // Copies the drawing cache into a new bitmap so FinalBitmap does not share the
                // cache's bitmap. FrameFilterFragment then replaces this fragment in the container.
                AppState.FinalBitmap = Bitmap.createBitmap(RL_MainMask.getDrawingCache());
                FragmentManager fm = getFragmentManager();
                FrameFilterFragment filterFragment = new FrameFilterFragment();                fm.beginTransaction().replace(R.id.MainContainer, filterFragment).commit();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }


    /*********
     * Comman Methods
     ********/
    public static void DoMasking(final String posPip) throws IOException {
        // posPip is parsed as an index into FrameShapeLists.arrayList. A non-numeric or out-of-range id
        // throws into the catch, which skips every later step, including dismiss().
        try {
            // Mask and frame come from the same FrameItem: for posPip "2", arrayList.get(2)
            // supplies both getMask() and getFrame().
            final int Position = Integer.parseInt(posPip);
            // The unfiltered picture goes under the mask, while imgCroppdImage shows the sketch
            // capture that ApplyFilter stored.
            MainImageView.setImageBitmap(AppState.bitmap);
            imgMaskableFrameLayout.setMask(FrameShapeLists.arrayList.get(Position).getMask());
            MainImageView.setVisibility(View.VISIBLE);
             imgCroppdImage.setImageBitmap(AppState.BlurBitmapTemp);
            imgFrame.setImageResource(FrameShapeLists.arrayList.get(Position).getFrame());
            progressDialog.dismiss();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows each FrameItem's preview drawable; tapping one stores its position as the frame id and
     * reapplies the masking behind a progress dialog.
     */
    public class PreviewAdapter extends RecyclerView.Adapter<PreviewAdapter.MyViewHolder> {
        private Context mContext;
        ArrayList<FrameItem> filesModelsArrayList;
        AppPreferences appPrefs;

        public PreviewAdapter(Context mContext, ArrayList<FrameItem> arraylist) {
            this.mContext = mContext;
            this.filesModelsArrayList = arraylist;
            appPrefs = new AppPreferences(mContext);
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            LayoutInflater li = LayoutInflater.from(viewGroup.getContext());
            View view = li.inflate(R.layout.preview_list_item1, viewGroup, false);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {
            try {
                FrameItem model = filesModelsArrayList.get(position);
                holder.imageViewIcon.setImageResource(model.getPreview());
                holder.imageViewIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            displayAds ();

                            FrameFilterFragment.AddCounter++ ;
                            // Stored as a string through appPrefs and passed back to DoMasking
                            // through getPipId, the same path ApplyFilter uses.
                            appPrefs.setPipId("" + position);
                            // ShowProgress must run before DoMasking, which dismisses
                            // progressDialog as its last step.
                            ShowProgress();
                            DoMasking(appPrefs.getPipId());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });

            } catch (Exception ex) {
                ex.printStackTrace();
            }


        }

        @Override
        public int getItemCount() {
            // The count follows the list handed in, so items added to FrameShapeLists.arrayList
            // later show only after the adapter is notified.
            return filesModelsArrayList.size();
        }


        public class MyViewHolder extends RecyclerView.ViewHolder {


            ImageView imageViewIcon;

            public MyViewHolder(View itemView) {
                super(itemView);

                imageViewIcon = (ImageView) itemView.findViewById(R.id.AddIcon);

            }
        }
    }

    /**
     * All the work happens on the main thread. onPreExecute shows progress and sets the sketch
     * filter, doInBackground returns null at once, and onPostExecute captures the filtered image.
     */
    public class ApplyFilter extends AsyncTask<Object, Integer, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            ShowProgress();
            // AppState.bitmap must already hold the picture when this runs, since the filter is
            // applied to it here.
            MainGPUImageView.setImage(AppState.bitmap);
            sketchFilter = new GPUImageSketchFilter();
            MainGPUImageView.setFilter(sketchFilter);
        }

        @Override
        protected String doInBackground(Object... params) {
            return null;
        }

        @Override
        protected void onPostExecute(String filterName) {
            super.onPostExecute(filterName);
            try {
                // capture() returns the filtered rendering as a Bitmap and declares
                // InterruptedException, caught below. The GPU view is hidden after capturing so
                // that the masked views take its place.
                AppState.BlurBitmapTemp = MainGPUImageView.capture();
                MainGPUImageView.setVisibility(View.GONE);
                try {
                    // Uses the stored frame id, so the last chosen frame is applied; DoMasking
                    // also dismisses the dialog that onPreExecute opened.
                    DoMasking(appPrefs.getPipId());
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}

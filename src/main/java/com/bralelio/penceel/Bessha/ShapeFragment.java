/*
 * Shows the shared source bitmap through a sketch filter, clips it to a shape chosen from a
 * horizontal preview list, and passes the composite to ShapeFilterFragment. onCreateView loads a
 * Facebook banner, with an AdMob banner as fallback, then findControls sizes a square canvas and
 * starts ApplyFilter. ApplyFilter sets the image and filter, then captures the filtered result
 * into AppState.BlurBitmapTemp and calls DoMasking with the saved shape index. The static fields
 * mContext, progressDialog and the view references link the instance code to the static
 * ShowProgress and DoMasking, so findControls must run before either static method is called.
 */
package com.bralelio.penceel.Bessha;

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
import com.facebook.ads.AdSettings;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.bralelio.penceel.BabaChodaRendi.AddOptimization;
import com.bralelio.penceel.BhosadPappu.ImageItem;
import com.bralelio.penceel.HaramJada.AppState;
import com.bralelio.penceel.HaramJada.AppPreferences;
import com.bralelio.penceel.HaramJada.FrameShapeLists;
import com.bralelio.penceel.Kuttiya.FrameFilterFragment;
import com.bralelio.penceel.MaskableFrameLayout.MaskableFrameLayout;
import com.bralelio.penceel.R;

import java.io.IOException;
import java.util.ArrayList;

import jp.co.cyberagent.android.gpuimage.GPUImageSketchFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageView;

public class ShapeFragment extends Fragment implements View.OnClickListener {
    GPUImageView MainGPUImageView;
    GPUImageSketchFilter sketchFilter;
    /**
     * Static so the static DoMasking can reach them; each findControls call overwrites them with
     * the newest fragment's views.
     */
    static ImageView MainImageView,imgCroppdImage;
    static MaskableFrameLayout imgMaskableFrameLayout;
    ImageView imgButtonImage;
    RecyclerView AppAddRecyclerView;
    int Counter = 0;
    FrameShapeLists arrayDataList;
    AppPreferences appPrefs;
    AdView adView;
    private static InterstitialAd interstitial;
    private static com.facebook.ads.InterstitialAd interstitialAd;
    /**
     * Read in findControls; only DisplayWidth is used to size the square canvas.
     */
    int DisplayWidth, DisplayHeight;
    RelativeLayout drawing_view_container;
    public static View SecondView, ThirdView;
    static RelativeLayout RL_BannerAd;
    RelativeLayout RL_MainMask;
    static Context mContext;
    /**
     * Replaced by every ShowProgress call, so DoMasking dismisses only the most recently shown
     * dialog.
     */
    static ProgressDialog progressDialog;


    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.shape_fragment_main, container, false);
        try {
            // The Facebook banner is tried first; the AdMob banner below is requested only if this
            // one reports an error.
            AdSettings.addTestDevice(AppState.TestDeviceFB);
            final RelativeLayout BannerContainer = (RelativeLayout) view.findViewById(R.id.adViewContainer);
            final com.facebook.ads.AdView adView = new com.facebook.ads.AdView(getContext(), AppState.BG_Banner_KEY,
                    com.facebook.ads.AdSize.BANNER_HEIGHT_50);
            adView.setAdListener(new com.facebook.ads.AdListener() {
                @Override
                public void onError(Ad ad, com.facebook.ads.AdError adError) {
                    // The "" prefix turns the key into a String so equals compares text; an error
                    // from any other placement is ignored.
                    if (ad.getPlacementId().equals("" + AppState.BG_Banner_KEY)) {
                        try {
                            final AdView view = new AdView(getContext());
                            view.setAdSize(com.google.android.gms.ads.AdSize.SMART_BANNER);
                            view.setAdUnitId(AppState.AM_BANNER_ON_HOME);
                            view.loadAd(new AdRequest.Builder().addTestDevice(AppState.TestDeviceID).build());
                            view.setAdListener(new com.google.android.gms.ads.AdListener() {
                                @Override
                                public void onAdLoaded() {
                                    super.onAdLoaded();
                                    try {
                                        // Clears the container before adding the AdMob view, so
                                        // only one banner ends up in it.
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
                        } catch (Exception e) {
                        }
                    }
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // The Facebook banner joins the container only after it has loaded, so an
                    // empty slot takes no ad view.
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
        try {
            // Must be set before findControls, because ApplyFilter's onPreExecute calls
            // ShowProgress, which builds its dialog from mContext.
            mContext = getActivity();
            AddOptimization.loadADAudiounce();
            findControls(view);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    /*
     * get Height n weidth of screen
     * */
    private void findControls(View view) {
        drawing_view_container = (RelativeLayout) view.findViewById(R.id.drawing_view_container);
        RL_MainMask = (RelativeLayout) view.findViewById(R.id.RL_MainMask);
        // The drawing cache is enabled here so onClick can later copy RL_MainMask's pixels with
        // getDrawingCache.
        RL_MainMask.setDrawingCacheEnabled(true);
        RL_MainMask.buildDrawingCache();
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        DisplayWidth = display.getWidth();
        DisplayHeight = display.getHeight();
        // Width is used for both sides, so a display 1080 pixels wide gives a 1080 x 1080 canvas
        // whatever its height.
        RelativeLayout.LayoutParams parms = new RelativeLayout.LayoutParams(DisplayWidth, DisplayWidth);
        drawing_view_container.setLayoutParams(parms);
        MainGPUImageView = (GPUImageView) view.findViewById(R.id.MainGPUImageView);
        MainImageView = (ImageView) view.findViewById(R.id.MainImageView);
        imgMaskableFrameLayout = (MaskableFrameLayout) view.findViewById(R.id.imgMaskableFrameLayout);
        imgCroppdImage = (ImageView) view.findViewById(R.id.imgCroppdImage);
        AppAddRecyclerView = (RecyclerView) view.findViewById(R.id.AppAddRecyclerView);
        HeaderControl(view);
        // Created before the task starts, since ApplyFilter's onPostExecute reads the saved shape
        // id from appPrefs.
        appPrefs = new AppPreferences(getActivity());
        ApplyFilter applyFilter = new ApplyFilter();
        // execute runs onPreExecute at once on this thread, so the progress dialog and sketch
        // filter are in place before AppData fills the list.
        applyFilter.execute();
        AppData();

    }

    /*
     * Load app data
     * */
    private void AppData() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        AppAddRecyclerView.setLayoutManager(layoutManager);
        // The instance is created before the static FrameShapeLists.shapepreview list is handed to
        // the adapter.
        arrayDataList = new FrameShapeLists(getActivity());
        try {
            PreviewAdapter previewAdapter = new PreviewAdapter(getActivity(), FrameShapeLists.shapepreview);
            AppAddRecyclerView.setAdapter(previewAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
     * Header controls actions
     * */
    public void HeaderControl(View v) {
        imgButtonImage = (ImageView) v.findViewById(R.id.imgButtonImage);
        TextView txtHeaderName = (TextView) v.findViewById(R.id.txtHeaderName);
        // Typeface.createFromAsset throws if the font asset is absent; the exception reaches
        // onCreateView's catch and skips the preferences, filter and list setup that follow.
        txtHeaderName.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "fonts/the unseen.ttf"));
        imgButtonImage.setOnClickListener(this);
    }

    /**
     * All work happens on the main thread in onPreExecute and onPostExecute; doInBackground
     * returns null, so the task only puts the capture after the filter has been set.
     */
    public class ApplyFilter extends AsyncTask<Object, Integer, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            ShowProgress();
            // AppState.bitmap must already hold the image that this fragment displays.
            MainGPUImageView.setImage(AppState.bitmap);
            sketchFilter = new GPUImageSketchFilter();
            MainGPUImageView.setFilter(sketchFilter);
        }

        @Override
        protected String doInBackground(Object... params) {

            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            try {
                // capture returns the filtered frame, which becomes the image shown inside the
                // mask; an InterruptedException skips both hiding the GPU view and the masking
                // call.
                AppState.BlurBitmapTemp=MainGPUImageView.capture();
                MainGPUImageView.setVisibility(View.GONE);
                try {
                    // The stored id is the last tapped list position, so reopening the fragment
                    // reapplies the previously chosen shape.
                    DoMasking(appPrefs.getPipId());
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

        }
    }

    /*
     * this class handles the shape preview list
     * */
    public class PreviewAdapter extends RecyclerView.Adapter<PreviewAdapter.MyViewHolder> {
        /**
         * Shadows the fragment's static mContext; it is only kept for this adapter.
         */
        private Context mContext;
        AppPreferences appPrefs;
        ArrayList<ImageItem> filesModelsArrayList;

        public class MyViewHolder extends RecyclerView.ViewHolder {
            public ImageView imageViewIcon;

            public MyViewHolder(View view) {
                super(view);
                imageViewIcon = (ImageView) view.findViewById(R.id.AddIcon);
            }
        }

        public PreviewAdapter(Context c1, ArrayList<ImageItem> files) {
            mContext = c1;
            filesModelsArrayList = files;
            appPrefs = new AppPreferences(c1);
        }

        @Override
        public PreviewAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.preview_list_item1, parent, false);
            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {
            try {
                ImageItem object = filesModelsArrayList.get(position);
                // getImage is used as a drawable resource id for the thumbnail.
                holder.imageViewIcon.setImageResource(object.getImage());
                holder.imageViewIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // The tapped position is final in the listener, so each item writes
                            // its own index to the preferences.
                            displayAds();
                            FrameFilterFragment.AddCounter++;
                            appPrefs.setPipId("" + position);
                            // A dialog is shown before masking because DoMasking ends by
                            // dismissing progressDialog.
                            ShowProgress();
                            DoMasking(appPrefs.getPipId());
                        } catch (Exception e) {
                            e.printStackTrace();

                        }
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        public int getItemCount() {
            // Item count follows the list passed in; a null list throws here.
            return filesModelsArrayList.size();
        }
    }

    public static void ShowProgress() {
        // Uses the static mContext, so calling this before onCreateView has set it leaves the
        // dialog without a context.
        progressDialog = new ProgressDialog(mContext);
        progressDialog.setMessage("Loading ...");
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    public static void displayAds() {
        int count = FrameFilterFragment.AddCounter;
    }

    public static void displayInterstitial() {
        try {
            if (interstitial.isLoaded()) {
                interstitial.show();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onClick(View view) {
        // Header taps increase the same counter as shape taps, via FrameFilterFragment.AddCounter.
        displayAds();
        FrameFilterFragment.AddCounter++;
        switch (view.getId()) {
            case R.id.imgButtonImage:
                try {
                    // Snapshot of the masked composite taken into FinalBitmap before this fragment
                    // is replaced by ShapeFilterFragment.
                    AppState.FinalBitmap = Bitmap.createBitmap(RL_MainMask.getDrawingCache());
                    // Swaps this fragment for ShapeFilterFragment in MainContainer, which reads
                    // the composite from AppState.FinalBitmap.
                    FragmentManager fm = getFragmentManager();
                    ShapeFilterFragment fragment = new ShapeFilterFragment();
                    fm.beginTransaction().replace(R.id.MainContainer, fragment).commit();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
        }

    }

    public static void DoMasking(String MaskPosition) throws IOException {
        try {
            // The adapter position is stored as a string and parsed back here. It then indexes
            // FrameShapeLists.shapeArrayList, so that list and FrameShapeLists.shapepreview must keep the same order. A
            // non-numeric or out-of-range value lands in the catch below and skips the dismiss.
            int Postition = Integer.parseInt(MaskPosition);
            // The original bitmap goes in MainImageView and the filtered capture in
            // imgCroppdImage, both clipped by imgMaskableFrameLayout's mask.
            MainImageView.setImageBitmap(AppState.bitmap);
            // setMask receives the shape's drawable resource id, e.g. position 2 takes the third
            // entry of shapeArrayList.
            imgMaskableFrameLayout.setMask(FrameShapeLists.shapeArrayList.get(Postition).getImage());
            MainImageView.setVisibility(View.VISIBLE);
            imgCroppdImage.setImageBitmap(AppState.BlurBitmapTemp);
            progressDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}

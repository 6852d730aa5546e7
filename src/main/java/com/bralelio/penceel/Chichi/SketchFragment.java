/*
 * Builds the sketch screen. When the view is created it sizes a square preview, wires the opacity
 * thumbnails and header button, starts a Facebook banner with an AdMob fallback and runs
 * ApplyFilter. ApplyFilter loads AppState.bitmap into the GPU view with a sketch filter, captures
 * the render into AppState.BlurBitmapTemp and swaps the GPU view for MainImageView. The opacity
 * buttons change only MainImageView's alpha, and the header button stores its bitmap in
 * AppState.FinalBitmap before replacing this fragment with FilterFragment. The static helpers
 * share mContext, progressDialog and animation, so onCreateView must run before any of them.
 */
package com.bralelio.penceel.Chichi;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.bralelio.penceel.BabaChodaRendi.AddOptimization;
import com.bralelio.penceel.HaramJada.AppState;
import com.bralelio.penceel.R;

import jp.co.cyberagent.android.gpuimage.GPUImageSketchFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageView;

/**
 * Sketch screen that runs GPUImageSketchFilter over AppState.bitmap once. It shows the captured
 * result in a plain ImageView with selectable opacity and passes it on to FilterFragment.
 */
public class SketchFragment extends Fragment implements View.OnClickListener, InterstitialAdListener
{
    /**
     * The four opacity thumbnails; onClick maps them to alpha 192, 128, 65 and 25 out of 255.
     */
    ImageView imgOpacity1, imgOpacity2, imgOpacity3, imgOpacity4;
    /**
     * Screen size in pixels, read in findControls; only the width is used, for both sides of the
     * preview.
     */
    int DisplayWidth, DisplayHeight;

    public static View SecondView;
    public static View ThirdView;


    AdView adView;
    ImageView imgOriginal;
    GPUImageView MainGPUImageView;
    ImageView MainImageView;
    RelativeLayout drawing_view_container;
    GPUImageSketchFilter sketchFilter;
    ImageView imgButtonImage;
    int Counter = 0;
    /**
     * Static so ShowProgress and the fly animations can use it. It is set in onCreateView and
     * points at the host activity that was created last.
     */
    static Context mContext;

    RelativeLayout RL_BannerAd;


    /**
     * A single shared dialog: ShowProgress replaces it and ApplyFilter.onPostExecute dismisses
     * whichever one was shown last.
     */
    static ProgressDialog progressDialog;

    /**
     * Shared by all four fly helpers; each call overwrites it with the animation it has just
     * loaded.
     */
    private static Animation animation = null;

    public InterstitialAd interstitial;
    private com.facebook.ads.InterstitialAd interstitialAd;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_blank, container, false);

        // Any failure in setup, findControls included, is printed and swallowed, so the inflated
        // view is still returned even if the controls or the filter never started.
        try
        {
            mContext = getActivity();

            // Registers the test device id from AppState with the Facebook ad settings before any
            // ad loads.
            AdSettings.addTestDevice(AppState.TestDeviceFB);

            AddOptimization.loadADAudiounce();

            findControls(view);

        } catch (Exception e)
        {
            e.printStackTrace();
        }

        return view;
    }

    private void findControls(View view)
    {
        drawing_view_container = (RelativeLayout) view.findViewById(R.id.drawing_view_container);
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        DisplayWidth = display.getWidth();
        DisplayHeight = display.getHeight();
        // Passing the width twice makes the container square and as wide as the screen, for
        // example 1080 by 1080 on a 1080 by 1920 display.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(DisplayWidth, DisplayWidth);
        drawing_view_container.setLayoutParams(params);

        MainGPUImageView = (GPUImageView) view.findViewById(R.id.MainGPUImageView);
        MainImageView = (ImageView) view.findViewById(R.id.MainImageView);


        ButtomMenuControl(view);
        HeaderControl(view);

        // Started only after the image views and imgOriginal are found, because ApplyFilter's
        // callbacks use MainGPUImageView, MainImageView and imgOriginal.
        new ApplyFilter().execute();


        try
        {
            AdSettings.addTestDevice(AppState.TestDeviceFB);
            final RelativeLayout BannerContainer = (RelativeLayout) view.findViewById(R.id.adViewContainer);
            final com.facebook.ads.AdView adView = new com.facebook.ads.AdView(getContext(), AppState.BG_Banner_KEY, AdSize.BANNER_HEIGHT_50);

            adView.setAdListener(new AdListener()
            {
                @Override
                public void onError(Ad ad, AdError adError)
                {
                    // Fall back to an AdMob banner when the Facebook banner fails
                    if (ad.getPlacementId().equals("" + AppState.BG_Banner_KEY))
                    {
                        // Builds an AdMob smart banner and adds it to the same container only once
                        // it loads, so a failed load leaves the container as it was.
                        try
                        {
                            final AdView view = new AdView(getContext());
                            view.setAdSize(com.google.android.gms.ads.AdSize.SMART_BANNER);
                            view.setAdUnitId(AppState.AM_BANNER_ON_HOME);
                            final AdRequest adRequest = new AdRequest.Builder().addTestDevice(AppState.TestDeviceID).build();
                            view.loadAd(adRequest);
                            view.setAdListener(new com.google.android.gms.ads.AdListener()
                            {
                                @Override
                                public void onAdLoaded()
                                {
                                    super.onAdLoaded();
                                    try
                                    {
                                        // Cleared first so the AdMob banner is the only child,
                                        // even if something was already in the container.
                                        BannerContainer.removeAllViews();
                                        BannerContainer.addView(view);

                                    } catch (Exception e)
                                    {
                                        e.printStackTrace();
                                    }

                                }

                                @Override
                                public void onAdFailedToLoad(int i)
                                {
                                    super.onAdFailedToLoad(i);
                                }
                            });
                        } catch (Exception ef)
                        {
                        }
                    }

                }

                @Override
                public void onAdLoaded(Ad ad)
                {
                    // Added only after a successful load, so nothing takes space in the container
                    // while the banner is pending or has failed.
                    BannerContainer.addView(adView);
                }

                @Override
                public void onAdClicked(Ad ad)
                {

                }

                @Override
                public void onLoggingImpression(Ad ad)
                {

                }

            });
            adView.loadAd();
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Finds the five bottom thumbnails and routes every click on them to this fragment's onClick.
     */
    public void ButtomMenuControl(View view)
    {
        imgOpacity4 = (ImageView) view.findViewById(R.id.imgOpacity4);
        imgOpacity3 = (ImageView) view.findViewById(R.id.imgOpacity3);
        imgOpacity2 = (ImageView) view.findViewById(R.id.imgOpacity2);
        imgOpacity1 = (ImageView) view.findViewById(R.id.imgOpacity1);
        imgOriginal = (ImageView) view.findViewById(R.id.imgOriginal);

        imgOpacity1.setOnClickListener(this);
        imgOpacity2.setOnClickListener(this);
        imgOpacity3.setOnClickListener(this);
        imgOpacity4.setOnClickListener(this);
        imgOriginal.setOnClickListener(this);
    }

    public void HeaderControl(View view)
    {
        imgButtonImage = (ImageView) view.findViewById(R.id.imgButtonImage);
        TextView txtHeaderName = (TextView) view.findViewById(R.id.txtHeaderName);
        // Loaded from the app's assets on each call. A missing file makes createFromAsset throw,
        // the try in onCreateView catches it, and the filter and banner setup that follow in
        // findControls are skipped.
        Typeface face = Typeface.createFromAsset(getActivity().getAssets(), "fonts/the unseen.ttf");

        txtHeaderName.setTypeface(face);

        imgButtonImage.setOnClickListener(this);
    }

    /**
     * Needs mContext from onCreateView. The dialog can't be cancelled by back or by touches
     * outside it, so it stays up until onPostExecute dismisses it.
     */
    public static void ShowProgress()
    {

        progressDialog = new ProgressDialog(mContext);
        progressDialog.setMessage("Loading ...");
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);

        progressDialog.show();

    }

    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.imgButtonImage:
            {
                try
                {
                    FragmentManager fm = getFragmentManager();

                    // Works only once MainImageView holds a bitmap drawable, as after ApplyFilter.
                    // With no drawable the exception is caught and printed, and no switch happens.
                    AppState.FinalBitmap = ((BitmapDrawable) MainImageView.getDrawable()).getBitmap();

                    FilterFragment fragment = new FilterFragment();

                    // Replaces this fragment in MainContainer without addToBackStack, so a later
                    // back press reaches the activity's onBackPressed with FilterFragment showing.
                    fm.beginTransaction().replace(R.id.MainContainer, fragment).commit();

                } catch (Exception e)
                {
                    e.printStackTrace();
                }

                break;
            }
            case R.id.imgOriginal:
            {
                // Alpha runs from 0 to 255: 255 is fully opaque, and the cases that follow give
                // about 75, 50, 25 and 10 percent.
                MainImageView.setAlpha(255);
                break;
            }
            case R.id.imgOpacity1:
            {
                MainImageView.setAlpha(192);
                break;
            }
            case R.id.imgOpacity2:
            {
                MainImageView.setAlpha(128);
                break;
            }
            case R.id.imgOpacity3:
            {
                MainImageView.setAlpha(65);
                break;
            }
            case R.id.imgOpacity4:
            {
                MainImageView.setAlpha(25);
                break;
            }

        }

    }

    /**
     * Plays the out animation and sets the view to GONE only when it ends, so the view keeps its
     * space until then.
     */
    public static void SingleflyOut(final View mView)
    {
        animation = AnimationUtils.loadAnimation(mContext, R.anim.holder_bottom_back_fast);
        mView.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener()
        {
            public void onAnimationEnd(Animation arg0)
            {
                // Detaches the listener so the shared animation holds no reference to this view
                // once it has finished.
                animation.setAnimationListener(null);
                mView.clearAnimation();
                mView.setVisibility(View.GONE);
            }

            public void onAnimationRepeat(Animation animation)
            {
            }

            public void onAnimationStart(Animation animation)
            {
            }

        });
    }

    /**
     * Makes the view VISIBLE before starting the in animation, since a hidden view would not be
     * seen animating.
     */
    private static void SingleflyIn(final View mView)
    {
        animation = AnimationUtils.loadAnimation(mContext, R.anim.holder_bottom_fast);

        mView.setVisibility(View.VISIBLE);
        mView.startAnimation(animation);

        animation.setAnimationListener(new Animation.AnimationListener()
        {
            public void onAnimationEnd(Animation arg0)
            {
                animation.setAnimationListener(null);
                mView.clearAnimation();
            }

            public void onAnimationRepeat(Animation animation)
            {
            }

            public void onAnimationStart(Animation animation)
            {
            }

        });
    }

    /**
     * Chains two views: mView animates out and becomes GONE, and only then does mViewFlyIn animate
     * in, so the two never show at the same time.
     */
    public static void flyOut(final View mView, final View mViewFlyIn)
    {
        animation = AnimationUtils.loadAnimation(mContext, R.anim.holder_bottom_back_fast);
        mView.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener()
        {
            public void onAnimationEnd(Animation arg0)
            {
                animation.setAnimationListener(null);
                mView.clearAnimation();
                mView.setVisibility(View.GONE);
                // flyIn, unlike SingleflyIn, leaves visibility alone, which is why VISIBLE is set
                // right after starting it.
                flyIn(mViewFlyIn);
                mViewFlyIn.setVisibility(View.VISIBLE);
            }

            public void onAnimationRepeat(Animation animation)
            {
            }

            public void onAnimationStart(Animation animation)
            {
            }

        });
    }


    private static void flyIn(final View mView)
    {
        animation = AnimationUtils.loadAnimation(mContext, R.anim.holder_bottom_fast);
        mView.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener()
        {
            public void onAnimationEnd(Animation arg0)
            {
                animation.setAnimationListener(null);
                mView.clearAnimation();
            }

            public void onAnimationRepeat(Animation animation)
            {
            }

            public void onAnimationStart(Animation animation)
            {
            }

        });
    }

    /**
     * AdMob fallback interstitial: it is created and loaded, then shown from onAdLoaded as soon as
     * it arrives; the other callbacks only call super.
     */
    public void displayAdMobInAd() {
        try
        {
            interstitial = new InterstitialAd(getActivity());
            interstitial.setAdUnitId(AppState.AM_INTERTITIAL);
        } catch (Exception e)
        {
        }

        AdRequest adRequest = new AdRequest.Builder().addTestDevice(AppState.TestDeviceID).build();
        interstitial.loadAd(adRequest);
        interstitial.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }

            @Override
            public void onAdLoaded()
            {
                super.onAdLoaded();
                displayInterstitial();
            }

            @Override
            public void onAdOpened()
            {
                super.onAdOpened();
            }
        });
    }


    public void displayInterstitial()
    {
        try
        {
            // Shows the ad only if it has loaded; anything thrown, for example when no
            // interstitial has been created yet, is swallowed.
            if (interstitial.isLoaded())
            {
                interstitial.show();
            }
        } catch (Exception e)
        {

        }
    }

    /**
     * Called when the Facebook interstitial fails, and switches to the AdMob interstitial.
     */
    @Override
    public void onError(Ad ad, AdError adError) {
        displayAdMobInAd();
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Shows the Facebook interstitial as soon as it loads.
        interstitialAd.show();
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {

    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }

    /**
     * Registers this fragment as the listener, so the onError and onAdLoaded overrides above
     * receive the result for this ad.
     */
    private void loadInterstitialAd()
    {
        interstitialAd = new com.facebook.ads.InterstitialAd(getActivity(), AppState.BG_Intertitial_KEY);
        interstitialAd.setAdListener(this);
        interstitialAd.loadAd();
    }

    /**
     * Everything here runs on the main thread: doInBackground returns null at once, so
     * onPostExecute follows right after onPreExecute's setup.
     */
    public class ApplyFilter extends AsyncTask<Object, Integer, String>
    {
        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
            // Shown before the image is set, so the non-cancellable dialog covers the time until
            // the capture finishes.
            ShowProgress();

            // Reads the shared AppState.bitmap, so a bitmap must be stored there before this
            // fragment is shown.
            MainGPUImageView.setImage(AppState.bitmap);
            sketchFilter = new GPUImageSketchFilter();
            MainGPUImageView.setFilter(sketchFilter);
        }

        @Override
        protected void onPostExecute(String value)
        {
            super.onPostExecute(value);

            try
            {
                // capture() reads back what the GPU view rendered and can throw
                // InterruptedException. The result is kept in the shared
                // AppState.BlurBitmapTemp.
                AppState.BlurBitmapTemp = MainGPUImageView.capture();

                // Hides the GPU view and shows the captured bitmap in MainImageView, so later
                // alpha changes and the FilterFragment hand-off work on a plain bitmap.
                MainGPUImageView.setVisibility(View.GONE);

                MainImageView.setVisibility(View.VISIBLE);
                MainImageView.setImageBitmap(AppState.BlurBitmapTemp);
                // The unfaded capture also becomes the imgOriginal thumbnail, which restores full
                // opacity when tapped.
                imgOriginal.setImageBitmap(AppState.BlurBitmapTemp);

                progressDialog.dismiss();

            } catch (InterruptedException e)
            {
                e.printStackTrace();
            }
        }

        @Override
        protected String doInBackground(Object... objects)
        {

            return null;
        }
    }


}

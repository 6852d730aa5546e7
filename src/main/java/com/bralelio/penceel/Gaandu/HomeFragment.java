/*
 * Shows the home menu, starts a banner ad with a Facebook-first, AdMob-fallback flow, and routes
 * each menu tap. onCreateView sets up the banner in one try block. It then looks up the views,
 * sizes the logo from the display width and calls AddOptimization.loadADAudiounce in a second
 * block, so a banner failure does not block the menu. onClick either sets SooleMaga's static Cat
 * and counter and calls its pickFromGallery, swaps another fragment into R.id.MainContainer, or
 * launches an activity. The fragment also implements Facebook's InterstitialAdListener, whose
 * onError falls back to an AdMob interstitial that shows itself once loaded.
 */
package com.bralelio.penceel.Gaandu;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSettings;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.bralelio.penceel.BabaChodaRendi.AddOptimization;
import com.bralelio.penceel.Bewarsi.SaakThikaMuchapp;
import com.bralelio.penceel.Bewarsi.SooleMaga;
import com.bralelio.penceel.HaramJada.AppState;
import com.bralelio.penceel.R;

/**
 * Serves as the click listener for six images and two text views; its Facebook interstitial
 * callbacks run only for an ad that has this fragment set as its listener.
 */
public class HomeFragment extends Fragment implements View.OnClickListener, InterstitialAdListener {
    RelativeLayout RL_BannerAd;

    /**
     * onAdLoaded calls show on this field, so it must hold the loading ad before any Facebook
     * interstitial callback arrives.
     */
    private com.facebook.ads.InterstitialAd interstitialAd;
    /**
     * Replaced with a new instance on each displayAdMobInAd call and shown by displayInterstitial
     * once loaded.
     */
    public InterstitialAd interstitial;

    /**
     * Screen size in pixels, read by initViewBounds; only the width is used, to size the logo
     * margins.
     */
    int DisplayHeight;
    Display display;
    int DisplayWidth;
    ImageView ic_logo;
    TextView txtPrivacy, txtMyWork;

    ImageView img_sketch, img_blend, img_colorSketch, img_magic, img_frame, img_Shape;
    AdView adView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main1, container, false);


        try {
            AdSettings.addTestDevice(AppState.TestDeviceFB);
            final RelativeLayout BannerContainer = (RelativeLayout) view.findViewById(R.id.adViewContainer);
            // This local banner shadows the adView field and is added to the container only after
            // its load succeeds.
            com.facebook.ads.AdView adView = new com.facebook.ads.AdView(getContext(), AppState.BG_Banner_KEY, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
            adView.setAdListener(new AdListener() {
                // Only errors whose placement id matches AppState.BG_Banner_KEY start the AdMob
                // fallback banner.
                @Override
                public void onError(Ad ad, AdError adError) {

                    // Fall back to an AdMob banner when the Facebook banner fails
                    if (ad.getPlacementId().equals("" + AppState.BG_Banner_KEY)) {
                        try {
                            final AdView view = new AdView(getContext());
                            view.setAdSize(com.google.android.gms.ads.AdSize.SMART_BANNER);
                            view.setAdUnitId(AppState.AM_BANNER_ON_HOME);
                            AdRequest adRequest = new AdRequest.Builder().addTestDevice(AppState.TestDeviceID).build();
                            view.loadAd(adRequest);
                            view.setAdListener(new com.google.android.gms.ads.AdListener() {
                                @Override
                                public void onAdLoaded() {
                                    super.onAdLoaded();

                                    try {
                                        // Removing existing children first leaves a single
                                        // fallback banner in the container.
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

                    // Attaches the Facebook banner only once it has loaded, so the container stays
                    // empty until then.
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






        // FindControl must run before initViewBounds, which sets layout params on ic_logo; any
        // exception here is silently dropped and the view is still returned.
        try {
            FindControl(view);
            initViewBounds();

            AdSettings.addTestDevice(AppState.TestDeviceFB);
            AddOptimization.loadADAudiounce();
        } catch (Exception e) {
        }


        return view;
    }


    private void FindControl(View view) {

        img_blend = (ImageView) view.findViewById(R.id.img_blend);
        img_colorSketch = (ImageView) view.findViewById(R.id.img_colorSketch);
        img_magic = (ImageView) view.findViewById(R.id.img_magic);
        img_frame = (ImageView) view.findViewById(R.id.img_frame);
        img_sketch = (ImageView) view.findViewById(R.id.img_sketch);
        img_Shape = (ImageView) view.findViewById(R.id.img_Shape);

        // All eight clickable views share this fragment as their listener, and onClick tells them
        // apart by view id.
        img_sketch.setOnClickListener(this);
        img_blend.setOnClickListener(this);
        img_colorSketch.setOnClickListener(this);
        img_magic.setOnClickListener(this);
        img_frame.setOnClickListener(this);
        img_Shape.setOnClickListener(this);

        ic_logo = (ImageView) view.findViewById(R.id.ic_logo);
        txtPrivacy = (TextView) view.findViewById(R.id.txtPrivacy);
        txtMyWork = (TextView) view.findViewById(R.id.txtMyWork);

        txtMyWork.setOnClickListener(this);
        txtPrivacy.setOnClickListener(this);

    }

    private void initViewBounds() {
        display = getActivity().getWindowManager().getDefaultDisplay();
        DisplayHeight = display.getHeight();
        DisplayWidth = display.getWidth();

        LinearLayout.LayoutParams LP_imgLogo = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Margins are integer fractions of the screen width, in left, top, right, bottom order: on
        // a 1080-pixel-wide display they are 162, 86, 162 and 162, since 1080*8/100 truncates 86.4
        // to 86.
        LP_imgLogo.setMargins(DisplayWidth * 15 / 100, DisplayWidth * 8 / 100, DisplayWidth * 15 / 100, DisplayWidth * 15 / 100);
        ic_logo.setLayoutParams(LP_imgLogo);
    }

    @Override
    public void onClick(View v) {
        // Each replace swaps out whatever is in R.id.MainContainer, and addToBackStack lets Back
        // restore the previous contents.
        FragmentManager manager1 = getFragmentManager();

        switch (v.getId()) {

            case R.id.img_sketch:
                // The three gallery cases differ only in the Cat value, which is 1 here, 3 for
                // blend and 4 for color sketch; counter is reset to 1 each time before
                // pickFromGallery is called.
                SooleMaga.Cat = 1;
                SooleMaga.counter = 1;
                SooleMaga.pickFromGallery();
                break;

            // Each tap builds a new ShapeGridFragment; the frame and privacy cases below follow
            // the same replace-and-back-stack pattern.
            case R.id.img_Shape:
                ShapeGridFragment shapes = new ShapeGridFragment();
                manager1.beginTransaction()
                        .replace(R.id.MainContainer, shapes)
                        .addToBackStack(null)
                        .commit();
                break;

            case R.id.img_blend:
                SooleMaga.Cat = 3;
                SooleMaga.counter = 1;
                SooleMaga.pickFromGallery();
                break;


            case R.id.img_colorSketch:
                SooleMaga.Cat = 4;
                SooleMaga.counter = 1;
                SooleMaga.pickFromGallery();
                break;


            case R.id.img_magic:
                // If no installed app handles market: URIs, the tap does nothing.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.photostud.shimmer")));
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                break;


            case R.id.img_frame:
                FrameGridFragment frame = new FrameGridFragment();
                manager1.beginTransaction()
                        .replace(R.id.MainContainer, frame)
                        .addToBackStack(null)
                        .commit();
                break;


            case R.id.txtPrivacy:
                PrivacyFragment fragment = new PrivacyFragment();
                manager1.beginTransaction()
                        .replace(R.id.MainContainer, fragment)
                        .addToBackStack(null)
                        .commit();
                break;


            case R.id.txtMyWork:
                // finish only schedules the activity's teardown, so the startActivity call after
                // it still runs and opens SaakThikaMuchapp.
                SooleMaga.activity.finish();
                startActivity(new Intent(getActivity(), SaakThikaMuchapp.class));

                break;


        }
    }











/**
 * Builds a fresh AdMob interstitial on each call and requests it with the test device id. The
 * listener's onAdLoaded then shows it through displayInterstitial, while the other callbacks only
 * call super.
 */
public void displayAdMobInAd() {
    try {
        interstitial = new InterstitialAd(getActivity());
        interstitial.setAdUnitId(AppState.AM_INTERTITIAL);
    } catch (Exception e) {
    }
    AdRequest adRequest = new AdRequest.Builder().addTestDevice(AppState.TestDeviceID).build();
    this.interstitial.loadAd(adRequest);
    this.interstitial.setAdListener(new com.google.android.gms.ads.AdListener() {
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
        public void onAdLoaded() {
            super.onAdLoaded();
            // Showing from the load callback makes the interstitial appear as soon as it is ready,
            // with no further user action.
            displayInterstitial();
        }

        @Override
        public void onAdOpened() {
            super.onAdOpened();
        }
    });
}

    /**
     * isLoaded keeps show from running before the request finishes; any exception is swallowed and
     * nothing is shown.
     */
    public void displayInterstitial() {
        try {
            if (this.interstitial.isLoaded()) {
                this.interstitial.show();
            }
        } catch (Exception e) {
        }
    }

    /**
     * When the Facebook interstitial fails for any reason, the AdMob interstitial path is tried
     * instead.
     */
    @Override
    public void onError(Ad ad, AdError adError) {
        displayAdMobInAd();
    }

    /**
     * Shows the Facebook interstitial the moment it finishes loading.
     */
    @Override
    public void onAdLoaded(Ad ad) {
        interstitialAd.show();
    }

    /**
     * Required by the listener interfaces; clicks, impressions, display and dismissal need no
     * handling on this screen.
     */
    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {

    }


}

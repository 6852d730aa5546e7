/*
 * Shows full-screen interstitial ads from AdMob and Facebook Audience Network through static
 * methods that share one Context, one ad object per network and the AddLoadedFlag flag. Calls to
 * loadAM or loadADAudiounce alternate: with the flag false they set it and start a load, and with
 * it true they show an ad that has finished loading and clear it. The constructor must run first,
 * because both load methods read mContext.
 */
package com.bralelio.penceel.BabaChodaRendi;

import android.content.Context;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.bralelio.penceel.HaramJada.AppState;

public class AddOptimization {

    /**
     * Set when a load starts and cleared when an ad is shown, the Facebook ad is dismissed or the
     * AdMob load fails; while true, the next call shows instead of loading.
     */
    public static  boolean AddLoadedFlag=false;
    private static InterstitialAd interstitial;
    private static com.facebook.ads.InterstitialAd interstitialAd;
    static Context mContext;

    public AddOptimization(Context mAContext){
        mContext=mAContext;
    }
    /**
     * Example: the first call sets the flag and requests an AdMob ad, and a second call after
     * loading shows it and clears the flag. A second call made before loading ends does nothing,
     * and the flag stays true.
     */
    public static void loadAM() {
        if(AddLoadedFlag){
            if(interstitial.isLoaded()){
                interstitial.show();
                AddLoadedFlag=false;
            }

        }
        else {
            AddLoadedFlag=true;
            displayAdMobInAd();
        }
    }
    /**
     * Prefers the Facebook ad and falls back to a loaded AdMob ad; any exception, including one
     * from an ad object not yet created, is swallowed.
     */
    public static void loadADAudiounce() {
        try {
            if (AddLoadedFlag) {
                if (interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                    AddLoadedFlag = false;
                }
                else if(interstitial.isLoaded()){
                    interstitial.show();
                    AddLoadedFlag = false;
                }

            } else {
                AddLoadedFlag = true;
                AddOptimization.loadInterstitialAd();
            }
        }
        catch ( Exception e){

        }
    }

    public static void loadInterstitialAd() {
        interstitialAd = new com.facebook.ads.InterstitialAd(mContext, AppState.BG_Intertitial_KEY);
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("FB","Add Error");
                // The flag stays true here, so the next loadADAudiounce call can show the AdMob ad
                // loaded in its place.
                displayAdMobInAd();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.e("FB","Add Loaded");
            }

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
                // Clearing the flag makes the next call start a fresh load.
                AddLoadedFlag=false;
            }
        });
        interstitialAd.loadAd();

    }
    public static void displayAdMobInAd() {
        try {
            interstitial = new InterstitialAd(mContext);
            interstitial.setAdUnitId(AppState.AM_INTERTITIAL);
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        AdRequest adRequest = new AdRequest.Builder().addTestDevice(AppState.TestDeviceID).build();

        interstitial.loadAd(adRequest);
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                Log.e("AM","Add Error");
                // Clearing the flag lets the next call start a new load instead of waiting on this
                // one.
                AddLoadedFlag=false;
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                Log.e("AM","Add Loaded");
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();

            }
        });

    }
    /**
     * Shows the current AdMob ad without changing AddLoadedFlag.
     */
    public static void displayInterstitial() {
        try {
            if (interstitial.isLoaded()) {
                interstitial.show();
            }
        }
        catch (Exception e){

        }
    }
}

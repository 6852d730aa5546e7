/*
 * Builds the shape-picking screen in a fixed order: inflate, set the header font, start the
 * Facebook banner whose error callback may replace it with an AdMob banner, then fill the
 * three-column grid. Banner failures are caught in their own try block, so the grid is still
 * filled after them. A failure in the view lookups or font loading is caught in onCreateView
 * instead and leaves the grid empty. The banner callbacks run later and add views to the
 * adViewContainer captured as a final local.
 */
package com.bralelio.penceel.Gaandu;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.bralelio.penceel.HaramJada.AppState;
import com.bralelio.penceel.HaramJada.FrameShapeLists;
import com.bralelio.penceel.R;
import com.bralelio.penceel.SnuSnu.ShapePreviewAdapter;

/**
 * Shapes screen. It reuses the fragment_frame layout and banner logic of FrameGridFragment, but fills the
 * three-column grid from FrameShapeLists.shapepreview through ShapePreviewAdapter.
 */
public class ShapeGridFragment extends Fragment {
    /**
     * Found by findControls and set up in AppData, which is called at the end of findControls so
     * the lookup always comes first.
     */
    RecyclerView AppAddRecyclerView;
    GridLayoutManager linearLayoutManager;
    FrameShapeLists arrayDataList;
    AdView adView;
    RelativeLayout RL_BannerAd;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_frame, container, false);

        // Exceptions from lookups, font loading or grid setup are printed, and the inflated view
        // is returned regardless.
        try {
            findControls(view);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return view;
    }

    private void findControls(View view) {
        AppAddRecyclerView = (RecyclerView)view.findViewById(R.id.AppAddRecyclerView);
        TextView txtHeaderName=(TextView)view.findViewById(R.id.txtHeaderName);

        // A missing or unreadable font asset throws here and ends findControls before the banner
        // and grid steps.
        Typeface custom_font = Typeface.createFromAsset(getActivity().getAssets(), "fonts/the unseen.ttf");
        txtHeaderName.setTypeface(custom_font);
        // Banner setup is isolated so that its exceptions are printed and AppData still runs
        // afterwards.
        try {
            AdSettings.addTestDevice(AppState.TestDeviceFB);
            final RelativeLayout BannerContainer = (RelativeLayout) view.findViewById(R.id.adViewContainer);
            // This local banner shadows the adView field; the listener attaches it only after a
            // successful load.
            com.facebook.ads.AdView adView = new com.facebook.ads.AdView(getContext(), AppState.BG_Banner_KEY, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
            adView.setAdListener(new com.facebook.ads.AdListener() {
                // The AdMob fallback starts only when the failing ad's placement id equals
                // AppState.BG_Banner_KEY as a string; it uses the AppState.AM_BANNER_ON_HOME unit
                // id.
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
                                        // Clearing the container before adding keeps exactly one
                                        // fallback banner in it.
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

                // Until this callback fires, the container holds no banner.
                @Override
                public void onAdLoaded(Ad ad) {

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
        // Runs after the banner block whether that block succeeded or threw.
        AppData();
    }

    private void AppData() {
        // With three columns, for example seven shapes give two full rows and one item on a third
        // row.
        linearLayoutManager = new GridLayoutManager(getActivity(),3);
        AppAddRecyclerView.setLayoutManager(linearLayoutManager);
        // The FrameShapeLists instance is created before the static FrameShapeLists.shapepreview is read.
        arrayDataList = new FrameShapeLists(getActivity());

        // If the adapter cannot be built, the exception is dropped and the grid shows nothing.
        try {
            ShapePreviewAdapter adapter = new ShapePreviewAdapter(getActivity(), FrameShapeLists.shapepreview);
            AppAddRecyclerView.setAdapter(adapter);
        } catch (Exception e) {

        }
    }


}

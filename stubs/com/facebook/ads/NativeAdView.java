// Stand-in for the Facebook Audience Network NativeAdView: renders an empty view of the template height.
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

public class NativeAdView extends RelativeLayout {
    public enum Type {
        HEIGHT_300(300);

        private final int height;

        Type(int height) {
            this.height = height;
        }
    }

    private NativeAdView(Context context) {
        super(context);
    }

    /**
     * The nativeAd argument is ignored here; the library's renderer fills the view from the ad's
     * content.
     */
    public static View render(Context context, NativeAd nativeAd, Type type) {
        NativeAdView view = new NativeAdView(context);
        int height = (int) (type.height * context.getResources().getDisplayMetrics().density);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        return view;
    }
}

// Stand-in for the Google Mobile Ads NativeExpressAdView: never loads; reports no fill.
package com.google.android.gms.ads;

import android.content.Context;

public class NativeExpressAdView extends BaseAdView {
    public NativeExpressAdView(Context context) {
        super(context);
    }
}

// Stand-in for the Facebook Audience Network NativeAd: never created or loaded by the app.
package com.facebook.ads;

public class NativeAd {
}

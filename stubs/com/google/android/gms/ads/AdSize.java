// Stand-in for the Google Mobile Ads AdSize: a size in dp (-1 width: full width, -2 height: automatic).
package com.google.android.gms.ads;

public class AdSize {
    public static final AdSize SMART_BANNER = new AdSize(-1, -2);

    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}

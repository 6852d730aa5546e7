package com.bralelio.penceel.Kuttiya;

import com.bralelio.penceel.Chichi.FilterFragment;

/**
 * The filter and save step after the frame editor.
 */
public class FrameFilterFragment extends FilterFragment {
    /**
     * Counts the editors' taps that could show an interstitial.
     */
    public static int AddCounter = 0;
}

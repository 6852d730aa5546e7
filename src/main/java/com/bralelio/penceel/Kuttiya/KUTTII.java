package com.bralelio.penceel.Kuttiya;

import com.bralelio.penceel.Chichi.Maderchod;

/**
 * The filter and save step after the frame editor.
 */
public class KUTTII extends Maderchod {
    /**
     * Counts the editors' taps that could show an interstitial.
     */
    public static int AddCounter = 0;
}

package com.bralelio.penceel.HaramJada;

import android.content.Context;

import com.bralelio.penceel.exit.services.ConnectionDetector;

/**
 * The splash screen's name for ConnectionDetector.
 */
public class Bewakoof extends ConnectionDetector {
    public Bewakoof(Context context) {
        super(context);
    }
}

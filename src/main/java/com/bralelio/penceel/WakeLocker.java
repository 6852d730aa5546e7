/*
 * Keeps at most one partial wake lock in a static field: acquire releases any lock still held
 * before taking a new one, and release frees it and clears the field, so a repeated release does
 * nothing.
 */
package com.bralelio.penceel;

import android.content.Context;
import android.os.PowerManager;

/**
 * Holds one wake lock while a push message is handled.
 */
public abstract class WakeLocker {
    private static PowerManager.WakeLock wakeLock;

    public static void acquire(Context context) {
        release();
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "penceel:WakeLock");
        wakeLock.acquire();
    }

    public static void release() {
        if (wakeLock != null) {
            wakeLock.release();
        }
        wakeLock = null;
    }
}

/*
 * Checks AddOptimization's shared loaded flag through its static methods: the flag is set when a
 * load starts and cleared when the load ends without an ad. Idling the main looper delivers the
 * pending load's answer.
 */
package com.bralelio.penceel.BabaChodaRendi;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The two-call interstitial logic shared by the editors. */
@RunWith(RobolectricTestRunner.class)
public class AddOptimizationTest {

    @Test
    public void secondCallWaitsForTheLoadAndAFailedLoadStartsOver() {
        // The instance is not kept; every call below is static.
        new AddOptimization(RuntimeEnvironment.getApplication());
        // The flag is static and shared across the process, so it is reset before the first call.
        AddOptimization.AddLoadedFlag = false;
        AddOptimization.loadAM();
        assertTrue("first call starts a load", AddOptimization.AddLoadedFlag);
        AddOptimization.loadAM();
        assertTrue("not loaded yet: the flag stays for a later try", AddOptimization.AddLoadedFlag);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse("no fill clears the flag", AddOptimization.AddLoadedFlag);

        // The second entry point must also set the flag and, once its fallback fails, clear it
        // again.
        AddOptimization.loadADAudiounce();
        assertTrue(AddOptimization.AddLoadedFlag);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse("Facebook's error falls back to AdMob, whose no fill clears the flag", AddOptimization.AddLoadedFlag);
    }
}

package com.bralelio.penceel;

import android.content.Context;

import com.bralelio.penceel.Bhadhava.FilterItem;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageToneCurveFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageVignetteFilter;

/**
 * The filter types of FilterList's list, the filter each one makes, and the seek-bar adjuster for the
 * saturation and vignette filters.
 */
public class FilterTools {

    public enum FilterType {
        NORMAL, ACV_afterglow, ACV_alice_in_wonderland, ACV_ambers, ACV_august_march, ACV_aurora,
        ACV_blood_orange, ACV_blue_poppies, ACV_carousel, ACV_cold_desert, ACV_cold_heart,
        ACV_digital_film, ACV_documentary, ACV_electric, ACV_ghosts_in_your_head, ACV_good_luck_charm,
        ACV_green_envy, ACV_humming_bees, ACV_hummingbirds, ACV_kiss_kiss, ACV_left_hand_blues,
        ACV_light_parades, ACV_lullabye, ACV_midnight_hour, ACV_moth_wings, ACV_old_postcards,
        ACV_old_postcards_ii, ACV_peacock_feathers, ACV_pistol, ACV_ragdoll, ACV_rivers_and_rain,
        ACV_rose_thorns_one, ACV_rose_thorns_two, ACV_set_you_free, ACV_snow_white, ACV_sparks,
        ACV_toes_in_the_ocean, ACV_twin_lungs, ACV_tz_curves_s, ACV_wild_at_heart, ACV_window_warmth,
        ACV_daisyspell, ACV_goldvase, ACV_lemonpell, ACV_oldpoppy, ACV_ivorybow
    }

    /**
     * NORMAL leaves the image as it is; an ACV_ type is a tone curve read from the entry's raw
     * curve file.
     */
    public static GPUImageFilter createFilterForType(Context context, FilterItem filter) {
        if (filter.getType() == FilterType.NORMAL) {
            return new GPUImageFilter();
        }
        GPUImageToneCurveFilter toneCurve = new GPUImageToneCurveFilter();
        toneCurve.setFromCurveFileInputStream(context.getResources().openRawResource(filter.getFilterfileRaw()));
        return toneCurve;
    }

    /**
     * Maps a seek-bar value of 0 to 100 onto the filter: saturation 0 to 2 (1 is unchanged),
     * vignette start 0 to 1. Other filters are left as they are.
     */
    public static class FilterAdjuster {
        private final GPUImageFilter filter;

        public FilterAdjuster(GPUImageFilter filter) {
            this.filter = filter;
        }

        public void adjust(int percentage) {
            if (filter instanceof GPUImageSaturationFilter) {
                ((GPUImageSaturationFilter) filter).setSaturation(range(percentage, 0.0f, 2.0f));
            } else if (filter instanceof GPUImageVignetteFilter) {
                ((GPUImageVignetteFilter) filter).setVignetteStart(range(percentage, 0.0f, 1.0f));
            }
        }

        private static float range(int percentage, float start, float end) {
            return (end - start) * percentage / 100.0f + start;
        }
    }
}

package com.bralelio.penceel.Bhadhava;

import com.bralelio.penceel.BibiDiFudi;
import com.bralelio.penceel.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the fixed list of local filters. One shared instance is reached through getInst().
 */
public class Chodu {

    private static Chodu mInstance;

    /**
     * Lazily creates the single instance on first call.
     */
    public static Chodu getInst() {
        if (mInstance == null) {
            synchronized (Chodu.class) {
                // The null test is repeated inside the lock so that two threads that both saw null
                // earlier do not each create an instance.
                if (mInstance == null) {
                    mInstance = new Chodu();
                }
            }
        }

        return mInstance;
    }

    private Chodu() {

    }

    /**
     * Returns a new list on every call, so a caller can change its copy without affecting other
     * callers. Titles are each entry's position counted from 1, "1" through "46", and every degree
     * is 0.
     */
    public List<Gaand> getLocalFilters() {
        List<Gaand> tmp = new ArrayList<>();

        // The NORMAL entry also carries R.raw.afterglow, the same raw resource as entry "2", so
        // getFilterfileRaw() returns that resource for both.
        tmp.add(new Gaand("1", BibiDiFudi.FilterType.NORMAL,0,R.raw.afterglow));
        tmp.add(new Gaand("2", BibiDiFudi.FilterType.ACV_afterglow,0,R.raw.afterglow));
        tmp.add(new Gaand("3", BibiDiFudi.FilterType.ACV_alice_in_wonderland,0,R.raw.alice_in_wonderland));
        tmp.add(new Gaand("4", BibiDiFudi.FilterType.ACV_ambers,0,R.raw.ambers));
        tmp.add(new Gaand("5", BibiDiFudi.FilterType.ACV_august_march,0,R.raw.august_march));
        tmp.add(new Gaand("6", BibiDiFudi.FilterType.ACV_aurora,0,R.raw.aurora));
        tmp.add(new Gaand("7", BibiDiFudi.FilterType.ACV_blood_orange,0,R.raw.blood_orange));
        tmp.add(new Gaand("8", BibiDiFudi.FilterType.ACV_blue_poppies,0,R.raw.blue_poppies));
        tmp.add(new Gaand("9", BibiDiFudi.FilterType.ACV_carousel,0,R.raw.carousel));
        tmp.add(new Gaand("10", BibiDiFudi.FilterType.ACV_cold_desert,0,R.raw.cold_desert));
        tmp.add(new Gaand("11", BibiDiFudi.FilterType.ACV_cold_heart,0,R.raw.cold_heart));
        tmp.add(new Gaand("12", BibiDiFudi.FilterType.ACV_digital_film,0,R.raw.digital_film));
        tmp.add(new Gaand("13", BibiDiFudi.FilterType.ACV_documentary,0,R.raw.documentary));
        tmp.add(new Gaand("14", BibiDiFudi.FilterType.ACV_electric,0,R.raw.electric));
        tmp.add(new Gaand("15", BibiDiFudi.FilterType.ACV_ghosts_in_your_head,0,R.raw.ghosts_in_your_head));
        tmp.add(new Gaand("16", BibiDiFudi.FilterType.ACV_good_luck_charm,0,R.raw.good_luck_charm));
        tmp.add(new Gaand("17", BibiDiFudi.FilterType.ACV_green_envy,0,R.raw.green_envy));
        tmp.add(new Gaand("18", BibiDiFudi.FilterType.ACV_humming_bees,0,R.raw.humming_bees));
        tmp.add(new Gaand("19", BibiDiFudi.FilterType.ACV_hummingbirds,0,R.raw.hummingbirds));
        tmp.add(new Gaand("20", BibiDiFudi.FilterType.ACV_kiss_kiss,0,R.raw.kiss_kiss));
        tmp.add(new Gaand("21", BibiDiFudi.FilterType.ACV_left_hand_blues,0,R.raw.left_hand_blues));
        tmp.add(new Gaand("22", BibiDiFudi.FilterType.ACV_light_parades,0,R.raw.light_parades));
        tmp.add(new Gaand("23", BibiDiFudi.FilterType.ACV_lullabye,0,R.raw.lullabye));
        tmp.add(new Gaand("24", BibiDiFudi.FilterType.ACV_midnight_hour,0,R.raw.midnight_hour));
        tmp.add(new Gaand("25", BibiDiFudi.FilterType.ACV_moth_wings,0,R.raw.moth_wings));
        tmp.add(new Gaand("26", BibiDiFudi.FilterType.ACV_old_postcards,0,R.raw.old_postcards));
        tmp.add(new Gaand("27", BibiDiFudi.FilterType.ACV_old_postcards_ii,0,R.raw.old_postcards_ii));
        tmp.add(new Gaand("28", BibiDiFudi.FilterType.ACV_peacock_feathers,0,R.raw.peacock_feathers));
        tmp.add(new Gaand("29", BibiDiFudi.FilterType.ACV_pistol,0,R.raw.pistol));
        tmp.add(new Gaand("30", BibiDiFudi.FilterType.ACV_ragdoll,0,R.raw.ragdoll));
        tmp.add(new Gaand("31", BibiDiFudi.FilterType.ACV_rivers_and_rain,0,R.raw.rivers_and_rain));
        tmp.add(new Gaand("32", BibiDiFudi.FilterType.ACV_rose_thorns_one,0,R.raw.rose_thorns_one));
        tmp.add(new Gaand("33", BibiDiFudi.FilterType.ACV_rose_thorns_two,0,R.raw.rose_thorns_two));
        tmp.add(new Gaand("34", BibiDiFudi.FilterType.ACV_set_you_free,0,R.raw.set_you_free));
        tmp.add(new Gaand("35", BibiDiFudi.FilterType.ACV_snow_white,0,R.raw.snow_white));
        tmp.add(new Gaand("36", BibiDiFudi.FilterType.ACV_sparks,0,R.raw.sparks));
        tmp.add(new Gaand("37", BibiDiFudi.FilterType.ACV_toes_in_the_ocean,0,R.raw.toes_in_the_ocean));
        tmp.add(new Gaand("38", BibiDiFudi.FilterType.ACV_twin_lungs,0,R.raw.twin_lungs));
        tmp.add(new Gaand("39", BibiDiFudi.FilterType.ACV_tz_curves_s,0,R.raw.tz_curves_s));
        tmp.add(new Gaand("40", BibiDiFudi.FilterType.ACV_wild_at_heart,0,R.raw.wild_at_heart));
        tmp.add(new Gaand("41", BibiDiFudi.FilterType.ACV_window_warmth,0,R.raw.window_warmth));
        tmp.add(new Gaand("42", BibiDiFudi.FilterType.ACV_daisyspell,0,R.raw.daisyspell));
        tmp.add(new Gaand("43", BibiDiFudi.FilterType.ACV_goldvase,0,R.raw.goldvase));
        tmp.add(new Gaand("44", BibiDiFudi.FilterType.ACV_lemonpell,0,R.raw.lemonpell));
        tmp.add(new Gaand("45", BibiDiFudi.FilterType.ACV_oldpoppy,0,R.raw.oldpoppy));
        // A new filter appended here should take the next title, "47", so titles keep matching
        // positions.
        tmp.add(new Gaand("46", BibiDiFudi.FilterType.ACV_ivorybow,0,R.raw.ivorybow));

        return tmp;
    }
}

/*
 * Supplies the catalogue of local filters as FilterItem objects. Each item pairs a
 * FilterTools.FilterType with a raw resource id. Callers get the shared instance from getInst and
 * then call getLocalFilters, which builds the list anew on every call. The instance holds no other
 * state. List order is the order a caller receives, and each title is the entry's 1-based
 * position.
 */
package com.bralelio.penceel.Bhadhava;

import com.bralelio.penceel.FilterTools;
import com.bralelio.penceel.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the fixed list of local filters. One shared instance is reached through getInst().
 */
public class FilterList {

    /**
     * Null until the first getInst call, and written only inside the lock.
     */
    private static FilterList mInstance;

    /**
     * Lazily creates the single instance on first call.
     */
    public static FilterList getInst() {
        // This unlocked test lets every call after the first return without taking the lock.
        if (mInstance == null) {
            synchronized (FilterList.class) {
                // The null test is repeated inside the lock so that two threads that both saw null
                // earlier do not each create an instance.
                if (mInstance == null) {
                    // Only the first thread to get through the lock reaches this line. Later
                    // threads find the field set and skip it.
                    mInstance = new FilterList();
                }
            }
        }

        return mInstance;
    }

    /**
     * Private, so getInst is the only way to obtain an instance.
     */
    private FilterList() {

    }

    /**
     * Returns a new list on every call, so a caller can change its copy without affecting other
     * callers. Titles are each entry's position counted from 1, "1" through "46", and every degree
     * is 0.
     */
    public List<FilterItem> getLocalFilters() {
        // Filled by the adds below with 46 entries. Index i holds title i+1, so index 0 is "1" and
        // index 45 is "46".
        List<FilterItem> tmp = new ArrayList<>();

        // The NORMAL entry also carries R.raw.afterglow, the same raw resource as entry "2", so
        // getFilterfileRaw() returns that resource for both.
        tmp.add(new FilterItem("1", FilterTools.FilterType.NORMAL,0,R.raw.afterglow));
        // From here on, each FilterType name after the ACV_ prefix matches its raw resource name,
        // for example ACV_aurora with R.raw.aurora.
        tmp.add(new FilterItem("2", FilterTools.FilterType.ACV_afterglow,0,R.raw.afterglow));
        tmp.add(new FilterItem("3", FilterTools.FilterType.ACV_alice_in_wonderland,0,R.raw.alice_in_wonderland));
        tmp.add(new FilterItem("4", FilterTools.FilterType.ACV_ambers,0,R.raw.ambers));
        tmp.add(new FilterItem("5", FilterTools.FilterType.ACV_august_march,0,R.raw.august_march));
        tmp.add(new FilterItem("6", FilterTools.FilterType.ACV_aurora,0,R.raw.aurora));
        tmp.add(new FilterItem("7", FilterTools.FilterType.ACV_blood_orange,0,R.raw.blood_orange));
        tmp.add(new FilterItem("8", FilterTools.FilterType.ACV_blue_poppies,0,R.raw.blue_poppies));
        tmp.add(new FilterItem("9", FilterTools.FilterType.ACV_carousel,0,R.raw.carousel));
        tmp.add(new FilterItem("10", FilterTools.FilterType.ACV_cold_desert,0,R.raw.cold_desert));
        tmp.add(new FilterItem("11", FilterTools.FilterType.ACV_cold_heart,0,R.raw.cold_heart));
        tmp.add(new FilterItem("12", FilterTools.FilterType.ACV_digital_film,0,R.raw.digital_film));
        tmp.add(new FilterItem("13", FilterTools.FilterType.ACV_documentary,0,R.raw.documentary));
        tmp.add(new FilterItem("14", FilterTools.FilterType.ACV_electric,0,R.raw.electric));
        tmp.add(new FilterItem("15", FilterTools.FilterType.ACV_ghosts_in_your_head,0,R.raw.ghosts_in_your_head));
        tmp.add(new FilterItem("16", FilterTools.FilterType.ACV_good_luck_charm,0,R.raw.good_luck_charm));
        tmp.add(new FilterItem("17", FilterTools.FilterType.ACV_green_envy,0,R.raw.green_envy));
        tmp.add(new FilterItem("18", FilterTools.FilterType.ACV_humming_bees,0,R.raw.humming_bees));
        // humming_bees and hummingbirds are two separate types with two separate resources, listed
        // as "18" and "19".
        tmp.add(new FilterItem("19", FilterTools.FilterType.ACV_hummingbirds,0,R.raw.hummingbirds));
        tmp.add(new FilterItem("20", FilterTools.FilterType.ACV_kiss_kiss,0,R.raw.kiss_kiss));
        tmp.add(new FilterItem("21", FilterTools.FilterType.ACV_left_hand_blues,0,R.raw.left_hand_blues));
        tmp.add(new FilterItem("22", FilterTools.FilterType.ACV_light_parades,0,R.raw.light_parades));
        tmp.add(new FilterItem("23", FilterTools.FilterType.ACV_lullabye,0,R.raw.lullabye));
        tmp.add(new FilterItem("24", FilterTools.FilterType.ACV_midnight_hour,0,R.raw.midnight_hour));
        tmp.add(new FilterItem("25", FilterTools.FilterType.ACV_moth_wings,0,R.raw.moth_wings));
        tmp.add(new FilterItem("26", FilterTools.FilterType.ACV_old_postcards,0,R.raw.old_postcards));
        // The _ii suffix is part of both the type name and the resource name, which keeps it apart
        // from entry "26".
        tmp.add(new FilterItem("27", FilterTools.FilterType.ACV_old_postcards_ii,0,R.raw.old_postcards_ii));
        tmp.add(new FilterItem("28", FilterTools.FilterType.ACV_peacock_feathers,0,R.raw.peacock_feathers));
        tmp.add(new FilterItem("29", FilterTools.FilterType.ACV_pistol,0,R.raw.pistol));
        tmp.add(new FilterItem("30", FilterTools.FilterType.ACV_ragdoll,0,R.raw.ragdoll));
        tmp.add(new FilterItem("31", FilterTools.FilterType.ACV_rivers_and_rain,0,R.raw.rivers_and_rain));
        tmp.add(new FilterItem("32", FilterTools.FilterType.ACV_rose_thorns_one,0,R.raw.rose_thorns_one));
        tmp.add(new FilterItem("33", FilterTools.FilterType.ACV_rose_thorns_two,0,R.raw.rose_thorns_two));
        tmp.add(new FilterItem("34", FilterTools.FilterType.ACV_set_you_free,0,R.raw.set_you_free));
        tmp.add(new FilterItem("35", FilterTools.FilterType.ACV_snow_white,0,R.raw.snow_white));
        tmp.add(new FilterItem("36", FilterTools.FilterType.ACV_sparks,0,R.raw.sparks));
        tmp.add(new FilterItem("37", FilterTools.FilterType.ACV_toes_in_the_ocean,0,R.raw.toes_in_the_ocean));
        tmp.add(new FilterItem("38", FilterTools.FilterType.ACV_twin_lungs,0,R.raw.twin_lungs));
        tmp.add(new FilterItem("39", FilterTools.FilterType.ACV_tz_curves_s,0,R.raw.tz_curves_s));
        tmp.add(new FilterItem("40", FilterTools.FilterType.ACV_wild_at_heart,0,R.raw.wild_at_heart));
        tmp.add(new FilterItem("41", FilterTools.FilterType.ACV_window_warmth,0,R.raw.window_warmth));
        // Entries "2" to "41" run in alphabetical order of name. From here on they do not, since
        // daisyspell follows window_warmth, so a caller cannot rely on alphabetical order.
        tmp.add(new FilterItem("42", FilterTools.FilterType.ACV_daisyspell,0,R.raw.daisyspell));
        tmp.add(new FilterItem("43", FilterTools.FilterType.ACV_goldvase,0,R.raw.goldvase));
        tmp.add(new FilterItem("44", FilterTools.FilterType.ACV_lemonpell,0,R.raw.lemonpell));
        tmp.add(new FilterItem("45", FilterTools.FilterType.ACV_oldpoppy,0,R.raw.oldpoppy));
        // A new filter appended here should take the next title, "47", so titles keep matching
        // positions.
        tmp.add(new FilterItem("46", FilterTools.FilterType.ACV_ivorybow,0,R.raw.ivorybow));

        // Degree is 0 for all 46 entries. Type and title differ for every pair, but the raw id
        // does not, because "1" and "2" share one.
        return tmp;
    }
}

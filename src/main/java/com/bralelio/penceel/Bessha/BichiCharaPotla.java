package com.bralelio.penceel.Bessha;

import com.bralelio.penceel.Chichi.Maderchod;

/**
 * The filter and save step after the shape editor.
 */
public class BichiCharaPotla extends Maderchod {
}

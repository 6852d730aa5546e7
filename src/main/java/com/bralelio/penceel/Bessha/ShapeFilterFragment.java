package com.bralelio.penceel.Bessha;

import com.bralelio.penceel.Chichi.FilterFragment;

/**
 * The filter and save step after the shape editor.
 */
public class ShapeFilterFragment extends FilterFragment {
}

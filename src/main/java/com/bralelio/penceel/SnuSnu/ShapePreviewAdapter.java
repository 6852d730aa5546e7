package com.bralelio.penceel.SnuSnu;

import android.content.Context;

import com.bralelio.penceel.BhosadPappu.ImageItem;

import java.util.ArrayList;

/**
 * The shapes grid: like the frames grid, but the pick leads to the shape editor (Cat 5).
 */
public class ShapePreviewAdapter extends FramePreviewAdapter {

    public ShapePreviewAdapter(Context context, ArrayList<ImageItem> shapes) {
        super(context, 5);
        for (ImageItem shape : shapes) {
            previews.add(shape.getImage());
        }
    }
}

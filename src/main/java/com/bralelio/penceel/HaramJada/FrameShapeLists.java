/*
 * Builds the picker catalogues as static lists: 40 frame entries of three drawable ids each, 15
 * shape masks and 15 shape previews. The constructor fills all three lists, so code that reads
 * them must create an instance first. Each later construction replaces the lists with new ones
 * instead of adding to them. The mask and preview arrays are instance fields, so every instance
 * holds its own copies, while the lists built from them are shared by all instances.
 */
package com.bralelio.penceel.HaramJada;

import android.content.Context;

import com.bralelio.penceel.BhosadPappu.ImageItem;
import com.bralelio.penceel.BhosadPappu.FrameItem;
import com.bralelio.penceel.R;

import java.util.ArrayList;

/**
 * Holds the frame list and the two shape lists in static fields. Every construction rebuilds all
 * three, so a list fetched from an earlier instance is no longer the one FrameShapeLists.arrayList points to.
 */
public class FrameShapeLists {

    /**
     * After construction this holds 40 items, in order p1 to p40, and each Data() call replaces it
     * with a new list.
     */
    public static ArrayList<FrameItem> arrayList;
    /**
     * This holds 15 ImageItems built from mask, in the array's order.
     */
    public static ArrayList<ImageItem> shapeArrayList;

    /**
     * Index i here and index i in shapeArrayList come from index i of preview and mask, because
     * bind() walks both arrays in order.
     */
    public static ArrayList<ImageItem> shapepreview;

    /**
     * The context is stored here but no method in this class reads it.
     */
    Context context;


    /**
     * Data() and bind() run here, so the static lists stay null until some FrameShapeLists has been
     * constructed. FrameFragment.AppData creates one before passing FrameShapeLists.arrayList to its
     * adapter.
     */
    public FrameShapeLists(Context context) {
        this.context = context;
        // bind() can read mask and preview at this point because instance field initializers run
        // before the constructor body.
        Data();
        bind();
    }

    /**
     * Each FrameItem gets three ids that share one number, so entry 0 is p1, f1, m1 and entry 39
     * is p40, f40, m40.
     */
    private void Data() {
        // This makes a new list rather than calling clear(), so code still holding the old list
        // keeps its 40 items and sees none that are added later.
        arrayList = new ArrayList<>();
        arrayList.add(new FrameItem(R.drawable.p1, R.drawable.f1, R.drawable.m1));
        arrayList.add(new FrameItem(R.drawable.p2, R.drawable.f2, R.drawable.m2));
        arrayList.add(new FrameItem(R.drawable.p3, R.drawable.f3, R.drawable.m3));
        arrayList.add(new FrameItem(R.drawable.p4, R.drawable.f4, R.drawable.m4));
        arrayList.add(new FrameItem(R.drawable.p5, R.drawable.f5, R.drawable.m5));
        arrayList.add(new FrameItem(R.drawable.p6, R.drawable.f6, R.drawable.m6));
        arrayList.add(new FrameItem(R.drawable.p7, R.drawable.f7, R.drawable.m7));
        arrayList.add(new FrameItem(R.drawable.p8, R.drawable.f8, R.drawable.m8));
        arrayList.add(new FrameItem(R.drawable.p9, R.drawable.f9, R.drawable.m9));
        arrayList.add(new FrameItem(R.drawable.p10, R.drawable.f10, R.drawable.m10));
        arrayList.add(new FrameItem(R.drawable.p11, R.drawable.f11, R.drawable.m11));
        arrayList.add(new FrameItem(R.drawable.p12, R.drawable.f12, R.drawable.m12));
        arrayList.add(new FrameItem(R.drawable.p13, R.drawable.f13, R.drawable.m13));
        arrayList.add(new FrameItem(R.drawable.p14, R.drawable.f14, R.drawable.m14));
        arrayList.add(new FrameItem(R.drawable.p15, R.drawable.f15, R.drawable.m15));
        arrayList.add(new FrameItem(R.drawable.p16, R.drawable.f16, R.drawable.m16));
        arrayList.add(new FrameItem(R.drawable.p17, R.drawable.f17, R.drawable.m17));
        arrayList.add(new FrameItem(R.drawable.p18, R.drawable.f18, R.drawable.m18));
        arrayList.add(new FrameItem(R.drawable.p19, R.drawable.f19, R.drawable.m19));
        arrayList.add(new FrameItem(R.drawable.p20, R.drawable.f20, R.drawable.m20));
        arrayList.add(new FrameItem(R.drawable.p21, R.drawable.f21, R.drawable.m21));
        arrayList.add(new FrameItem(R.drawable.p22, R.drawable.f22, R.drawable.m22));
        arrayList.add(new FrameItem(R.drawable.p23, R.drawable.f23, R.drawable.m23));
        arrayList.add(new FrameItem(R.drawable.p24, R.drawable.f24, R.drawable.m24));
        arrayList.add(new FrameItem(R.drawable.p25, R.drawable.f25, R.drawable.m25));
        arrayList.add(new FrameItem(R.drawable.p26, R.drawable.f26, R.drawable.m26));
        arrayList.add(new FrameItem(R.drawable.p27, R.drawable.f27, R.drawable.m27));
        arrayList.add(new FrameItem(R.drawable.p28, R.drawable.f28, R.drawable.m28));
        arrayList.add(new FrameItem(R.drawable.p29, R.drawable.f29, R.drawable.m29));
        arrayList.add(new FrameItem(R.drawable.p30, R.drawable.f30, R.drawable.m30));
        arrayList.add(new FrameItem(R.drawable.p31, R.drawable.f31, R.drawable.m31));
        arrayList.add(new FrameItem(R.drawable.p32, R.drawable.f32, R.drawable.m32));
        arrayList.add(new FrameItem(R.drawable.p33, R.drawable.f33, R.drawable.m33));
        arrayList.add(new FrameItem(R.drawable.p34, R.drawable.f34, R.drawable.m34));
        arrayList.add(new FrameItem(R.drawable.p35, R.drawable.f35, R.drawable.m35));
        arrayList.add(new FrameItem(R.drawable.p36, R.drawable.f36, R.drawable.m36));
        arrayList.add(new FrameItem(R.drawable.p37, R.drawable.f37, R.drawable.m37));
        arrayList.add(new FrameItem(R.drawable.p38, R.drawable.f38, R.drawable.m38));
        arrayList.add(new FrameItem(R.drawable.p39, R.drawable.f39, R.drawable.m39));
        arrayList.add(new FrameItem(R.drawable.p40, R.drawable.f40, R.drawable.m40));


    }

    /*Shape masks and their previews*/
    int[] mask = {R.drawable.shape1, R.drawable.shape2, R.drawable.shape3, R.drawable.shape4, R.drawable.shape5, R.drawable.shape6, R.drawable.shape7,
            R.drawable.shape8, R.drawable.shape9, R.drawable.shape10, R.drawable.shape11, R.drawable.shape12, R.drawable.shape13, R.drawable.shape14,
            R.drawable.shape15};

    /**
     * This array has the same length as mask (15). bind() loops over each array on its own, so the
     * two lists line up only while both arrays keep equal lengths and matching order.
     */
    int[] preview = {R.drawable.collage_1, R.drawable.collage_2, R.drawable.collage_3, R.drawable.collage_4, R.drawable.collage_5, R.drawable.collage_6, R.drawable.collage_7,
            R.drawable.collage_8, R.drawable.collage_9, R.drawable.collage_10, R.drawable.collage_11, R.drawable.collage_12, R.drawable.collage_13, R.drawable.collage_14,
            R.drawable.collage_15};

    /**
     * bind() is public, so a caller can run it again on an existing instance: it swaps both shape
     * lists for new ones and leaves arrayList as it is.
     */
    public void bind() {
        shapeArrayList = new ArrayList<>();
        shapepreview = new ArrayList<>();

        // Each element is a drawable id, and each one becomes its own ImageItem.
        for (int i : mask) {
            shapeArrayList.add(new ImageItem(i));
        }

        for (int i : preview) {
            shapepreview.add(new ImageItem(i));
        }
    }
}

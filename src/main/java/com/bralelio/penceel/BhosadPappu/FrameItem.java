/*
 * Mutable holder of three integers named preview, frame and mask, each with its own getter and
 * setter.
 */
package com.bralelio.penceel.BhosadPappu;

public class FrameItem {
    int preview;
    int frame;
    int mask;

    /**
     * Arguments are stored in field order with no range or zero checks.
     */
    public FrameItem(int preview, int frame, int mask) {
        this.preview = preview;
        this.frame = frame;
        this.mask = mask;
    }

    public int getPreview() {
        return preview;
    }

    public void setPreview(int preview) {
        this.preview = preview;
    }

    public int getFrame() {
        return frame;
    }

    public void setFrame(int frame) {
        this.frame = frame;
    }

    public int getMask() {
        return mask;
    }

    public void setMask(int mask) {
        this.mask = mask;
    }
}

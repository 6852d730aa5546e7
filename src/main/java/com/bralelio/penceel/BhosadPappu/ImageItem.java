/*
 * Mutable wrapper around one int, set by the constructor and replaceable through setImage.
 */
package com.bralelio.penceel.BhosadPappu;

public class ImageItem {
    int Image;

    public ImageItem(int image) {
        Image = image;
    }

    public int getImage() {
        return Image;
    }

    public void setImage(int image) {
        Image = image;
    }
}

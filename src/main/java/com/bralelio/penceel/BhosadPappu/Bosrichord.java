package com.bralelio.penceel.BhosadPappu;

/**
 * Wraps one int, stored as given with no range check. setImage replaces it.
 */
public class Bosrichord {
    int Image;

    public Bosrichord(int image) {
        Image = image;
    }

    public int getImage() {
        return Image;
    }

    public void setImage(int image) {
        Image = image;
    }
}

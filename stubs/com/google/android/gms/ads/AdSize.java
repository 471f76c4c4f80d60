// Stand-in for Google Mobile Ads, which no registry here serves. It serves no ad.
package com.google.android.gms.ads;

/**
 * Stand-in: the banner sizes the app asks for, in dp; -1 and -2 mean full width and automatic
 * height.
 */
public class AdSize {
    public static final AdSize SMART_BANNER = new AdSize(-1, -2);
    public static final AdSize MEDIUM_RECTANGLE = new AdSize(300, 250);

    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}

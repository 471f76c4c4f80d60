/*
 * apply reads every pixel into one int array and passes each through filterPixel for the current
 * constant. It writes the results to a new ARGB_8888 bitmap, so the source bitmap is only read.
 * Each constant's formula works on the red, green and blue channels independently of the
 * neighbouring pixels.
 */
package com.ixrara.photoeditor.photocropper.editor_classes;

import android.graphics.Bitmap;

import com.playstudio.photoeditor.photocropper.R;

/**
 * Filters of the filter strip. Each one maps every pixel of the source picture to a new colour;
 * NONE keeps the picture as it was.
 */
public enum PhotoFilter {
    NONE(R.string.filter_none),
    GRAYSCALE(R.string.filter_grayscale),
    SEPIA(R.string.filter_sepia),
    NEGATIVE(R.string.filter_negative),
    BRIGHTNESS(R.string.filter_brightness);

    final int label;

    PhotoFilter(int label) {
        this.label = label;
    }

    /**
     * Returns a filtered copy of the picture (the picture itself for NONE).
     */
    Bitmap apply(Bitmap source) {
        if (this == NONE) {
            // Returns the same object, not a copy, so setFilterEffect then holds it as both
            // filtered and unfiltered.
            return source;
        }
        int width = source.getWidth();
        int height = source.getHeight();
        int[] pixels = new int[width * height];
        source.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = filterPixel(pixels[i]);
        }
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }

    private int filterPixel(int argb) {
        // The unsigned shift keeps alpha in 0-255. Alpha is put back unchanged, so transparency
        // survives every filter.
        int a = argb >>> 24;
        int r = (argb >> 16) & 0xff;
        int g = (argb >> 8) & 0xff;
        int b = argb & 0xff;
        switch (this) {
            case GRAYSCALE: {
                // The weights add up to 1000, so the result stays within 0-255: (200, 100, 50)
                // gives (59800 + 58700 + 5700) / 1000 = 124.
                int y = (r * 299 + g * 587 + b * 114) / 1000;
                r = y;
                g = y;
                b = y;
                break;
            }
            case SEPIA: {
                int sr = (r * 393 + g * 769 + b * 189) / 1000;
                int sg = (r * 349 + g * 686 + b * 168) / 1000;
                int sb = (r * 272 + g * 534 + b * 131) / 1000;
                // Sepia sums can exceed 255: white gives 255 * 1351 / 1000 = 344 for red, which is
                // clamped to 255.
                r = Math.min(255, sr);
                g = Math.min(255, sg);
                b = Math.min(255, sb);
                break;
            }
            case NEGATIVE:
                r = 255 - r;
                g = 255 - g;
                b = 255 - b;
                break;
            case BRIGHTNESS:
                // Adds a fixed 60 to each channel with a cap: 220 becomes 255 and 10 becomes 70.
                r = Math.min(255, r + 60);
                g = Math.min(255, g + 60);
                b = Math.min(255, b + 60);
                break;
            default:
                break;
        }
        return (a << 24) | (r << 16) | (g << 8) | b;
    }
}

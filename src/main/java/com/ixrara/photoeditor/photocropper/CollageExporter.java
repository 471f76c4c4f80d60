/*
 * Static helpers that write a bitmap, or a laid-out view, to a PNG file named from the current
 * time. Another helper rotates a picked photo by its EXIF data, using the file path resolved from
 * its uri. Nothing is kept between calls.
 */
package com.ixrara.photoeditor.photocropper;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes finished pictures as PNG files into the pic_shape folder that the gallery lists, and
 * turns picked photos upright.
 */
public class CollageExporter {

    /**
     * Saves the bitmap as <storage>/pic_shape/Image-<millis>.png. False when it cannot be written.
     */
    public static boolean saveBitmap(Bitmap bitmap) {
        String path = PhotoHelper.getShapeFilePath("Image-" + System.currentTimeMillis());
        try {
            FileOutputStream out = new FileOutputStream(path);
            // PNG is lossless, so the encoder ignores the quality value 100.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Draws the view at its laid-out size and saves it with saveBitmap.
     */
    public static boolean saveViewAsImage(View view) {
        // The view must already be laid out. With a zero width or height, createBitmap throws
        // IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return saveBitmap(bitmap);
    }

    /**
     * Applies the EXIF orientation of the picture behind uri, read from the path the uri gives.
     */
    public static Bitmap fixOrientation(Bitmap bitmap, Uri uri) throws IOException {
        return PhotoHelper.rotateByExif(bitmap, PhotoHelper.getFilePathFromUri(uri, App.getContext()));
    }
}

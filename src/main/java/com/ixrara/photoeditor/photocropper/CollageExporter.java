package com.ixrara.photoeditor.photocropper;

import android.content.Context;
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
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Draws the view at its laid-out size and saves it with saveBitmap. A view with no size yet
     * gives false.
     */
    public static boolean saveViewAsImage(View view) {
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            return false;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return saveBitmap(bitmap);
    }

    /**
     * Applies the EXIF orientation of the picture behind uri (a file uri by its path, a content
     * uri by the path the resolver gives). A null uri, as from a camera thumbnail, or an unknown
     * path returns the bitmap unchanged.
     */
    public static Bitmap fixOrientation(Bitmap bitmap, Uri uri) throws IOException {
        if (uri == null) {
            return bitmap;
        }
        Context context = App.getContext();
        String path = "file".equals(uri.getScheme()) ? uri.getPath() : PhotoHelper.getFilePathFromUri(uri, context);
        if (path == null) {
            return bitmap;
        }
        return PhotoHelper.applyOrientation(bitmap, PhotoHelper.readExifOrientation(context, path));
    }
}

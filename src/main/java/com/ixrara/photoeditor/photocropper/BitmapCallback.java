/*
 * Callback through which the sticker panel returns the chosen sticker's bitmap.
 */
package com.ixrara.photoeditor.photocropper;

import android.graphics.Bitmap;

/**
 * Receives the bitmap of a picked sticker; null when its asset could not be decoded.
 */
public interface BitmapCallback {
    void onBitmapSelected(Bitmap bitmap);
}

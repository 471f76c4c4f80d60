/*
 * Glide listener for URI bitmap loads that takes no action: both methods return false, so Glide
 * applies its default handling of errors and loaded bitmaps.
 */
package com.ixrara.photoeditor.photocropper;

import android.graphics.Bitmap;
import android.net.Uri;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

final class UriLoadListener implements RequestListener<Uri, Bitmap> {
    @Override
    public boolean onException(Exception e, Uri uri, Target<Bitmap> target, boolean isFirstResource) {
        return false;
    }

    @Override
    public boolean onResourceReady(Bitmap bitmap, Uri uri, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
        return false;
    }
}

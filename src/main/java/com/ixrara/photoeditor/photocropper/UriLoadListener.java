package com.ixrara.photoeditor.photocropper;

import android.graphics.Bitmap;
import android.net.Uri;

/**
 * Both callbacks return false and take no other action.
 */
final class UriLoadListener implements com.bumptech.glide.request.RequestListener<Uri, Bitmap> {
    @Override
    public boolean onException(Exception e, Uri uri, com.bumptech.glide.request.target.Target<Bitmap> k, boolean b) {
        return false;
    }

    @Override
    public boolean onResourceReady(Bitmap bitmap, Uri uri, com.bumptech.glide.request.target.Target<Bitmap> k, boolean b, boolean b1) {
        return false;
    }
}

package com.ixrara.photoeditor.photocropper;

import android.graphics.Bitmap;
import android.net.Uri;

/**
 * Both callbacks return false and take no other action.
 */
final class UriLoadListener implements com.a.a.h.e<Uri, Bitmap> {
    @Override
    public boolean a(Exception e, Uri uri, com.a.a.h.b.k<Bitmap> k, boolean b) {
        return false;
    }

    @Override
    public boolean a(Bitmap bitmap, Uri uri, com.a.a.h.b.k<Bitmap> k, boolean b, boolean b1) {
        return false;
    }
}

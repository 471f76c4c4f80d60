/*
 * Swaps Robolectric's fake getBitmap for a pass-through to the framework's method, reached through
 * Robolectric's reflector.
 */
package com.ixrara.photoeditor.photocropper;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Static;

import java.io.IOException;

/**
 * Test configuration, not app code: Robolectric's own shadow of MediaStore.Images.Media.getBitmap
 * returns a blank 100x100 bitmap whatever the uri, so the cropped picture Home saves and the
 * resizer's preview would be blank. This shadow, registered in robolectric.properties, runs
 * Android's own getBitmap instead, which decodes the picture behind the uri.
 */
@Implements(MediaStore.Images.Media.class)
public class RealMediaStoreBitmap {

    /**
     * Marked as the shadow implementation of the static getBitmap, so every call the app makes to
     * it lands here.
     */
    @Implementation
    protected static Bitmap getBitmap(ContentResolver cr, Uri url) throws IOException {
        return reflector(MediaReflector.class).getBitmap(cr, url);
    }

    @ForType(MediaStore.Images.Media.class)
    interface MediaReflector {
        @Static
        @Direct
        Bitmap getBitmap(ContentResolver cr, Uri url) throws IOException;
    }
}

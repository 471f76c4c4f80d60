/*
 * Checks three PhotoHelper routines on real bitmaps under native graphics: merging new paths into
 * a PathItem list while ignoring case, sampled decoding of a file written to emulated storage, and
 * applying an EXIF orientation to the pixels.
 */
package com.ixrara.photoeditor.photocropper;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.ExifInterface;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoHelperTest {

    @Test
    public void addUniquePathsIgnoresCase() {
        ArrayList<PathItem> items = new ArrayList<>();
        PathItem known = new PathItem();
        known.setPath("/p/A.png");
        items.add(known);
        // "/p/a.PNG" matches the known "/p/A.png", and "/P/B.png" matches "/p/b.png", only when
        // case is ignored; the lower-case spelling that comes first is the one expected at index
        // 2.
        PhotoHelper.addUniquePaths(new ArrayList<>(Arrays.asList("/p/a.PNG", "/p/b.png", "/P/B.png")), items);
        assertEquals(3, items.size());
        assertEquals(3, items.get(0).getType());
        assertEquals("/p/b.png", items.get(2).getPath());
    }

    /**
     * Writes a blank w by h PNG to the same file on every call, overwriting the last one, and
     * decodes it back at the requested size without the flag set.
     */
    private static Bitmap decode(int w, int h, int reqSize) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), "s.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return PhotoHelper.decodeSampledBitmap(file.getPath(), reqSize, false);
    }

    @Test
    public void decodeSampledBitmapHalvesWhileBothSidesStayAtLeastRequest() throws Exception {
        assertEquals(100, decode(100, 50, 60).getWidth()); // one side below the request: full size
        // With a request of 100 the sample doubles while both halved sides stay at least 100:
        // 500x400 at 2, 250x200 at 4, 125x100 at 8; the next step, 62x50, falls below, so 8 is
        // kept.
        Bitmap large = decode(1000, 800, 100); // sample 8
        assertEquals(125, large.getWidth());
        assertEquals(100, large.getHeight());
    }

    @Test
    public void applyOrientationRotatesAndFlips() {
        Bitmap bitmap = Bitmap.createBitmap(4, 2, Bitmap.Config.ARGB_8888);
        bitmap.setPixel(0, 0, Color.RED);
        // Turning a 4x2 bitmap a quarter clockwise gives 2x4, and the top-left pixel moves to the
        // top-right corner, (1,0).
        Bitmap rotated = PhotoHelper.applyOrientation(bitmap, ExifInterface.ORIENTATION_ROTATE_90);
        assertEquals(2, rotated.getWidth());
        assertEquals(Color.RED, rotated.getPixel(1, 0));
        Bitmap flipped = PhotoHelper.applyOrientation(bitmap, ExifInterface.ORIENTATION_FLIP_HORIZONTAL);
        // A horizontal flip sends x=0 to x=3 on a row four pixels wide.
        assertEquals(Color.RED, flipped.getPixel(3, 0));
    }
}

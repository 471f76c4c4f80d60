/*
 * Tests the photo resizer as it is reached from the home screen. setUp resets preferences, grants
 * read access and answers the resize card's picker with a 40 by 20 PNG, so every test starts with
 * that picture in the preview. Helpers read the preview bitmap, type a width and height and press
 * process, and list the resize- PNGs written to external pic_shape. Tests cover camera versus
 * gallery input, output size and naming, input errors, rotation, the save reward and clean-up on
 * close.
 */
package com.ixrara.photoeditor.photocropper.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.widget.EditText;
import android.widget.ImageView;

import com.ixrara.photoeditor.photocropper.adsdk.AdPolicy;
import com.playstudio.photoeditor.photocropper.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** The resizer, opened from the home screen's resize card. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoResizerActivityTest {
    /**
     * Folder the resizer writes into; resized filters it by the resize- prefix.
     */
    private final File dir = new File(Environment.getExternalStorageDirectory(), "pic_shape");
    private PhotoResizerActivity resizer;

    @Before
    public void setUp() throws Exception {
        HomeActivityTest.resetPrefs();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE");
        resizer = open(R.id.gallery_card, new Intent().setData(HomeActivityTest.pngFile("r.png", 40, 20)));
    }

    /**
     * Goes through HomeActivity instead of building the resizer directly. The card click raises a
     * picker request, answering it with data yields the intent that starts the resizer, and the
     * resizer is built from that intent. card chooses gallery_card or camera_card.
     */
    private static PhotoResizerActivity open(int card, Intent data) {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        IntentForResult pick = HomeActivityTest.pick(home, R.id.card_resize, card);
        Intent start = HomeActivityTest.answer(home, pick, data);
        return Robolectric.buildActivity(PhotoResizerActivity.class, start).setup().get();
    }

    private Bitmap shown() {
        // Expects the preview to hold a BitmapDrawable; any other drawable throws
        // ClassCastException here.
        return ((BitmapDrawable) ((ImageView) resizer.findViewById(R.id.resize_image_view)).getDrawable()).getBitmap();
    }

    private void process(String w, String h) {
        ((EditText) resizer.findViewById(R.id.edit_text_width)).setText(w);
        ((EditText) resizer.findViewById(R.id.edit_text_height)).setText(h);
        // Both fields are filled before the click, so the resizer reads them as one pair.
        resizer.findViewById(R.id.process).performClick();
    }

    private String[] resized() {
        String[] names = dir.list((d, n) -> n.startsWith("resize-"));
        // File.list returns null when the folder does not exist, which counts as no output.
        return names == null ? new String[0] : names;
    }

    @Test
    public void cameraAndGalleryResultsShowThePicture() {
        // Width 40 comes from the gallery PNG. The camera branch reads a bitmap from the data
        // extra instead, 30 wide.
        assertEquals(40, shown().getWidth());
        Intent camera = new Intent().putExtra("data", Bitmap.createBitmap(30, 10, Bitmap.Config.ARGB_8888));
        resizer = open(R.id.camera_card, camera);
        assertEquals(30, shown().getWidth());
    }

    @Test
    public void processWritesScaledPngAndSecondReplacesIt() {
        // Output names follow resize-<digits>_<width>_<height>.png. The decoded file must be
        // exactly 300 by 200, and the preview must switch to the scaled picture, whose far corner
        // (299,199) reads yellow.
        process("300", "200");
        assertEquals("Image resized Successfully", ShadowToast.getTextOfLatestToast());
        String[] first = resized();
        assertEquals(1, first.length);
        assertTrue(first[0].matches("resize-\\d+_300_200\\.png"));
        Bitmap file = BitmapFactory.decodeFile(new File(dir, first[0]).getPath());
        assertEquals(300, file.getWidth());
        assertEquals(200, file.getHeight());
        assertEquals(300, shown().getWidth());
        assertEquals(200, shown().getHeight());
        assertEquals(Color.YELLOW, shown().getPixel(299, 199));

        // A second process leaves one file, not two: the 300 by 200 output is replaced by the 30
        // by 20 one.
        process("30", "20");
        String[] second = resized();
        assertEquals(1, second.length);
        assertTrue(second[0].endsWith("_30_20.png"));
    }

    @Test
    public void emptyOrTooLargeSizeShowsErrorAndWritesNothing() {
        // An empty width or height puts an error on that field. 99999999999 is larger than
        // Integer.MAX_VALUE (2147483647), and must end in the failure toast with no file written.
        process("", "200");
        assertNotNull(((EditText) resizer.findViewById(R.id.edit_text_width)).getError());
        process("300", "");
        assertNotNull(((EditText) resizer.findViewById(R.id.edit_text_height)).getError());
        process("99999999999", "200");
        assertEquals("Failed to resize image", ShadowToast.getTextOfLatestToast());
        assertEquals(0, resized().length);
    }

    @Test
    public void rotateTurnsThePreview() {
        // Rotation swaps the preview's sides: 40 by 20 becomes 20 by 40.
        resizer.findViewById(R.id.imgRotate).performClick();
        assertEquals(20, shown().getWidth());
        assertEquals(40, shown().getHeight());
    }

    @Test
    public void saveNeedsResizeThenAddsPointsAndOpensGallery() {
        // Save before any process only toasts "Nothing resized". After one process, save credits
        // points (50 from the reset state) and opens PhotoViewActivity.
        resizer.findViewById(R.id.imgSave).performClick();
        assertEquals("Nothing resized", ShadowToast.getTextOfLatestToast());
        process("30", "20");
        resizer.findViewById(R.id.imgSave).performClick();
        assertEquals(50, AdPolicy.getPoints(resizer));
        assertEquals(PhotoViewActivity.class.getName(),
                shadowOf(resizer).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void closeDeletesLastResize() {
        // Close must delete the latest output and finish the activity.
        process("30", "20");
        assertEquals(1, resized().length);
        resizer.findViewById(R.id.imgClose).performClick();
        assertEquals(0, resized().length);
        assertTrue(resizer.isFinishing());
    }
}

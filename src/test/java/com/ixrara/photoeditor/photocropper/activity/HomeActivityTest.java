/*
 * Drives the home screen's buttons, cards and sheets and follows each request it starts for a
 * result. pick opens a view's add-photo sheet and taps a card, answer delivers a result and
 * returns the screen home starts next, and crop and deliver carry a picture through a real
 * CropImageActivity and hand its result back to home by hand, since the cropper is built
 * separately. pngFile makes quadrant pictures whose corners show what a crop kept. setUp resets
 * the preferences singleton and grants storage permissions so pickers start without a permission
 * request.
 */
package com.ixrara.photoeditor.photocropper.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.ixrara.photoeditor.photocropper.SettingsDialogFragment;
import com.ixrara.photoeditor.photocropper.adsdk.PreferenceStore;
import com.ixrara.photoeditor.photocropper.frame_collage.FrameCollageViewActivity;
import com.playstudio.photoeditor.photocropper.R;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;

/** The home screen's jobs, used through its real views. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeActivityTest {
    private HomeActivity home;

    /** Drops the stored-preferences singleton kept from an earlier test. */
    public static void resetPrefs() throws Exception {
        // The static field outlives a test in the same JVM while each test gets a new application,
        // so clearing it makes the next getInstance build a store for the current test; public so
        // the editor tests can call it too.
        Field f = PreferenceStore.class.getDeclaredField("instance");
        f.setAccessible(true);
        f.set(null, null);
    }

    @Before
    public void setUp() throws Exception {
        resetPrefs();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    /** Clicks the card in the add-photo sheet opened by the given home view; returns the request. */
    static IntentForResult pick(Activity home, int viewId, int cardId) {
        // The sheet is a dialog, so ShadowDialog.getLatestDialog returns the one this click just
        // showed.
        home.findViewById(viewId).performClick();
        ShadowDialog.getLatestDialog().findViewById(cardId).performClick();
        // Null when the card started nothing for a result.
        return shadowOf(home).getNextStartedActivityForResult();
    }

    /** Delivers data as the result of the request and returns the screen started from it. */
    static Intent answer(Activity home, IntentForResult request, Intent data) {
        shadowOf(home).receiveResult(request.intent, Activity.RESULT_OK, data);
        return shadowOf(home).getNextStartedActivity();
    }

    /** A PNG of four quadrants: red and green above, blue and yellow below. */
    static Uri pngFile(String name, int w, int h) throws Exception {
        Bitmap picture = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < w; x++) {
            for (int y = 0; y < h; y++) {
                // For 60x40, pixels with y < 20 and x < 30 are red and those with y >= 20 and x >=
                // 30 yellow, so red at (0,0) and yellow at the last pixel show a crop kept both
                // corners.
                picture.setPixel(x, y, y < h / 2 ? (x < w / 2 ? Color.RED : Color.GREEN) : (x < w / 2 ? Color.BLUE : Color.YELLOW));
            }
        }
        File file = new File(Environment.getExternalStorageDirectory(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    @Test
    public void addPhotoSheetOpensEditorFromGalleryAndCamera() throws Exception {
        IntentForResult gallery = pick(home, R.id.add_new_image_btn, R.id.gallery_card);
        assertEquals(53, gallery.requestCode);
        Intent editor = answer(home, gallery, new Intent().setData(pngFile("a.png", 8, 8)));
        assertEquals(EditImageActivity.class.getName(), editor.getComponent().getClassName());
        // The gallery request uses code 53, and the editor receives the same 53 as
        // extra_comes_from.
        assertEquals(53, editor.getIntExtra("extra_comes_from", 0));
        assertEquals(52, pick(home, R.id.add_new_image_btn, R.id.camera_card).requestCode);
    }

    @Test
    public void galleryButtonAndCardsOpenTheirScreens() {
        home.findViewById(R.id.my_gallery_btn).performClick();
        assertEquals(PhotoViewActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.card_collage).performClick();
        Intent collage = shadowOf(home).getNextStartedActivity();
        assertEquals(FrameCollageViewActivity.class.getName(), collage.getComponent().getClassName());
        // Collage and frame share FrameCollageViewActivity and are told apart by the "type" extra:
        // 2 for collage, 1 for frame.
        assertEquals(2, collage.getIntExtra("type", 0));
        home.findViewById(R.id.card_frame).performClick();
        assertEquals(1, shadowOf(home).getNextStartedActivity().getIntExtra("type", 0));
    }

    @Test
    public void resizeCardOpensResizerFromGalleryAndCamera() throws Exception {
        IntentForResult gallery = pick(home, R.id.card_resize, R.id.gallery_card);
        // The resize card uses its own request codes, 57 for the gallery and 56 for the camera,
        // yet gives the resizer the same extra_comes_from values as the editor gets, 53 and 52.
        assertEquals(57, gallery.requestCode);
        Intent resizer = answer(home, gallery, new Intent().setData(pngFile("b.png", 8, 8)));
        assertEquals(PhotoResizerActivity.class.getName(), resizer.getComponent().getClassName());
        assertEquals(53, resizer.getIntExtra("extra_comes_from", 0));
        IntentForResult camera = pick(home, R.id.card_resize, R.id.camera_card);
        assertEquals(56, camera.requestCode);
        // An empty camera result still opens the resizer.
        assertEquals(52, answer(home, camera, new Intent()).getIntExtra("extra_comes_from", 0));
    }

    /** Answers the cropper card's sheet with data and runs the crop screen the home screen starts. */
    private CropImageActivity crop(int card, int requestCode, Intent data) {
        IntentForResult source = pick(home, R.id.card_cropper, card);
        assertEquals(requestCode, source.requestCode);
        shadowOf(home).receiveResult(source.intent, Activity.RESULT_OK, data);
        IntentForResult crop = shadowOf(home).getNextStartedActivityForResult();
        // The crop screen is started for a result with request code 203, the code deliver feeds
        // back to home.
        assertEquals(203, crop.requestCode);
        return Robolectric.buildActivity(CropImageActivity.class, crop.intent).setup().get();
    }

    private Intent deliver(CropImageActivity cropper) {
        // The cropper was built on its own, so its recorded result code and intent are passed to
        // home's onActivityResult by hand.
        home.onActivityResult(203, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        return shadowOf(home).getNextStartedActivity();
    }

    /** Presses Crop and returns the picture the crop screen wrote. */
    private static Bitmap pressCrop(CropImageActivity cropper) {
        ArrayList<View> crop = new ArrayList<>();
        // The Crop action is found by its visible text and clicked, as a user would.
        cropper.getWindow().getDecorView().findViewsWithText(crop, "Crop", View.FIND_VIEWS_WITH_TEXT);
        crop.get(0).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(cropper).getResultCode());
        // The crop result's uri points at a file; decoding it gives the cropped picture.
        return BitmapFactory.decodeFile(CropImage.getActivityResult(shadowOf(cropper).getResultIntent()).getUri().getPath());
    }

    @Test
    public void croppedPictureIsSavedAndGalleryOpens() throws Exception {
        CropImageActivity cropper = crop(R.id.gallery_card, 55, new Intent().setData(pngFile("c.png", 60, 40)));
        Bitmap cropped = pressCrop(cropper);
        assertEquals(Color.RED, cropped.getPixel(0, 0));
        assertEquals(Color.YELLOW, cropped.getPixel(cropped.getWidth() - 1, cropped.getHeight() - 1));
        Intent next = deliver(cropper);
        File[] saved = new File(Environment.getExternalStorageDirectory(), "pic_shape").listFiles();
        assertEquals(1, saved.length);
        // The one file saved under pic_shape must hold exactly the pixels the crop screen
        // produced.
        assertTrue(BitmapFactory.decodeFile(saved[0].getPath()).sameAs(cropped));
        assertEquals(PhotoViewActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void cameraShotThroughCropperCardOpensCropScreenOnIt() {
        Bitmap shot = Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888);
        shot.eraseColor(Color.BLUE);
        // The camera result carries a bitmap extra, and the crop screen must open on that bitmap,
        // so its first pixel is blue.
        Bitmap cropped = pressCrop(crop(R.id.camera_card, 54, new Intent().putExtra("data", shot)));
        assertEquals(Color.BLUE, cropped.getPixel(0, 0));
    }

    @Test
    public void failedCropShowsItsError() {
        CropImageActivity cropper = crop(R.id.gallery_card, 55, new Intent().setData(Uri.fromFile(new File("/missing.png"))));
        // The crop screen cannot load the missing file and sets result code 204 before anything is
        // pressed.
        assertEquals(204, shadowOf(cropper).getResultCode());
        deliver(cropper);
        // Home's toast begins with "Fail to save" and names the file that failed.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Fail to save"));
        assertTrue(ShadowToast.getTextOfLatestToast().contains("missing.png"));
    }

    @Test
    public void menuOpensSettingsWithPointsAndRateStopsPrompt() {
        home.findViewById(R.id.menu_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        SettingsDialogFragment settings = (SettingsDialogFragment) home.getSupportFragmentManager().getFragments().get(0);
        assertTrue(settings.getDialog().isShowing());
        TextView points = settings.getView().findViewById(R.id.settings_points);
        // Preferences were reset in setUp, so the points count starts at 0.
        assertEquals("Your points: 0", points.getText().toString());
        settings.getView().findViewById(R.id.settings_rate).performClick();
        // Tapping rate stores true under key_is_rating.
        assertTrue(PreferenceStore.getInstance(home).getBoolean("key_is_rating"));
    }

    @Test
    public void backShowsExitDialogWhoseYesFinishes() {
        home.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.isFinishing());
    }

    @Test
    public void backShowsRateDialogWhenDue() {
        // A last use 90,000,000 ms ago, 25 hours, makes the rate dialog due on back.
        PreferenceStore.getInstance(home).putLong("key_last_use", System.currentTimeMillis() - 90000000L);
        home.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(home.getString(R.string.rate_app), ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        // The dialog's left button finishes the home screen.
        dialog.findViewById(R.id.left_btn).performClick();
        assertTrue(home.isFinishing());
    }

    @Test
    public void galleryPickWithoutPermissionOnlyAsksForIt() {
        // With read permission denied, the only request recorded is the permission request itself,
        // code 553, and no picker follows.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions("android.permission.READ_EXTERNAL_STORAGE");
        assertEquals(553, pick(home, R.id.add_new_image_btn, R.id.gallery_card).requestCode);
        assertNull(shadowOf(home).getNextStartedActivityForResult());
    }

    @Test
    public void bannerContainerHiddenWhenNoAdComes() {
        // Once the looper is idle and no ad has arrived, the banner container stays hidden.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, home.findViewById(R.id.ad_container).getVisibility());
    }
}

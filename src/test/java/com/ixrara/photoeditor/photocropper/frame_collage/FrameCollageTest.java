/*
 * Walks the frame and collage features from HomeActivity's cards, through the picker, into
 * MakeFrameCollageActivity, and checks pictures, touch gestures, help dialogs and saved output.
 * Static helpers chain the screens: picker clicks a home card, maker clicks a grid cell, and next
 * builds whichever activity was started last, then lets a second of main-looper time pass. pick
 * answers the photo sheet's request; gallery writes a solid PNG and returns its Uri; ev builds
 * multi-pointer events on a shared clock kept in time. setUp resets preferences and grants storage
 * access so saves land in external pic_shape.
 */
package com.ixrara.photoeditor.photocropper.frame_collage;

import static android.view.MotionEvent.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.*;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.ixrara.photoeditor.photocropper.activity.HomeActivity;
import com.ixrara.photoeditor.photocropper.activity.HomeActivityTest;
import com.ixrara.photoeditor.photocropper.activity.PhotoViewActivity;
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
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/** The frame and collage jobs, from the Home screen's cards. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FrameCollageTest {
    /**
     * Opaque ARGB colours used to tell which source filled a view.
     */
    static final int RED = 0xFFFF0000, BLUE = 0xFF0000FF;
    /**
     * Saves are read back from this folder, taking its first listed file, so each save test
     * expects a single file there.
     */
    File shapes = new File(Environment.getExternalStorageDirectory(), "pic_shape");

    @Before
    public void setUp() throws Exception {
        HomeActivityTest.resetPrefs();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
    }

    static void idle() {
        // One second of fake time runs delayed main-thread work, such as a long-press timeout, as
        // well as pending messages.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Fails if the last started activity is of another type. The new activity is built from
        // that same intent, so it gets the same extras.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    static FrameCollageViewActivity picker(int card) {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(card).performClick();
        return next(home, FrameCollageViewActivity.class);
    }

    static RecyclerView grid(Activity picker) {
        return picker.findViewById(R.id.gallery_recycler_view);
    }

    /**
     * cell is a grid child index. Child 0 is the ad tile, so frames and collage layouts start at
     * 1.
     */
    static MakeFrameCollageActivity maker(int card, int cell) {
        FrameCollageViewActivity picker = picker(card);
        grid(picker).getChildAt(cell).performClick();
        return next(picker, MakeFrameCollageActivity.class);
    }

    /** Taps a card of the open photo sheet and answers its request. */
    static void pick(Activity a, int card, int code, Intent data) {
        // Idles first so the sheet opened by the earlier click or press is showing before
        // getLatestDialog reads it. The request code is checked before the result is delivered.
        idle();
        ShadowDialog.getLatestDialog().findViewById(card).performClick();
        IntentForResult request = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(code, request.requestCode);
        shadowOf(a).receiveResult(request.intent, Activity.RESULT_OK, data);
        idle();
    }

    static Intent gallery(int color) throws Exception {
        // Always the same pick.png, overwritten on each call.
        File file = new File(Environment.getExternalStorageDirectory(), "pick.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo(color).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return new Intent().setData(Uri.fromFile(file));
    }

    static Bitmap photo(int color) {
        Bitmap b = Bitmap.createBitmap(800, 800, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        return b;
    }

    static Bitmap bitmap(View v) {
        return ((BitmapDrawable) ((ImageView) v).getDrawable()).getBitmap();
    }

    /** Checks that a first touch leaves the photo in place and that a turn goes round its centre. */
    static void turnKeepsCentre(View photo) {
        // Maps the bitmap centre through the image matrix before and after the gesture and
        // requires the same screen point.
        Bitmap b = bitmap(photo);
        float[] before = {b.getWidth() / 2f, b.getHeight() / 2f}, after = before.clone();
        ((ImageView) photo).getImageMatrix().mapPoints(before);
        // Trace: the fingers sit at (100,200) and (200,200); the second moves to (100,300). The
        // finger line turns from horizontal to vertical, 90 degrees, and stays 100 long, so only
        // rotation about the centre should change.
        touch(photo, ev(ACTION_DOWN, 100, 200), ev(SECOND_DOWN, 100, 200, 200, 200),
                ev(ACTION_MOVE, 100, 200, 100, 300));
        ((ImageView) photo).getImageMatrix().mapPoints(after);
        assertArrayEquals(before, after, 0.01f);
    }

    @Test
    public void framePickerListsAdAndFramesAndOpensFrameWithPortrait() {
        FrameCollageViewActivity picker = picker(R.id.card_frame);
        // Nine items: the ad tile at position 0 with view type 3, then eight frames.
        assertEquals(9, grid(picker).getAdapter().getItemCount());
        assertEquals(3, grid(picker).getAdapter().getItemViewType(0));
        grid(picker).getChildAt(1).performClick();
        MakeFrameCollageActivity maker = next(picker, MakeFrameCollageActivity.class);
        // Frame 1 must show its background colour at the corner and a picture in the main image
        // before any upload.
        assertEquals(0xFFE53935, bitmap(maker.findViewById(R.id.background_image_view)).getPixel(0, 0));
        assertEquals(0xFFF4A460, bitmap(maker.findViewById(R.id.mainImage)).getPixel(80, 100));
    }

    @Test
    public void uploadFromGalleryOrCameraFillsFrame() throws Exception {
        MakeFrameCollageActivity maker = maker(R.id.card_frame, 2);
        View photo = maker.findViewById(R.id.mainImage);
        maker.findViewById(R.id.imgUpload).performClick();
        // The gallery card answers request 53 with a file Uri. The camera card answers request 52
        // with a bitmap under data, and the new picture replaces the previous one.
        pick(maker, R.id.gallery_card, 53, gallery(RED));
        assertEquals(RED, bitmap(photo).getPixel(5, 5));
        turnKeepsCentre(photo);
        maker.findViewById(R.id.imgUpload).performClick();
        pick(maker, R.id.camera_card, 52, new Intent().putExtra("data", photo(BLUE)));
        assertEquals(BLUE, bitmap(photo).getPixel(5, 5));
    }

    static long time;

    static MotionEvent ev(int action, float... xy) {
        // xy holds one x,y pair per pointer, and pointer ids run 0 to n-1.
        int n = xy.length / 2;
        PointerProperties[] p = new PointerProperties[n];
        PointerCoords[] c = new PointerCoords[n];
        for (int i = 0; i < n; i++) {
            p[i] = new PointerProperties();
            p[i].id = i;
            c[i] = new PointerCoords();
            c[i].x = xy[2 * i];
            c[i].y = xy[2 * i + 1];
            c[i].pressure = 1;
        }
        // The clock restarts from uptime on ACTION_DOWN and adds 10 ms for each later event, so a
        // gesture's events stay ordered and evenly spaced.
        time = action == ACTION_DOWN ? SystemClock.uptimeMillis() : time + 10;
        return obtain(time, time, action, n, p, c, 0, 0, 1, 1, 0, 0, 0x1002, 0);
    }

    static void touch(View view, MotionEvent... events) {
        // Events go to the same view in the order given.
        for (MotionEvent e : events) view.dispatchTouchEvent(e);
    }

    /**
     * Pointer down and up for pointer index 1, with the index shifted into the action's
     * pointer-index bits.
     */
    static final int SECOND_DOWN = ACTION_POINTER_DOWN | 1 << ACTION_POINTER_INDEX_SHIFT,
            SECOND_UP = ACTION_POINTER_UP | 1 << ACTION_POINTER_INDEX_SHIFT;

    @Test
    public void dragPinchAndTurnMovePhoto() {
        MakeFrameCollageActivity maker = maker(R.id.card_frame, 3);
        ImageView photo = maker.findViewById(R.id.mainImage);
        FrameCollageView view = (FrameCollageView) photo.getParent().getParent();
        // First a one-finger drag, then two fingers spreading along a vertical line from 200 to
        // 250 to 375 apart, then the same quarter turn used in turnKeepsCentre.
        touch(photo, ev(ACTION_DOWN, 100, 100), ev(ACTION_MOVE, 105, 100), ev(ACTION_MOVE, 140, 140),
                ev(ACTION_UP, 140, 140));
        touch(photo, ev(ACTION_DOWN, 150, 150), ev(SECOND_DOWN, 150, 150, 150, 350),
                ev(ACTION_MOVE, 150, 125, 150, 375), ev(ACTION_MOVE, 150, 62.5f, 150, 437.5f),
                ev(SECOND_UP, 150, 62.5f, 150, 437.5f), ev(ACTION_UP, 150, 62.5f));
        touch(photo, ev(ACTION_DOWN, 100, 200), ev(SECOND_DOWN, 100, 200, 200, 200),
                ev(ACTION_MOVE, 100, 200, 100, 300));
        // The view's public fields hold the combined result of all three gestures.
        assertEquals(80, view.translateX, 0.01);
        assertEquals(90, view.translateY, 0.01);
        assertEquals(0.75, view.scale, 0.01);
        assertEquals(90, view.rotation, 0.01);
        // Bitmap point (80,100) must land exactly on (translateX, translateY), the stored
        // translation.
        float[] centre = {80, 100};
        photo.getImageMatrix().mapPoints(centre);
        assertArrayEquals(new float[]{80, 90}, centre, 0.01f);
    }

    @Test
    public void frameHelpOpensAndBackCloses() {
        MakeFrameCollageActivity maker = maker(R.id.card_frame, 4);
        // Help opens a HelpFrameDialogFragment tagged help_f_view, and its back button must remove
        // it.
        maker.findViewById(R.id.imageHelp).performClick();
        idle();
        Fragment help = maker.getSupportFragmentManager().findFragmentByTag("help_f_view");
        assertTrue(help instanceof HelpFrameDialogFragment);
        help.getView().findViewById(R.id.back_btn).performClick();
        idle();
        assertNull(maker.getSupportFragmentManager().findFragmentByTag("help_f_view"));
    }

    @Test
    public void frameSaveWritesPngAddsPointsOpensGallery() throws Exception {
        MakeFrameCollageActivity maker = maker(R.id.card_frame, 1);
        maker.findViewById(R.id.imgUpload).performClick();
        // The frame must hold a camera photo before saving, so the centre of the saved PNG can be
        // checked.
        pick(maker, R.id.camera_card, 52, new Intent().putExtra("data", photo(BLUE)));
        int points = AdPolicy.getPoints(maker);
        // The saved PNG keeps the frame colour at its corner and the blue photo at its centre.
        // Saving also credits 50 points, opens the gallery and finishes the maker.
        maker.findViewById(R.id.imgSave).performClick();
        Bitmap saved = BitmapFactory.decodeFile(shapes.listFiles()[0].getPath());
        assertEquals(0xFFE53935, saved.getPixel(0, 0));
        assertEquals(BLUE, saved.getPixel(saved.getWidth() / 2, saved.getHeight() / 2));
        assertEquals(points + 50, AdPolicy.getPoints(maker));
        next(maker, PhotoViewActivity.class);
        assertTrue(maker.isFinishing());
    }

    @Test
    public void collagePickerOpensEachLayout() {
        // Collage cells 1 to 5 map in this order to the fragment hosted in content_view. Six items
        // in all, counting the ad tile.
        Class<?>[] layouts = {FiveImageCollageFragment.class, BackgroundCollageFragment.class,
                FourImageCollageFragmentV3.class, FourImageCollageFragmentV4.class, FourImageCollageFragmentV5.class};
        FrameCollageViewActivity picker = picker(R.id.card_collage);
        assertEquals(6, grid(picker).getAdapter().getItemCount());
        for (int i = 1; i <= 5; i++) {
            grid(picker).getChildAt(i).performClick();
            MakeFrameCollageActivity maker = next(picker, MakeFrameCollageActivity.class);
            assertEquals(layouts[i - 1],
                    maker.getSupportFragmentManager().findFragmentById(R.id.content_view).getClass());
        }
    }

    @Test
    public void longPressOnSlotFillsIt() throws Exception {
        MakeFrameCollageActivity maker = maker(R.id.card_collage, 1);
        View slot = maker.findViewById(R.id.c_image_view_3).findViewById(R.id.mainImage);
        // Only a DOWN is sent. The second of idling inside pick lets the long press fire and open
        // the sheet for this slot.
        slot.dispatchTouchEvent(ev(ACTION_DOWN, 10, 10));
        pick(maker, R.id.gallery_card, 53, gallery(RED));
        assertEquals(RED, bitmap(slot).getPixel(5, 5));
        turnKeepsCentre(slot);
        // Only the pressed slot takes the picture: slot 1 must not turn red.
        View other = maker.findViewById(R.id.c_image_view_1).findViewById(R.id.mainImage);
        assertNotEquals(RED, bitmap(other).getPixel(80, 100));
    }

    @Test
    public void longPressOnBackgroundSetsIt() {
        MakeFrameCollageActivity maker = maker(R.id.card_collage, 2);
        View background = maker.findViewById(R.id.background);
        // A long press on the background opens the sheet, and the camera photo becomes the
        // background drawable itself.
        background.performLongClick();
        pick(maker, R.id.camera_card, 52, new Intent().putExtra("data", photo(BLUE)));
        assertEquals(BLUE, ((BitmapDrawable) background.getBackground()).getBitmap().getPixel(5, 5));
    }

    @Test
    public void collageHelpOpens() {
        MakeFrameCollageActivity maker = maker(R.id.card_collage, 3);
        // Collage help uses a different fragment class and the tag help_view.
        maker.findViewById(R.id.imageHelp).performClick();
        idle();
        assertTrue(maker.getSupportFragmentManager().findFragmentByTag("help_view") instanceof HelpDialogFragment);
    }

    @Test
    public void collageSaveWritesPngOpensGallery() {
        MakeFrameCollageActivity maker = maker(R.id.card_collage, 4);
        // The saved PNG must be as wide as content_view, so the whole collage area is captured.
        maker.findViewById(R.id.imgSave).performClick();
        Bitmap saved = BitmapFactory.decodeFile(shapes.listFiles()[0].getPath());
        assertEquals(maker.findViewById(R.id.content_view).getWidth(), saved.getWidth());
        next(maker, PhotoViewActivity.class);
    }
}

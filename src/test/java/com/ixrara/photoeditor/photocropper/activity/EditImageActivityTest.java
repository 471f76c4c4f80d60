/*
 * Opens the editor screen the way the app does, through its launch helpers called on a plain host
 * activity, and checks each job by drawing the editor to a bitmap and reading pixels. withPicture
 * feeds a flat 300x200 picture in PIC, drawRed and swipe paint a 40 px red band across the middle,
 * and shown samples near the centre, so a pixel reads PIC where only the picture shows and red
 * where a stroke lies. settle follows every tap so the work it queued has run. Preferences are
 * reset first so point counts start from a fresh store.
 */
package com.ixrara.photoeditor.photocropper.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.ixrara.photoeditor.photocropper.adsdk.AdPolicy;
import com.ixrara.photoeditor.photocropper.editor_classes.EditorTool;
import com.ixrara.photoeditor.photocropper.editor_classes.PhotoEditorView;
import com.playstudio.photoeditor.photocropper.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Each job of the editor screen, done as a user would: real activity, real engine, real pixels.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditImageActivityTest {
    /**
     * Colour of every generated picture; a pixel read as PIC shows the picture itself, not a
     * stroke or a filter.
     */
    private static final int PIC = 0xFF2196F3;
    /**
     * A bare activity used only as the caller of the launch helpers; startFromHost builds the
     * editor from the intent it recorded.
     */
    private Activity host;

    @Before
    public void setUp() throws Exception {
        HomeActivityTest.resetPrefs();
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static Bitmap picture(int w, int h, int colour) {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        b.eraseColor(colour);
        return b;
    }

    private static File pictureFile(int colour) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), "in-" + colour + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture(120, 90, colour).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static void settle() {
        // Runs the main-looper tasks due within 500 ms of fake time, those posted with a delay as
        // well as those queued at once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private EditImageActivity startFromHost() {
        // getNextStartedActivity takes the intent the launch helper started from host, so the
        // editor gets the same extras and request code it would get in the app.
        EditImageActivity a = Robolectric.buildActivity(EditImageActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        settle();
        return a;
    }

    private EditImageActivity withPicture() {
        // Request code 52 with a "data" bitmap extra is the camera-result path, as
        // opensCameraResult checks.
        EditImageActivity.launch(host, 52, new Intent().putExtra("data", picture(300, 200, PIC)));
        return startFromHost();
    }

    private static PhotoEditorView editor(Activity a) {
        return a.findViewById(R.id.photoEditorView);
    }

    private static Bitmap source(Activity a) {
        // Reads the bitmap behind the editor's source ImageView, which holds the picture without
        // strokes or added views.
        return ((BitmapDrawable) editor(a).getSource().getDrawable()).getBitmap();
    }

    /** Colour shown dy pixels below the editor's centre. */
    private static int shown(Activity a, int dy) {
        View v = editor(a);
        // Draws the whole editor, strokes, text and filter included, so the pixel is what a user
        // would see.
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        return b.getPixel(v.getWidth() / 2, v.getHeight() / 2 + dy);
    }

    /** A finger stroke across the editor's middle. */
    private static void swipe(Activity a) {
        View v = editor(a);
        // The stroke runs along the vertical centre, the row shown(a, 0) samples, so a drawn
        // stroke always covers that pixel.
        float y = v.getHeight() / 2f;
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, y, 0));
        // Moves every 20 px from x=25 to the right edge, giving the brush a path across the full
        // width.
        for (int x = 25; x < v.getWidth(); x += 20) {
            v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, v.getWidth() - 5, y, 0));
    }

    private static void tool(Activity a, EditorTool tool) {
        RecyclerView strip = a.findViewById(R.id.rvConstraintTools);
        strip.findViewHolderForAdapterPosition(tool.ordinal()).itemView.performClick();
        settle();
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        settle();
    }

    private static void drawRed(EditImageActivity a) {
        tool(a, EditorTool.BRUSH);
        // Sets colour and size through the activity's listener methods instead of the panel
        // widgets; a 40 px stroke reaches 20 px either side of the centre row.
        a.onColorChanged(Color.RED);
        a.onBrushSizeChanged(40);
        swipe(a);
    }

    private static void enterText(EditImageActivity a, String text, int colour) {
        // The text dialog is found by its fragment tag, and its colour swatch by its colour-int
        // tag, as in the panel row.
        DialogFragment dialog = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("TextEditorDialog");
        ((TextView) dialog.getView().findViewById(R.id.add_text_edit_text)).setText(text);
        dialog.getView().findViewById(R.id.colorRow).findViewWithTag(colour).performClick();
        dialog.getView().findViewById(R.id.add_text_done_tv).performClick();
        settle();
    }

    private static TextView addedText(Activity a) {
        PhotoEditorView v = editor(a);
        return (TextView) v.getChildAt(v.getChildCount() - 1);
    }

    @Test
    public void opensCameraResult() {
        EditImageActivity a = withPicture();
        assertEquals(300, source(a).getWidth());
        assertEquals(PIC, shown(a, 0));
    }

    @Test
    public void opensGalleryResult() throws Exception {
        EditImageActivity.launch(host, 53, new Intent().setData(Uri.fromFile(pictureFile(Color.GREEN))));
        assertEquals(Color.GREEN, source(startFromHost()).getPixel(5, 5));
    }

    @Test
    public void opensFilePath() throws Exception {
        EditImageActivity.launchWithPath(host, pictureFile(Color.YELLOW).getPath());
        assertEquals(Color.YELLOW, source(startFromHost()).getPixel(5, 5));
    }

    @Test
    public void opensRandomBackgroundWithoutImage() throws Exception {
        // Built with no intent, so the editor has no picture and chooses a background on its own.
        EditImageActivity a = Robolectric.buildActivity(EditImageActivity.class).setup().get();
        // Treats a source 64 px wide as the placeholder and waits with real sleeps, up to 200
        // rounds of 20 ms, for the background to replace it, settling the looper each round.
        for (int i = 0; i < 200 && source(a).getWidth() == 64; i++) {
            Thread.sleep(20);
            settle();
        }
        int c = source(a).getPixel(5, 5);
        boolean isBg = false;
        // Accepts a colour whose total RGB distance from any of the four background colours is
        // under 20, leaving room for small shifts in decoded pixels.
        for (int bg : new int[]{0x4FC3F7, 0xAED581, 0xFFB74D, 0xBA68C8}) {
            isBg |= Math.abs(Color.red(c) - Color.red(bg)) + Math.abs(Color.green(c) - Color.green(bg))
                    + Math.abs(Color.blue(c) - Color.blue(bg)) < 20;
        }
        assertTrue(isBg);
    }

    @Test
    public void eraserRemovesStrokesNotPicture() {
        EditImageActivity a = withPicture();
        drawRed(a);
        assertEquals(Color.RED, shown(a, 0));
        tool(a, EditorTool.ERASER);
        swipe(a);
        // After erasing, the centre shows the picture colour again, so the eraser clears strokes
        // and leaves the picture untouched.
        assertEquals(PIC, shown(a, 0));
    }

    @Test
    public void addsTextInChosenColourThenTapChangesIt() {
        EditImageActivity a = withPicture();
        tool(a, EditorTool.TEXT);
        enterText(a, "Hello", Color.BLUE);
        assertEquals("Hello", addedText(a).getText().toString());
        assertEquals(Color.BLUE, addedText(a).getCurrentTextColor());
        // Tapping the added text reopens the text dialog; the second entry must change that same
        // view, still the last child, instead of adding another.
        addedText(a).performClick();
        settle();
        enterText(a, "Bye", Color.RED);
        assertEquals("Bye", addedText(a).getText().toString());
        assertEquals(Color.RED, addedText(a).getCurrentTextColor());
    }

    @Test
    public void filterChangesPictureAndBackClosesStripFirst() {
        EditImageActivity a = withPicture();
        tool(a, EditorTool.FILTER);
        RecyclerView strip = a.findViewById(R.id.rvFilterView);
        // Position 1 is expected to be a filter whose result has equal red, green and blue at the
        // centre.
        strip.findViewHolderForAdapterPosition(1).itemView.performClick();
        int c = shown(a, 0);
        assertTrue(Color.red(c) == Color.green(c) && Color.green(c) == Color.blue(c));
        // The first back press only hides the open filter strip, so the activity must not finish.
        a.onBackPressed();
        assertEquals(View.GONE, strip.getVisibility());
        assertFalse(a.isFinishing());
    }

    @Test
    public void undoAndRedo() {
        EditImageActivity a = withPicture();
        drawRed(a);
        // Undo takes the red stroke away so the centre shows PIC; redo then brings it back.
        click(a, R.id.imgUndo);
        assertEquals(PIC, shown(a, 0));
        click(a, R.id.imgRedo);
        assertEquals(Color.RED, shown(a, 0));
    }

    @Test
    public void rotates() {
        EditImageActivity a = withPicture();
        click(a, R.id.imgRotate);
        // A quarter turn swaps the source bitmap's sides, so 300x200 becomes 200x300.
        assertEquals(200, source(a).getWidth());
        assertEquals(300, source(a).getHeight());
    }

    @Test
    public void replacesPictureFromCameraAndGallery() throws Exception {
        // Read permission is granted first so the gallery button starts the picker instead of
        // asking for permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        EditImageActivity a = withPicture();
        tool(a, EditorTool.TEXT);
        enterText(a, "Hello", Color.BLUE);
        click(a, R.id.imgCamera);
        Intent camera = shadowOf(a).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // receiveResult hands the camera intent's result straight to the activity's
        // onActivityResult.
        shadowOf(a).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", picture(50, 40, Color.RED)));
        assertEquals(50, source(a).getWidth());
        // Two children remain after the camera result, as after the gallery result below, so the
        // text added beforehand does not survive a picture replacement.
        assertEquals(2, editor(a).getChildCount());
        tool(a, EditorTool.TEXT);
        enterText(a, "Hi", Color.BLUE);
        click(a, R.id.imgGallery);
        Intent gallery = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        shadowOf(a).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(pictureFile(Color.GREEN))));
        assertEquals(Color.GREEN, source(a).getPixel(5, 5));
        assertEquals(2, editor(a).getChildCount());
    }

    @Test
    public void historyOpensGallery() {
        EditImageActivity a = withPicture();
        click(a, R.id.imgHistory);
        assertEquals(PhotoViewActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void saveWritesEditedPngAddsPointsAndOpensGallery() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        EditImageActivity a = withPicture();
        int points = AdPolicy.getPoints(a);
        drawRed(a);
        click(a, R.id.imgSave);
        // Saved files land in pic_shape on external storage, named Image-<digits>.png.
        File[] saved = new File(Environment.getExternalStorageDirectory(), "pic_shape").listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().matches("Image-\\d+\\.png"));
        Bitmap png = BitmapFactory.decodeFile(saved[0].getPath());
        assertEquals(Color.RED, png.getPixel(png.getWidth() / 2, png.getHeight() / 2));
        // 40 px below the centre lies outside the 40 px stroke, which reaches 20 px either side,
        // so the picture shows there.
        assertEquals(PIC, png.getPixel(png.getWidth() / 2, png.getHeight() / 2 + 40));
        // A save adds 50 to the stored points read before drawing.
        assertEquals(points + 50, AdPolicy.getPoints(a));
        assertEquals(PhotoViewActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void closeWithEditsAsksSaveCancelDiscard() {
        EditImageActivity a = withPicture();
        drawRed(a);
        click(a, R.id.imgClose);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Save", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        // The negative button cancels and keeps the editor open; the neutral one, pressed next,
        // discards the edits and finishes it.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        settle();
        assertFalse(a.isFinishing());
        click(a, R.id.imgClose);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        settle();
        assertTrue(a.isFinishing());
    }

    @Test
    public void pointsTextShowsPointUsage() {
        EditImageActivity a = withPicture();
        click(a, R.id.earning_txt);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A tap on the points text opens a dialog titled with the point_usages string.
        assertEquals(a.getString(R.string.point_usages), ((TextView) dialog.findViewById(R.id.title)).getText().toString());
    }
}

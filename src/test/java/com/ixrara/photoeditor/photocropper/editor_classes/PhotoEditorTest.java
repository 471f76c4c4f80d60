/*
 * Tests the PhotoEditor engine on a 100 by 100 PhotoEditorView whose source is solid red, built
 * with PhotoEditorBuilder and laid out before each test. Helpers send a horizontal touch stroke
 * through the middle, render the whole view to read its centre pixel, and read the text of the
 * newest child. Native graphics mode is needed because several checks read real pixels after
 * drawing or filtering. The tests pin undo and redo order, dragging added views, the empty-cache
 * rule, undoing an eraser stroke, filter effects and save-failure reporting.
 */
package com.ixrara.photoeditor.photocropper.editor_classes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * Rules of the editor engine the editor screen rests on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoEditorTest {
    private PhotoEditorView view;
    private PhotoEditor editor;

    @Before
    public void setUp() {
        view = new PhotoEditorView(RuntimeEnvironment.getApplication());
        Bitmap red = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        view.getSource().setImageBitmap(red);
        editor = new PhotoEditorBuilder(RuntimeEnvironment.getApplication(), view).build();
        layout();
    }

    /**
     * Measuring and laying out at exactly 100 by 100 gives children real bounds. It is repeated
     * after adding a view so the new child is placed before touches reach it.
     */
    private void layout() {
        view.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 100, 100);
    }

    private void stroke() {
        // The stroke runs from x 0 to x 100 along y 50, so it crosses the pixel that centre reads.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 50, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 50, 50, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 100, 50, 0));
    }

    private int centre() {
        Bitmap b = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(b));
        return b.getPixel(50, 50);
    }

    private String lastText() {
        // Returns null when the newest child is not a TextView, as happens once both texts are
        // undone.
        View last = view.getChildAt(view.getChildCount() - 1);
        return last instanceof android.widget.TextView ? ((android.widget.TextView) last).getText().toString() : null;
    }

    @Test
    public void undoRedoGoNewestFirstAndNewEditClearsRedo() {
        TextSettings settings = new TextSettings();
        // Undo removes "two" and then "one", newest first. Redo restores "one". Adding "three"
        // clears the redo stack, so redo then returns false.
        editor.addText("one", settings);
        editor.addText("two", settings);
        editor.undo();
        editor.undo();
        assertNull(lastText());
        assertTrue(editor.redo());
        assertEquals("one", lastText());
        editor.addText("three", settings);
        assertFalse(editor.redo());
        assertEquals("three", lastText());
    }

    @Test
    public void dragMovesAddedView() {
        editor.addEmoji("x");
        layout();
        // The emoji is expected at child index 2. Dragging from (50,50) to (80,60) must move it by
        // (30,10).
        View emoji = view.getChildAt(2);
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, 50, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 80, 60, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 80, 60, 0));
        assertEquals(30f, emoji.getTranslationX(), 0.01f);
        assertEquals(10f, emoji.getTranslationY(), 0.01f);
    }

    @Test
    public void cacheIsEmptyOnlyWithoutEdits() {
        // A fresh editor has nothing cached. A brush stroke and an emoji fill the cache, and
        // undoing both empties it again.
        assertTrue(editor.isCacheEmpty());
        editor.setBrushDrawingMode(true);
        stroke();
        editor.addEmoji("x");
        assertFalse(editor.isCacheEmpty());
        editor.undo();
        editor.undo();
        assertTrue(editor.isCacheEmpty());
    }

    @Test
    public void undoingEraserStrokeBringsStrokeBack() {
        // A blue stroke over red, then an eraser stroke along the same line, leaves the centre
        // red. Undoing the eraser brings the blue back.
        editor.setBrushColor(Color.BLUE);
        stroke();
        editor.brushEraser();
        stroke();
        assertEquals(Color.RED, centre());
        editor.undo();
        assertEquals(Color.BLUE, centre());
    }

    @Test
    public void filtersChangePixelsFromUnfilteredPicture() {
        // Grayscale of pure red gives 76, which is 0.299 × 255 rounded. Negative gives cyan
        // (0,255,255) rather than the inverse of that grey, 179, so each filter starts from the
        // unfiltered picture. NONE leaves the source bitmap red.
        editor.setFilterEffect(PhotoFilter.GRAYSCALE);
        assertEquals(Color.rgb(76, 76, 76), centre());
        editor.setFilterEffect(PhotoFilter.NEGATIVE);
        assertEquals(Color.CYAN, centre());
        editor.setFilterEffect(PhotoFilter.NONE);
        assertEquals(Color.RED, ((BitmapDrawable) view.getSource().getDrawable()).getBitmap().getPixel(0, 0));
    }

    @Test
    public void saveIntoUnwritableFolderReportsFailure() throws Exception {
        // The parent of the target path is an ordinary file, not a folder, so the write cannot
        // succeed.
        File notAFolder = File.createTempFile("plain", ".file");
        // One-element array so the anonymous listener can hand the exception back.
        final Exception[] failure = new Exception[1];
        editor.saveAsFile(new File(notAFolder, "out.png").getPath(), new SaveSettingsBuilder().build(), new SaveListener() {
            @Override
            public void onSaved(String path) {
            }

            @Override
            public void onSaveFailed(Exception e) {
                failure[0] = e;
            }
        });
        // Asserted right after the call, so onSaveFailed must have run before saveAsFile returned.
        assertTrue(failure[0] != null);
    }
}

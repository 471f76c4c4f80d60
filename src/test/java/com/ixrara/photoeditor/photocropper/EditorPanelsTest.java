/*
 * Drives each tool panel of the editor screen through its real widgets and checks what reaches the
 * editor view group. setUp writes a picture and starts the activity on its path. open taps a tool
 * in the strip and returns the view of the fragment that appeared, panel finds that fragment
 * again, and lastAdded reads the newest child of the editor. Every click is followed by idling the
 * main looper, because the panel fragments are committed and removed through it; without idling,
 * panel() would still see the old state.
 */
package com.ixrara.photoeditor.photocropper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ixrara.photoeditor.photocropper.activity.EditImageActivity;
import com.ixrara.photoeditor.photocropper.editor_classes.EditorTool;
import com.playstudio.photoeditor.photocropper.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLegacyCanvas;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Each panel opened from the editor's tool strip, used as a user would, and what reaches the editor.
 */
@RunWith(RobolectricTestRunner.class)
public class EditorPanelsTest {
    private EditImageActivity activity;
    private ViewGroup editor;

    @Before
    public void setUp() throws Exception {
        // Written to emulated external storage so the activity can decode it from the plain file
        // path passed as the "extra_image" extra.
        File file = new File(Environment.getExternalStorageDirectory(), "panels.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent intent = new Intent().putExtra("extra_image", file.getPath());
        activity = Robolectric.buildActivity(EditImageActivity.class, intent).setup().get();
        editor = activity.findViewById(R.id.photoEditorView);
    }

    /**
     * Runs every task already queued on the main looper, such as a fragment transaction started by
     * a click, before the test looks at the result.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the tool in the strip and returns the panel it opened. */
    private View open(EditorTool tool) {
        RecyclerView strip = activity.findViewById(R.id.rvConstraintTools);
        // The adapter position is the tool's ordinal, so this relies on the strip listing tools in
        // EditorTool's declaration order; findViewHolderForAdapterPosition gives null for a
        // position that is not laid out.
        strip.findViewHolderForAdapterPosition(tool.ordinal()).itemView.performClick();
        idle();
        return panel().getView();
    }

    /**
     * Returns the first fragment still added to the activity, or null once the panel has closed;
     * the tests take null as proof that picking an item dismissed the panel.
     */
    private Fragment panel() {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.isAdded()) return f;
        }
        return null;
    }

    private View lastAdded() {
        // New views are appended, so the last child is the one a panel just added; on an editor
        // with no children the index is -1 and getChildAt returns null.
        return editor.getChildAt(editor.getChildCount() - 1);
    }

    private static View swatch(View panel, int colour) {
        // Swatches in the colour row are tagged with their colour int, so a colour is found by its
        // tag rather than by its position.
        return panel.findViewById(R.id.colorRow).findViewWithTag(colour);
    }

    @Test
    public void emojiPanelAddsEmoji() {
        RecyclerView grid = open(EditorTool.EMOJI).findViewById(R.id.rvEmoji);
        TextView cell = (TextView) grid.findViewHolderForAdapterPosition(0).itemView;
        cell.performClick();
        idle();
        // The added view must carry the tapped cell's text; the next line then pins that text, so
        // a change in the list order shows up here.
        assertEquals(cell.getText().toString(), ((TextView) lastAdded()).getText().toString());
        assertEquals("\uD83D\uDE00", cell.getText().toString());
        assertNull(panel());
    }

    @Test
    public void stickerPanelAddsSticker() {
        // Counted before opening the panel so the assertion proves that exactly one view was
        // added.
        int before = editor.getChildCount();
        RecyclerView grid = open(EditorTool.STICKER).findViewById(R.id.rvSticker);
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imgSticker).performClick();
        idle();
        assertEquals(before + 1, editor.getChildCount());
        Bitmap added = ((BitmapDrawable) ((ImageView) lastAdded()).getDrawable()).getBitmap();
        // sameAs compares size and every pixel, so the sticker must be the first sticker asset,
        // unscaled and unchanged.
        assertTrue(added.sameAs(PhotoHelper.loadAssetBitmap(activity, "stickers/s1.png")));
        assertNull(panel());
    }

    @Test
    public void brushPanelSetsColourOpacityAndSize() {
        View panel = open(EditorTool.BRUSH);
        // Colour, opacity and size are all set before any touch, so the stroke below is drawn with
        // all three.
        swatch(panel, Color.RED).performClick();
        ((SeekBar) panel.findViewById(R.id.sbOpacity)).setProgress(50);
        ((SeekBar) panel.findViewById(R.id.sbSize)).setProgress(40);
        // Index 1 is the drawing layer; child 0 is the picture, as the background test reads it.
        View brush = editor.getChildAt(1);
        // A down at (10,10) and an up at (50,50) make a single stroke for the brush view to draw.
        brush.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        brush.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 50, 50, 0));
        Canvas canvas = new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
        brush.draw(canvas);
        // ShadowLegacyCanvas records drawing calls instead of pixels, so the paint of the first
        // drawn path can be read back; that cast needs legacy graphics, and this class, unlike the
        // others, does not ask for native mode.
        Paint paint = ((ShadowLegacyCanvas) Shadow.extract(canvas)).getDrawnPathPaint(0);
        // Only the RGB bits are compared because the opacity bar sets the alpha on its own;
        // progress 50 is then expected to give alpha 127.
        assertEquals(Color.RED & 0xFFFFFF, paint.getColor() & 0xFFFFFF);
        assertEquals(127, paint.getAlpha());
        assertEquals(40f, paint.getStrokeWidth(), 0f);
    }

    @Test
    public void backgroundDialogReplacesPicture() {
        activity.findViewById(R.id.imgBg).performClick();
        idle();
        ViewGroup row = panel().getView().findViewById(R.id.bgRow);
        // The second entry of the background row, expected to show the bg_2.jpg asset.
        row.getChildAt(1).performClick();
        idle();
        // The chosen background replaces the picture at child 0 instead of being added as a new
        // view.
        Bitmap shown = ((BitmapDrawable) ((ImageView) editor.getChildAt(0)).getDrawable()).getBitmap();
        assertTrue(shown.sameAs(PhotoHelper.loadAssetBitmap(activity, "bg_2.jpg")));
        assertNull(panel());
    }
}

/*
 * Keeps one ordered list of edits, mixing strokes from the brush layer with views added to the
 * surface, and a second list of undone edits. addEdit, undo and redo move items between the two
 * lists and keep the surface in step; every new edit empties the redo list. Added views get a
 * ViewTouchListener that reports drags through onViewChangeStart and onViewChangeStop. Filters
 * swap the source ImageView's bitmap while remembering the unfiltered one, and saving draws the
 * whole surface into a bitmap cropped to the picture.
 */
package com.ixrara.photoeditor.photocropper.editor_classes;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The editor engine over a PhotoEditorView: brush and eraser strokes, added text, emoji and
 * images (moved by touch), undo/redo over those edits, filters on the source picture, and saving
 * the composed picture as a PNG.
 */
public class PhotoEditor {
    private final Context context;
    private final PhotoEditorView parentView;
    private final BrushDrawingView brushDrawingView;
    private final boolean textScalable;
    /** Strokes (BrushDrawingView.Stroke) and added views, oldest first. */
    private final List<Object> edits = new ArrayList<>();
    /** Undone edits, the next one to redo last. */
    private final List<Object> redoEdits = new ArrayList<>();
    /**
     * Package-visible because TextClickListener reads it. It may stay null, and every callback
     * checks for that.
     */
    PhotoEditorListener listener;
    /**
     * The bitmap that filters start from; filtered is the bitmap that setFilterEffect last put on
     * the source view.
     */
    private Bitmap unfiltered;
    private Bitmap filtered;

    PhotoEditor(PhotoEditorBuilder builder) {
        this.context = builder.context;
        this.parentView = builder.parentView;
        this.textScalable = builder.textScalable;
        this.brushDrawingView = parentView.brushDrawingView;
        brushDrawingView.setStrokeListener(new EditorStrokeListener(this));
    }

    public void setOnPhotoEditorListener(PhotoEditorListener listener) {
        this.listener = listener;
    }

    /**
     * Turns finger drawing with the brush on or off.
     */
    public void setBrushDrawingMode(boolean brushDrawingMode) {
        // Always leaves eraser mode, so each setter below that calls this also switches the eraser
        // off.
        brushDrawingView.setDrawingEnabled(brushDrawingMode);
        brushDrawingView.setEraser(false);
    }

    public void setBrushColor(int color) {
        brushDrawingView.setColor(color);
        setBrushDrawingMode(true);
    }

    /**
     * Opacity of the next strokes in percent, 0 to 100.
     */
    public void setOpacity(int opacity) {
        // Converts percent to a 0-255 alpha, truncated: 50 gives 127.5, stored as 127, and 100
        // gives 255.
        brushDrawingView.setBrushAlpha((int) (opacity / 100.0 * 255));
        setBrushDrawingMode(true);
    }

    public void setBrushSize(float size) {
        brushDrawingView.setSize(size);
        setBrushDrawingMode(true);
    }

    /**
     * Next strokes erase earlier strokes.
     */
    public void brushEraser() {
        brushDrawingView.setDrawingEnabled(true);
        brushDrawingView.setEraser(true);
    }

    public void addText(String text, TextSettings textSettings) {
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextColor(textSettings.getTextColor());
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
        int padding = dp(8);
        textView.setPadding(padding, padding, padding, padding);
        // ViewTouchListener consumes every touch and calls performClick only on a tap, and that is
        // how a tap reaches this listener.
        textView.setOnClickListener(new TextClickListener(this, textView));
        addEditView(textView, ViewType.TEXT, textScalable);
    }

    /**
     * Changes the text and colour of text added with addText.
     */
    public void editText(View view, String text, TextSettings textSettings) {
        ((TextView) view).setText(text);
        ((TextView) view).setTextColor(textSettings.getTextColor());
    }

    public void addEmoji(String emoji) {
        TextView emojiView = new TextView(context);
        emojiView.setText(emoji);
        emojiView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 56);
        addEditView(emojiView, ViewType.EMOJI, true);
    }

    public void addImage(Bitmap image) {
        ImageView imageView = new ImageView(context);
        imageView.setAdjustViewBounds(true);
        imageView.setMaxWidth(dp(160));
        imageView.setMaxHeight(dp(160));
        imageView.setImageBitmap(image);
        addEditView(imageView, ViewType.IMAGE, true);
    }

    private void addEditView(View view, ViewType viewType, boolean scalable) {
        // Adding a view turns finger drawing off. Brush mode returns only through
        // setBrushDrawingMode(true), a brush setter or brushEraser.
        brushDrawingView.setDrawingEnabled(false);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        view.setTag(viewType);
        view.setOnTouchListener(new ViewTouchListener(this, view, viewType, scalable));
        parentView.addView(view, params);
        addEdit(view, viewType);
    }

    /**
     * The single entry point for new edits, from both strokes and added views. It wipes the redo
     * list, so an undone edit cannot come back once anything new is added.
     */
    void addEdit(Object edit, ViewType viewType) {
        edits.add(edit);
        redoEdits.clear();
        if (listener != null) {
            listener.onAddView(viewType, edits.size());
        }
    }

    private static ViewType typeOf(Object edit) {
        // Strokes carry no tag, so anything that is not a View is reported as BRUSH_DRAWING.
        return edit instanceof View ? (ViewType) ((View) edit).getTag() : ViewType.BRUSH_DRAWING;
    }

    /**
     * Takes back the latest stroke or added view. False when there is nothing to undo.
     */
    public boolean undo() {
        if (edits.isEmpty()) {
            return false;
        }
        // Last in, first out: the newest edit is undone and appended to the redo list, which is
        // where redo takes from.
        Object edit = edits.remove(edits.size() - 1);
        redoEdits.add(edit);
        if (edit instanceof View) {
            parentView.removeView((View) edit);
        } else {
            brushDrawingView.removeStroke((BrushDrawingView.Stroke) edit);
        }
        if (listener != null) {
            listener.onRemoveView(typeOf(edit), edits.size());
        }
        return true;
    }

    /**
     * Puts back the latest undone edit. False when there is nothing to redo; any new edit clears
     * what could be redone.
     */
    public boolean redo() {
        if (redoEdits.isEmpty()) {
            return false;
        }
        // With edits [A, B], two undos leave the redo list as [B, A], so the first redo restores A
        // and the next restores B.
        Object edit = redoEdits.remove(redoEdits.size() - 1);
        edits.add(edit);
        if (edit instanceof View) {
            parentView.addView((View) edit);
        } else {
            brushDrawingView.addStroke((BrushDrawingView.Stroke) edit);
        }
        if (listener != null) {
            listener.onAddView(typeOf(edit), edits.size());
        }
        return true;
    }

    /**
     * Shows the source picture through the filter. Filters do not stack: each one starts from the
     * picture as it was before filtering, unless the picture has been replaced since.
     */
    public void setFilterEffect(PhotoFilter filter) {
        ImageView source = parentView.getSource();
        Drawable drawable = source.getDrawable();
        // Only a BitmapDrawable can be filtered; any other drawable, or none, makes this call do
        // nothing.
        if (!(drawable instanceof BitmapDrawable)) {
            return;
        }
        Bitmap shown = ((BitmapDrawable) drawable).getBitmap();
        // A shown bitmap other than the last filtered one means the picture was set anew, so it
        // becomes the base. Example: GRAYSCALE then SEPIA. The second call sees the gray bitmap,
        // which equals filtered, so sepia is applied to the original.
        if (shown != filtered || unfiltered == null) {
            unfiltered = shown;
        }
        // NONE returns unfiltered itself, so afterwards both fields hold the same bitmap and the
        // base is kept.
        filtered = filter.apply(unfiltered);
        source.setImageBitmap(filtered);
    }

    /**
     * Removes every stroke and added view; nothing is left to undo or redo.
     */
    public void clearAllViews() {
        for (Object edit : edits) {
            if (edit instanceof View) {
                parentView.removeView((View) edit);
            }
        }
        edits.clear();
        redoEdits.clear();
        brushDrawingView.clear();
    }

    /**
     * True when the picture carries no stroke or added view.
     */
    public boolean isCacheEmpty() {
        // Undone edits do not count: after undoing everything this returns true, even though redo
        // can still bring edits back.
        return edits.isEmpty();
    }

    /**
     * Writes the picture with its strokes and added views, cut to the picture's area, as a PNG.
     */
    public void saveAsFile(String imagePath, SaveSettings saveSettings, SaveListener saveListener) {
        try {
            // Example: a 1080x1920 editor showing a 1000x500 picture fit-centred gives bounds (0,
            // 690, 1080, 1230), so the output is 1080x540.
            Rect bounds = parentView.getImageBounds();
            if (bounds.isEmpty()) {
                throw new IllegalStateException("The editor has no size yet");
            }
            Bitmap picture = Bitmap.createBitmap(bounds.width(), bounds.height(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(picture);
            if (!saveSettings.transparencyEnabled) {
                canvas.drawColor(Color.WHITE);
            }
            // Shifts drawing so the bounds' top-left lands at the bitmap origin. With top 690,
            // content at y 690 is drawn at y 0, and anything outside the bounds is cut.
            canvas.translate(-bounds.left, -bounds.top);
            parentView.draw(canvas);
            FileOutputStream out = new FileOutputStream(imagePath);
            try {
                if (!picture.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                    throw new IOException("Could not encode " + imagePath);
                }
            } finally {
                out.close();
            }
        } catch (Exception e) {
            // Any exception ends up here, including the empty-bounds one and file errors; the
            // edits are then left as they were.
            saveListener.onSaveFailed(e);
            return;
        }
        // Cleared only after a successful write, and before onSaved runs.
        if (saveSettings.clearViewsEnabled) {
            clearAllViews();
        }
        saveListener.onSaved(imagePath);
    }

    void onViewChangeStart(ViewType viewType) {
        if (listener != null) {
            listener.onStartViewChange(viewType);
        }
    }

    void onViewChangeStop(ViewType viewType) {
        if (listener != null) {
            listener.onStopViewChange(viewType);
        }
    }

    private int dp(int value) {
        // Rounded to whole pixels: 8 dp at density 2.0 gives 16 px, and 160 dp at 2.625 gives 420.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics()));
    }
}

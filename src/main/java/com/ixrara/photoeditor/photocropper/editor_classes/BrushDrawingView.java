/*
 * Keeps finished strokes in a list and draws them, plus the stroke in progress, into an offscreen
 * layer. Touches build the current stroke. Down starts it, move extends it with quadratic curves,
 * up finishes it, adds it to the list and reports it, and cancel drops it. The brush settings are
 * copied into a new Paint at the start of each stroke, so later changes never alter strokes
 * already drawn. The owner can add or remove strokes with addStroke and removeStroke.
 */
package com.ixrara.photoeditor.photocropper.editor_classes;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The brush layer of PhotoEditorView. While drawing is on, each touch gesture becomes a stroke in
 * the current colour, opacity and size; in eraser mode the stroke clears earlier strokes (never
 * the picture below, since all strokes are drawn in a layer of their own).
 */
class BrushDrawingView extends View {

    /**
     * One finished or ongoing stroke with the paint it was drawn with.
     */
    static class Stroke {
        final Path path = new Path();
        final Paint paint;

        Stroke(Paint paint) {
            this.paint = paint;
        }
    }

    /**
     * Told when a stroke begins, and given each finished stroke after it is already in the list.
     */
    interface StrokeListener {
        void onStrokeStart();

        void onStrokeDone(Stroke stroke);
    }

    private final List<Stroke> strokes = new ArrayList<>();
    private Stroke current;
    private StrokeListener strokeListener;
    private boolean drawingEnabled;
    private boolean eraser;
    private int color = Color.BLACK;
    /**
     * On a 0 to 255 scale, passed straight to Paint.setAlpha.
     */
    private int alpha = 255;
    private float size = 25f;
    /**
     * The previous touch point, used as the control point of the next curve segment.
     */
    private float lastX;
    private float lastY;

    BrushDrawingView(Context context) {
        super(context);
    }

    void setStrokeListener(StrokeListener strokeListener) {
        this.strokeListener = strokeListener;
    }

    void setDrawingEnabled(boolean drawingEnabled) {
        this.drawingEnabled = drawingEnabled;
    }

    void setEraser(boolean eraser) {
        this.eraser = eraser;
    }

    void setColor(int color) {
        this.color = color;
    }

    void setBrushAlpha(int alpha) {
        this.alpha = alpha;
    }

    void setSize(float size) {
        this.size = size;
    }

    void addStroke(Stroke stroke) {
        strokes.add(stroke);
        invalidate();
    }

    void removeStroke(Stroke stroke) {
        strokes.remove(stroke);
        invalidate();
    }

    void clear() {
        strokes.clear();
        // Also drops the stroke in progress, so the ongoing gesture draws nothing more until the
        // next touch down.
        current = null;
        invalidate();
    }

    private Paint newPaint() {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(size);
        if (eraser) {
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        } else {
            paint.setColor(color);
            paint.setAlpha(alpha);
        }
        return paint;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Strokes are painted oldest first into this layer, so an eraser stroke clears only
        // strokes drawn before it. restoreToCount merges the layer back.
        int saved = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        for (Stroke stroke : strokes) {
            canvas.drawPath(stroke.path, stroke.paint);
        }
        if (current != null) {
            canvas.drawPath(current.path, current.paint);
        }
        canvas.restoreToCount(saved);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false lets touches reach the views below while drawing is off.
        if (!drawingEnabled) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                current = new Stroke(newPaint());
                current.path.moveTo(x, y);
                // A zero-length segment, so a single tap still leaves a round dot of the brush
                // size.
                current.path.lineTo(x, y);
                if (strokeListener != null) {
                    strokeListener.onStrokeStart();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (current != null) {
                    // Each segment ends at the midpoint of the previous and current points, with
                    // the previous point as control, which smooths the line. For example, moving
                    // from (0,0) to (10,20) ends the segment at (5,10).
                    current.path.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (current != null) {
                    // Fills the gap left by the midpoint rule, so the line ends at the finger's
                    // last point.
                    current.path.lineTo(x, y);
                    Stroke done = current;
                    current = null;
                    strokes.add(done);
                    if (strokeListener != null) {
                        strokeListener.onStrokeDone(done);
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                current = null;
                break;
        }
        // Stored for every action, so the first move after down uses the down point as its
        // control.
        lastX = x;
        lastY = y;
        invalidate();
        return true;
    }
}

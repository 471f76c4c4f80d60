/*
 * The constructor builds the two bottom layers itself, so child order, and therefore drawing
 * order, is picture, then brush layer, then anything PhotoEditor adds. getImageBounds finds where
 * the fitted picture actually sits, and saveAsFile crops to that.
 */
package com.ixrara.photoeditor.photocropper.editor_classes;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * The editing surface: the source picture at the bottom, the brush layer over it, and the views
 * PhotoEditor adds (text, emoji, images) on top.
 */
public class PhotoEditorView extends RelativeLayout {
    private final ImageView source;
    final BrushDrawingView brushDrawingView;

    public PhotoEditorView(Context context) {
        this(context, null);
    }

    public PhotoEditorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoEditorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        source = new ImageView(context);
        // FIT_CENTER keeps the picture whole and centred, usually leaving bands on two sides,
        // which getImageBounds excludes.
        source.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(source, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        brushDrawingView = new BrushDrawingView(context);
        addView(brushDrawingView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * The view that shows the picture being edited.
     */
    public ImageView getSource() {
        return source;
    }

    /**
     * The part of this view where the picture is shown, or the whole view when there is none.
     */
    Rect getImageBounds() {
        Rect bounds = new Rect(0, 0, getWidth(), getHeight());
        Drawable drawable = source.getDrawable();
        if (drawable != null && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            RectF shown = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            // The image matrix carries the fit: a 1000x500 bitmap in a 1080x1920 view is scaled by
            // 1.08 and moved down 690, giving (0, 690, 1080, 1230).
            source.getImageMatrix().mapRect(shown);
            // The matrix is relative to the source's padded content area, so the source's position
            // and padding are added to reach this view's coordinates.
            shown.offset(source.getLeft() + source.getPaddingLeft(), source.getTop() + source.getPaddingTop());
            Rect picture = new Rect();
            shown.round(picture);
            // intersect trims the rect in place to the part inside the view, and returns false
            // when the two do not overlap.
            if (picture.intersect(bounds)) {
                return picture;
            }
        }
        return bounds;
    }
}

// Stand-in for the image cropper (com.theartofdev.edmodo.cropper), which no registry here serves.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows a picture fitted into the view with a crop rectangle on top. Dragging near an edge or
 * corner moves that edge or corner; dragging inside moves the whole rectangle.
 */
public class CropImageView extends View {

    /** ON draws the rule-of-thirds lines inside the crop rectangle. */
    public enum Guidelines {
        ON
    }

    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint dimPaint = new Paint();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint guidePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF imageRect = new RectF();
    private final RectF cropRect = new RectF();
    private final float touchRadius;
    private final float minSize;
    private Bitmap bitmap;
    private Guidelines guidelines;
    private boolean dragLeft, dragTop, dragRight, dragBottom, dragMove;
    private float lastX, lastY;

    public CropImageView(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        touchRadius = 24 * density;
        minSize = 2 * touchRadius;
        dimPaint.setColor(0xAA000000);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2 * density);
        guidePaint.setColor(0x99FFFFFF);
        guidePaint.setStrokeWidth(density);
    }

    void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        resetCropRect();
    }

    void setGuidelines(Guidelines guidelines) {
        this.guidelines = guidelines;
        invalidate();
    }

    /** The crop rectangle in the shown bitmap's pixels (the whole bitmap before the first layout). */
    Rect getCropRect() {
        Rect r = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        if (imageRect.width() > 0 && imageRect.height() > 0) {
            float scale = bitmap.getWidth() / imageRect.width();
            r.set(Math.round((cropRect.left - imageRect.left) * scale),
                    Math.round((cropRect.top - imageRect.top) * scale),
                    Math.round((cropRect.right - imageRect.left) * scale),
                    Math.round((cropRect.bottom - imageRect.top) * scale));
            r.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        }
        return r;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        resetCropRect();
    }

    /** Fits the bitmap into the view, centred, and puts the crop rectangle 10% inside it. */
    private void resetCropRect() {
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            imageRect.setEmpty();
            cropRect.setEmpty();
            return;
        }
        float scale = Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
        float w = bitmap.getWidth() * scale;
        float h = bitmap.getHeight() * scale;
        imageRect.set((getWidth() - w) / 2, (getHeight() - h) / 2, (getWidth() + w) / 2, (getHeight() + h) / 2);
        cropRect.set(imageRect);
        cropRect.inset(w / 10, h / 10);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null || imageRect.isEmpty()) {
            return;
        }
        canvas.drawBitmap(bitmap, null, imageRect, bitmapPaint);
        canvas.drawRect(imageRect.left, imageRect.top, imageRect.right, cropRect.top, dimPaint);
        canvas.drawRect(imageRect.left, cropRect.bottom, imageRect.right, imageRect.bottom, dimPaint);
        canvas.drawRect(imageRect.left, cropRect.top, cropRect.left, cropRect.bottom, dimPaint);
        canvas.drawRect(cropRect.right, cropRect.top, imageRect.right, cropRect.bottom, dimPaint);
        if (guidelines == Guidelines.ON) {
            for (int i = 1; i < 3; i++) {
                float x = cropRect.left + cropRect.width() * i / 3;
                float y = cropRect.top + cropRect.height() * i / 3;
                canvas.drawLine(x, cropRect.top, x, cropRect.bottom, guidePaint);
                canvas.drawLine(cropRect.left, y, cropRect.right, y, guidePaint);
            }
        }
        canvas.drawRect(cropRect, borderPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (cropRect.isEmpty()) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                boolean inY = y > cropRect.top - touchRadius && y < cropRect.bottom + touchRadius;
                boolean inX = x > cropRect.left - touchRadius && x < cropRect.right + touchRadius;
                dragLeft = inY && Math.abs(x - cropRect.left) < touchRadius;
                dragRight = inY && !dragLeft && Math.abs(x - cropRect.right) < touchRadius;
                dragTop = inX && Math.abs(y - cropRect.top) < touchRadius;
                dragBottom = inX && !dragTop && Math.abs(y - cropRect.bottom) < touchRadius;
                dragMove = !(dragLeft || dragRight || dragTop || dragBottom) && cropRect.contains(x, y);
                lastX = x;
                lastY = y;
                if (!(dragLeft || dragRight || dragTop || dragBottom || dragMove)) {
                    return false;
                }
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragMove) {
                    float dx = Math.max(imageRect.left - cropRect.left, Math.min(x - lastX, imageRect.right - cropRect.right));
                    float dy = Math.max(imageRect.top - cropRect.top, Math.min(y - lastY, imageRect.bottom - cropRect.bottom));
                    cropRect.offset(dx, dy);
                }
                if (dragLeft) {
                    cropRect.left = Math.max(imageRect.left, Math.min(x, cropRect.right - minSize));
                }
                if (dragRight) {
                    cropRect.right = Math.min(imageRect.right, Math.max(x, cropRect.left + minSize));
                }
                if (dragTop) {
                    cropRect.top = Math.max(imageRect.top, Math.min(y, cropRect.bottom - minSize));
                }
                if (dragBottom) {
                    cropRect.bottom = Math.min(imageRect.bottom, Math.max(y, cropRect.top + minSize));
                }
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragLeft = dragTop = dragRight = dragBottom = dragMove = false;
                break;
            default:
                break;
        }
        invalidate();
        return true;
    }
}

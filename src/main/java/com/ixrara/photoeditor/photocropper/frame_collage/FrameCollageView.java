/*
 * Shows one picture inside a frame layout and moves it with pinch, twist and drag gestures through
 * an image matrix. setupViews loads a default bitmap and wires three detectors, whose listeners
 * write scale, rotation and translateX/Y directly into this view's fields. Each touch feeds all
 * three detectors and then rebuilds the matrix from those fields.
 */
package com.ixrara.photoeditor.photocropper.frame_collage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ixrara.photoeditor.photocropper.CollageExporter;
import com.playstudio.photoeditor.photocropper.R;

public class FrameCollageView extends FrameLayout implements View.OnTouchListener {

    private ImageView backgroundView; // layoutId=background_image_view
    private FrameLayout contentView; // layoutId=frame_content_view
    private ImageView mainView; // layoutId=mainImage

    float scale = 0.5f;
    float rotation = 0.f;
    /**
     * translateX and translateY hold where the centre of the scaled image should land, not a plain
     * offset; onTouch subtracts the pivot to get the actual shift.
     */
    float translateX = 0;
    float translateY = 0;

    private int bitmapHeight; // get it from bitmap
    private int bitmapWidth;
    private Matrix matrix = new Matrix();

    private ScaleGestureDetector scaleDetector;
    private RotationGestureDetector rotateDetector;
    private MoveGestureDetector panDetector;

    public FrameCollageView(Context context) {
        super(context);

        setupViews();
    }

    void setupViews() {
        inflate(getContext(), R.layout.view_frame, this);

        backgroundView = findViewById(R.id.background_image_view);
        contentView = findViewById(R.id.frame_content_view);
        mainView = findViewById(R.id.mainImage);

        mainView.setOnTouchListener(this);

        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.portrait);

        // Example: an 800×1200 bitmap at scale 0.5 gives translateX 200 and translateY 300, equal
        // to the pivot, so the first matrix shift is zero.
        bitmapHeight = bitmap.getHeight();
        bitmapWidth = bitmap.getWidth();
        // The centre of the scaled image, where the first frame puts it.
        translateX = bitmapWidth * scale / 2;
        translateY = bitmapHeight * scale / 2;

        mainView.setImageBitmap(bitmap);

        matrix.postScale(scale, scale);
        mainView.setImageMatrix(matrix);

        scaleDetector = new ScaleGestureDetector(getContext(), new FrameCollageScaleListener(this));
        rotateDetector = new RotationGestureDetector(getContext(), new FrameCollageRotateListener(this));
        panDetector = new MoveGestureDetector(getContext(), new FrameCollagePanListener(this));
    }

    public void setBackgroundImageView(Bitmap bitmap) {
        backgroundView.setImageBitmap(bitmap);
    }

    /**
     * Keeps translate minus pivot unchanged. Replacing an 800-wide bitmap with a 1000-wide one at
     * scale 0.5 raises translateX by 50, exactly as much as the pivot grows.
     */
    public void setImageSourceView(Bitmap bitmap) {
        mainView.setImageBitmap(bitmap);
        // The pivot follows the new size; the translation moves with it so the picture stays put.
        translateX += (bitmap.getWidth() - bitmapWidth) * scale / 2;
        translateY += (bitmap.getHeight() - bitmapHeight) * scale / 2;
        bitmapHeight = bitmap.getHeight();
        bitmapWidth = bitmap.getWidth();
    }

    public boolean saveContentAsImage() {
        return CollageExporter.saveViewAsImage(contentView);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The detectors run before the matrix is rebuilt, so this event's changes are already in
        // the fields.
        scaleDetector.onTouchEvent(event);
        rotateDetector.dispatchEvent(event);
        panDetector.dispatchEvent(event);

        float px = bitmapWidth * scale / 2;
        float py = bitmapHeight * scale / 2;

        // The scaling is relative to the top-left corner of the view.
        matrix.reset();
        matrix.postScale(scale, scale);

        matrix.postRotate(rotation, px, py);
        // Apply the pan translation last.
        matrix.postTranslate(translateX - px, translateY - py);

        ((ImageView) v).setImageMatrix(matrix);

        // Returning true keeps the rest of the touch stream coming to this listener after the down
        // event.
        return true;
    }
}

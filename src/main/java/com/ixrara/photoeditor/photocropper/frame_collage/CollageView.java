/*
 * Shows one image through an ImageView whose matrix is rebuilt on every touch from scale, rotation
 * and the position of the image's centre. initViews loads a bundled picture, sets the starting
 * scale and centre, and creates the scale, rotation and move detectors, each given this view.
 * onTouch feeds each event to those detectors and a long-press detector, then composes the matrix.
 * setImageSourceView swaps the bitmap and adjusts the centre so the shift after rotation stays the
 * same.
 */
package com.ixrara.photoeditor.photocropper.frame_collage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.playstudio.photoeditor.photocropper.R;

/**
 * Hosts one image that the user pans, scales and rotates; this view listens to touches on that
 * image itself.
 */
public class CollageView extends FrameLayout implements View.OnTouchListener{
    View rootView;
    private FrameLayout contentView;
    private ImageView mainImageView;
    /**
     * Size in pixels, before scaling, of the bitmap currently shown; onTouch derives the pivot
     * from it.
     */
    private int imageWidth;
    private int imageHeight;

    /**
     * Starting transform: only scale is applied in initViews, and the translation is set there to
     * the scaled image's centre, where that transform puts it. onTouch reads all four fields on
     * every event to rebuild the matrix.
     */
    float scale=0.5f;
    float rotation=0f;
    float translateX=0f;
    float translateY=0f;

    private ScaleGestureDetector scaleDetector;
    private RotationGestureDetector rotateDetector;
    private MoveGestureDetector moveDetector;

    private Matrix matrix = new Matrix();

    OnLongPressCallback longPressCallback;

    public CollageView(Context context) {
        super(context);
        initViews();
    }

    public CollageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public CollageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    /**
     * Called from every constructor after the superclass is set up, so all three ways of creating
     * the view get the same layout and detectors.
     */
    void initViews(){
        inflate(getContext(), R.layout.view_collage_ref,this);
        rootView=this;
        contentView=findViewById(R.id.content_view);
        mainImageView=findViewById(R.id.mainImage);
        mainImageView.setOnTouchListener(this);
        // imageWidth and imageHeight come from this bundled bitmap until setImageSourceView
        // replaces it.
        Bitmap bitmap=BitmapFactory.decodeResource(getResources(),R.drawable.portrait);
        imageHeight = bitmap.getHeight();
        imageWidth = bitmap.getWidth();
        // At scale 0.5 an 800x600 bitmap gives a centre of (200, 150). That is exactly where the
        // plain scale matrix below puts it, so the first onTouch does not move the image.
        translateX = imageWidth * scale / 2f;
        translateY = imageHeight * scale / 2f;
        mainImageView.setImageBitmap(bitmap);
        matrix.postScale(scale,scale);
        mainImageView.setImageMatrix(matrix);

        // Each listener receives this view, which holds scale, rotation, translateX and
        // translateY.
        scaleDetector=new ScaleGestureDetector(getContext(),new CollageViewScaleListener(this));
        rotateDetector=new RotationGestureDetector(getContext(),new CollageViewRotateListener(this));
        moveDetector = new MoveGestureDetector(getContext(), new CollageViewPanListener(this));
    }

    /** img pan, scale, rotation set up -- end **/

    public void setImageSourceView(Bitmap bitmap){
        mainImageView.setImageBitmap(bitmap);
        // The pivot follows the new size; the translation moves with it so the picture stays put.
        translateX += (bitmap.getWidth() - imageWidth) * scale / 2f;
        translateY += (bitmap.getHeight() - imageHeight) * scale / 2f;
        // Both shifts use the old size, so the size is replaced only afterwards. Example: at scale
        // 0.5, going from 800x600 to 1000x600 grows translateX by 200 * 0.5 / 2 = 50. The pivot
        // also grows by 50, so translateX - cX is unchanged.
        imageWidth = bitmap.getWidth();
        imageHeight = bitmap.getHeight();
    }

    public void setOnLongPressCallback(OnLongPressCallback callback){
        longPressCallback=callback;
        Log.v("COLLAGE_VIEW","setOnLongPressCallback>>" + longPressCallback);
    }

    /** on long press **/
        final GestureDetector gestureDetector = new GestureDetector(new ImageLongPressListener(this));

    /** on touch rotation, scale, pan **/

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // All four detectors see the event before the matrix is rebuilt, so the fields read below
        // reflect this event.
        scaleDetector.onTouchEvent(event);
        rotateDetector.dispatchEvent(event);
        moveDetector.dispatchEvent(event);
        // The long-press detector receives the same events as the three transform detectors.
        gestureDetector.onTouchEvent(event);


        // Pivot is the centre of the scaled image. For example, 800x600 at scale 0.5 gives (200,
        // 150).
        float cX = imageWidth * scale / 2f;
        float cY = imageHeight * scale / 2f;

        // Order matters: scale first, then rotate about the scaled centre, then shift so that
        // centre lands on (translateX, translateY).
        matrix.reset();
        matrix.postScale(scale, scale);
        matrix.postRotate(rotation, cX, cY);
        // With translateX 300 and pivot 200, the rotated image moves 100 px right. At start the
        // two are equal, so this shift is zero.
        matrix.postTranslate(translateX - cX, translateY - cY);

        ((ImageView) view).setImageMatrix(matrix);



        // Returning true keeps the rest of the gesture coming to this listener.
        return true;
    }


}

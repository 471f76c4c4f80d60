package com.ixrara.photoeditor.photocropper.frame_collage;

import static android.view.MotionEvent.*;
import static com.ixrara.photoeditor.photocropper.frame_collage.FrameCollageTest.*;
import static org.junit.Assert.*;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.media.ExifInterface;
import android.net.Uri;
import android.view.ScaleGestureDetector;

import com.ixrara.photoeditor.photocropper.CollageExporter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/** Rules of the gesture classes and of the EXIF orientation fix. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GestureRulesTest {
    Context context = RuntimeEnvironment.getApplication();

    @Test
    public void moveIsMeasuredFromLastConsumedEventAndZeroWhenPointerCountChanges() {
        List<PointF> moves = new ArrayList<>();
        MoveGestureDetector detector = new MoveGestureDetector(context, new DefaultMoveCallback() {
            @Override
            public boolean onMove(MoveGestureDetector d) {
                moves.add(new PointF(d.getMovement().x, d.getMovement().y));
                return true;
            }
        });
        detector.dispatchEvent(ev(ACTION_DOWN, 0, 0));
        detector.dispatchEvent(ev(ACTION_MOVE, 5, 5));
        detector.dispatchEvent(ev(ACTION_MOVE, 10, 20));
        detector.dispatchEvent(ev(ACTION_MOVE, 13, 24));
        detector.dispatchEvent(ev(ACTION_MOVE, 13, 24, 100, 100));
        detector.dispatchEvent(ev(ACTION_MOVE, 15, 24, 103, 100));
        assertEquals(List.of(new PointF(10, 20), new PointF(3, 4), new PointF(0, 0), new PointF(2.5f, 0)), moves);
    }

    @Test
    public void rotationIsAngleBetweenFingerLinesAndWaitsOffTheEdge() {
        int[] begins = {0};
        List<Float> angles = new ArrayList<>();
        RotationGestureDetector detector = new RotationGestureDetector(context, new DefaultRotateCallback() {
            @Override
            public boolean onRotateBegin(RotationGestureDetector d) {
                begins[0]++;
                return true;
            }

            @Override
            public boolean onRotate(RotationGestureDetector d) {
                angles.add(d.getRotation());
                return true;
            }
        });
        detector.dispatchEvent(ev(SECOND_DOWN, 100, 100, 200, 100));
        detector.dispatchEvent(ev(ACTION_MOVE, 100, 100, 100, 200));
        assertEquals(List.of(-90f), angles);
        detector.dispatchEvent(ev(SECOND_UP, 100, 100, 100, 200));
        detector.dispatchEvent(ev(SECOND_DOWN, 100, 100, 2, 100));
        detector.dispatchEvent(ev(ACTION_MOVE, 100, 100, 3, 100));
        assertEquals(1, begins[0]);
        detector.dispatchEvent(ev(ACTION_MOVE, 100, 100, 200, 100));
        assertEquals(2, begins[0]);
    }

    @Test
    public void scaleIsClampedBetweenTenthAndOne() {
        CollageView view = new CollageView(context);
        float[] factor = {10};
        CollageViewScaleListener listener = new CollageViewScaleListener(view);
        ScaleGestureDetector detector = new ScaleGestureDetector(context, listener) {
            @Override
            public float getScaleFactor() {
                return factor[0];
            }
        };
        listener.onScale(detector);
        assertEquals(1f, view.scale, 1e-6);
        factor[0] = 0.01f;
        listener.onScale(detector);
        assertEquals(0.1f, view.scale, 1e-6);
    }

    @Test
    public void fixOrientationTurnsPictureByItsExifTag() throws Exception {
        File file = new File(context.getCacheDir(), "turned.jpg");
        Bitmap picture = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ExifInterface exif = new ExifInterface(file.getPath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, "" + ExifInterface.ORIENTATION_ROTATE_90);
        exif.saveAttributes();
        Bitmap upright = CollageExporter.fixOrientation(picture, Uri.fromFile(file));
        assertEquals(20, upright.getWidth());
        assertEquals(40, upright.getHeight());
    }
}

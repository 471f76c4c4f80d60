/*
 * Receives rotation events from RotationGestureDetector: begin, each step, and end.
 */
package com.ixrara.photoeditor.photocropper.frame_collage;

public interface RotateCallback {

    boolean onRotateBegin(RotationGestureDetector detector);


    boolean onRotate(RotationGestureDetector detector);

    void onRotateEnd(RotationGestureDetector detector);

}

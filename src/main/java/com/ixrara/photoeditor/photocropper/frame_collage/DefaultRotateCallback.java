/*
 * No-op RotateCallback that accepts every rotation start and returns false from onRotate, so
 * RotationGestureDetector keeps its original start event.
 */
package com.ixrara.photoeditor.photocropper.frame_collage;

public class DefaultRotateCallback implements RotateCallback {

    @Override
    public boolean onRotateBegin(RotationGestureDetector detector) {
        return true;
    }

    @Override
    public boolean onRotate(RotationGestureDetector detector)   {
        return false;    }

    @Override
    public void onRotateEnd(RotationGestureDetector detector) { }

}

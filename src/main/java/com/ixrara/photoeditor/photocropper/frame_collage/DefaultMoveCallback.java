/*
 * No-op MoveCallback that accepts every gesture start and returns false from onMove, so
 * MoveGestureDetector keeps its original start event.
 */
package com.ixrara.photoeditor.photocropper.frame_collage;

public class DefaultMoveCallback implements MoveCallback {

    @Override
    public boolean onMoveBegin(MoveGestureDetector detector) {
        return true;
    }

    @Override
    public boolean onMove(MoveGestureDetector detector)   {
        return false;    }

    @Override
    public void onMoveEnd(MoveGestureDetector detector) { }

}

/*
 * Receives drag events from MoveGestureDetector: begin decides whether the drag is tracked, move
 * reports each step, and end closes the drag.
 */
package com.ixrara.photoeditor.photocropper.frame_collage;

public interface MoveCallback {

    boolean onMoveBegin(MoveGestureDetector detector);


    boolean onMove(MoveGestureDetector detector);

    void onMoveEnd(MoveGestureDetector detector);

}

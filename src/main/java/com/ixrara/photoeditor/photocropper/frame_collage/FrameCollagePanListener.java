/*
 * Adds each movement the move detector reports to FrameCollageView's translateX and translateY,
 * which onTouch reads when it rebuilds the image matrix.
 */
package com.ixrara.photoeditor.photocropper.frame_collage;

import android.graphics.PointF;

class FrameCollagePanListener extends DefaultMoveCallback {
    final FrameCollageView owner;

    FrameCollagePanListener(FrameCollageView owner) {
        this.owner = owner;
    }

    @Override
    public boolean onMove(MoveGestureDetector detector) {
        PointF d = detector.getMovement();
        owner.translateX += d.x;
        owner.translateY += d.y;
        return true;
    }
}

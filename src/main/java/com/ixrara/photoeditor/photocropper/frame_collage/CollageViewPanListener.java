/*
 * Adds each movement the move detector reports to the owning CollageView's translateX and
 * translateY, with no bounds applied.
 */
package com.ixrara.photoeditor.photocropper.frame_collage;

import android.graphics.PointF;

class CollageViewPanListener extends DefaultMoveCallback {
    final CollageView owner;

    CollageViewPanListener(CollageView owner) {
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

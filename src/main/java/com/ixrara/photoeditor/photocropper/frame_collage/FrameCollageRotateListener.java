/*
 * Subtracts each detector rotation from FrameCollageView.rotation, which onTouch passes to
 * Matrix.postRotate as degrees.
 */
package com.ixrara.photoeditor.photocropper.frame_collage;

class FrameCollageRotateListener extends DefaultRotateCallback {
    final FrameCollageView owner;

    FrameCollageRotateListener(FrameCollageView owner) {
        this.owner = owner;
    }

    @Override
    public boolean onRotate(RotationGestureDetector detector) {
        owner.rotation -= detector.getRotation();
        return true;
    }
}

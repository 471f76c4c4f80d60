/*
 * Subtracts each rotation the detector reports from the owning CollageView's rotation field, so
 * the field accumulates the turn with inverted sign.
 */
package com.ixrara.photoeditor.photocropper.frame_collage;

class CollageViewRotateListener extends DefaultRotateCallback {
    final CollageView owner;

    CollageViewRotateListener(CollageView owner) {
        this.owner = owner;
    }

    @Override
    public boolean onRotate(RotationGestureDetector detector) {
        owner.rotation -= detector.getRotation();
        return true;
    }
}

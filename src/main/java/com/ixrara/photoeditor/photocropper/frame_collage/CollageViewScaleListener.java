/*
 * Multiplies the owning CollageView's scale by each pinch factor and clamps the result to the
 * range 0.1 to 1.0.
 */
package com.ixrara.photoeditor.photocropper.frame_collage;

import android.view.ScaleGestureDetector;

class CollageViewScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    final CollageView owner;

    CollageViewScaleListener(CollageView owner) {
        this.owner = owner;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        // Factors compound across events: 0.8 × 1.5 = 1.2, which the clamp cuts to 1.0, and 0.12 ×
        // 0.5 = 0.06 becomes 0.1.
        owner.scale *= detector.getScaleFactor();

        // Don't let the object get too small or too large.
        owner.scale = Math.max(0.1f, Math.min(owner.scale, 1.0f));

        return true;
    }
}

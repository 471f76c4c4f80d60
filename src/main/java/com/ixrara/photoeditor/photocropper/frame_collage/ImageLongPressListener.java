/*
 * Turns a gesture-detector long press into an OnLongPressCallback call carrying the owner's
 * rootView, whose id the receivers switch on. The press is ignored when no callback is set.
 */
package com.ixrara.photoeditor.photocropper.frame_collage;

import android.view.GestureDetector;
import android.view.MotionEvent;

class ImageLongPressListener extends GestureDetector.SimpleOnGestureListener {
    final CollageView owner;

    ImageLongPressListener(CollageView owner) {
        this.owner = owner;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        if (owner.longPressCallback != null) {
            owner.longPressCallback.onLongPress(owner.rootView);
        }
    }
}

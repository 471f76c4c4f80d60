package com.ixrara.photoeditor.photocropper.adsdk;

import android.graphics.Point;
import android.view.Window;

/**
 * Stretches the dialog window to fill the screen and centers it. Does nothing when no window is
 * available.
 */
class FragmentWindowSizer implements Runnable {
    final AdViewDialogFragment fragment;

    FragmentWindowSizer(AdViewDialogFragment adViewDialogFragment) {
        this.fragment = adViewDialogFragment;
    }

    @Override
    public void run() {
        Window window;
        if (this.fragment.getDialog() != null) {
            window = this.fragment.getDialog().getWindow();
        } else {
            window = null;
        }
        if (window != null) {
            Point point = new Point();
            window.getWindowManager().getDefaultDisplay().getSize(point);
            // -1 is MATCH_PARENT for both width and height, and 17 is Gravity.CENTER.
            window.setLayout(-1, -1);
            window.setGravity(17);
        }
    }
}

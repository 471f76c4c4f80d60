/*
 * Posted by AdViewDialogFragment.onStart to make the dialog's window fill the screen and center
 * it. Does nothing when the fragment has no dialog or the dialog has no window.
 */
package com.ixrara.photoeditor.photocropper.adsdk;

import android.graphics.Point;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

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
            // MATCH_PARENT on both axes sizes the window to the display, replacing the dialog's
            // default size.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            window.setGravity(Gravity.CENTER);
        }
    }
}

/*
 * Click handler that closes the given FrameCollageViewActivity by calling finish on it, whatever
 * view was clicked.
 */
package com.ixrara.photoeditor.photocropper.frame_collage;

import android.view.View;

class FinishOnClickListener implements View.OnClickListener {
    final FrameCollageViewActivity activity;

    FinishOnClickListener(FrameCollageViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

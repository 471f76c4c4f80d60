/*
 * Runnable that passes false to PhotoHelper's slide helpers for the viewer's bottom panel and its
 * action bar, so it can be posted to run on them later.
 */
package com.ixrara.photoeditor.photocropper.activity;

import com.ixrara.photoeditor.photocropper.PhotoHelper;

class HideControlsTask implements Runnable {
    final ImageFullViewActivity activity;

    HideControlsTask(ImageFullViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        PhotoHelper.slideFromBottom(activity.bottomPanel, false);
        PhotoHelper.slideFromTop(activity.actionBar, false);
    }
}

/*
 * Visibility callback for the full-screen image viewer that moves its bottom panel and action bar
 * as a pair, passing true to PhotoHelper's bottom and top slide helpers on show and false on hide.
 */
package com.ixrara.photoeditor.photocropper.activity;

import com.ixrara.photoeditor.photocropper.PhotoHelper;
import com.ixrara.photoeditor.photocropper.VisibilityCallback;

class ImageFullBarsToggler implements VisibilityCallback {
    final ImageFullViewActivity activity;

    ImageFullBarsToggler(ImageFullViewActivity imageFullViewActivity) {
        this.activity = imageFullViewActivity;
    }

    @Override
    public void show() {
        PhotoHelper.slideFromBottom(this.activity.bottomPanel, true);
        PhotoHelper.slideFromTop(this.activity.actionBar, true);
    }

    @Override
    public void hide() {
        PhotoHelper.slideFromBottom(this.activity.bottomPanel, false);
        PhotoHelper.slideFromTop(this.activity.actionBar, false);
    }
}

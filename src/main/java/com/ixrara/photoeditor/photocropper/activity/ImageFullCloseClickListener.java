/*
 * Click handler that closes the full-screen image viewer by finishing the ImageFullViewActivity it
 * holds, whatever view was clicked.
 */
package com.ixrara.photoeditor.photocropper.activity;

import android.view.View;

class ImageFullCloseClickListener implements View.OnClickListener {
    final ImageFullViewActivity activity;

    ImageFullCloseClickListener(ImageFullViewActivity imageFullViewActivity) {
        this.activity = imageFullViewActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}

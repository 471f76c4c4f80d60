/*
 * Click handler that closes the gallery screen by finishing its PhotoViewActivity when the view is
 * tapped.
 */
package com.ixrara.photoeditor.photocropper.activity;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final PhotoViewActivity activity;

    BackClickListener(PhotoViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}

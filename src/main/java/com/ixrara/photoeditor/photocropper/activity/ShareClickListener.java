/*
 * Share button handler for the full-screen viewer. It reads the PathItem at the activity's current
 * position and passes both its path and its Uri to PhotoHelper.shareImageFile.
 */
package com.ixrara.photoeditor.photocropper.activity;

import android.view.View;

import com.ixrara.photoeditor.photocropper.PathItem;
import com.ixrara.photoeditor.photocropper.PhotoHelper;

class ShareClickListener implements View.OnClickListener {
    final ImageFullViewActivity activity;

    ShareClickListener(ImageFullViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        PathItem item = activity.items.get(activity.position);
        PhotoHelper.shareImageFile(item.getPath(), item.getUri(), activity);
    }
}

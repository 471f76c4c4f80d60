/*
 * Delete button handler for the full-screen viewer. It takes the path at the activity's current
 * position and shows a delete confirmation. The DeleteConfirmListener it passes holds this
 * listener, so the result reaches the same activity.
 */
package com.ixrara.photoeditor.photocropper.activity;

import android.view.View;

import com.ixrara.photoeditor.photocropper.PhotoHelper;

class DeleteClickListener implements View.OnClickListener {
    final ImageFullViewActivity activity;

    DeleteClickListener(ImageFullViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        PhotoHelper.showDeleteConfirm(activity, activity.items.get(activity.position).getPath(), new DeleteConfirmListener(this));
    }
}

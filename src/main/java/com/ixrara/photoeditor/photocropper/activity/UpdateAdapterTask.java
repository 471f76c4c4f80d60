/*
 * Runnable that calls PhotoViewActivity.updateAdapter, so loadPhotos can post the grid refresh
 * through runOnUiThread.
 */
package com.ixrara.photoeditor.photocropper.activity;

class UpdateAdapterTask implements Runnable {
    final PhotoViewActivity activity;

    UpdateAdapterTask(PhotoViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.updateAdapter();
    }
}

/*
 * Receives the outcome of the confirmation that DeleteClickListener opens. On success it handles
 * the file at the path, requests a media scan of that path and removes the current image from the
 * viewer. A failure does nothing.
 */
package com.ixrara.photoeditor.photocropper.activity;

import com.ixrara.photoeditor.photocropper.DeleteListener;
import com.ixrara.photoeditor.photocropper.PhotoHelper;

import java.io.File;

class DeleteConfirmListener implements DeleteListener {
    final DeleteClickListener parent;

    DeleteConfirmListener(DeleteClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onDeleted(String path) {
        new File(path).deleteOnExit();
        PhotoHelper.scanMediaFile(parent.activity, path);
        parent.activity.removeCurrentImage();
    }

    @Override
    public void onDeleteFailed() {
    }
}

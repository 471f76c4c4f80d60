/*
 * Confirm-button handler for the delete dialog: it closes the dialog, deletes the file at the
 * stored path and reports success or failure to the callback.
 */
package com.ixrara.photoeditor.photocropper;

import android.app.Dialog;
import android.view.View;

import java.io.File;

final class DeleteConfirmListener implements View.OnClickListener {
  final Dialog dialog;
  final String path;
  final DeleteListener callback;

  DeleteConfirmListener(Dialog dialog, String path, DeleteListener callback) {
    this.dialog = dialog;
    this.path = path;
    this.callback = callback;
  }

  @Override
  public void onClick(View view) {
    dialog.dismiss();
    File file = new File(path);
    // When no file exists at the path, neither callback runs, so the caller hears nothing.
    if (file.exists()) {
      boolean isDeleted = file.delete();
      if (isDeleted) {
        callback.onDeleted(path);
      } else {
        callback.onDeleteFailed();
      }
    }
  }
}

/*
 * Click handler for the camera card of the add-photo sheet: it reports the choice to the callback
 * first and then closes the sheet.
 */
package com.ixrara.photoeditor.photocropper;

import android.support.design.widget.BottomSheetDialog;
import android.view.View;

final class CameraClickListener implements View.OnClickListener {
  final AddPhotoListener callback;
  final BottomSheetDialog dialog;

  CameraClickListener(AddPhotoListener callback, BottomSheetDialog dialog) {
    this.callback = callback;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View view) {
    callback.onCameraClicked();
    dialog.dismiss();
  }
}

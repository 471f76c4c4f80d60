/*
 * Click handler that only dismisses its dialog; it is wired to the delete dialog's cancel button.
 */
package com.ixrara.photoeditor.photocropper;

import android.app.Dialog;
import android.view.View;

final class DialogCloseListener implements View.OnClickListener {
  final Dialog dialog;

  DialogCloseListener(Dialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onClick(View view) {
    dialog.dismiss();
  }
}

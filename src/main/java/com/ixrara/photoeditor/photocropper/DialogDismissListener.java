/*
 * Click handler that only dismisses its dialog; it is wired to the single button of the message
 * dialog.
 */
package com.ixrara.photoeditor.photocropper;

import android.app.Dialog;
import android.view.View;

final class DialogDismissListener implements View.OnClickListener {
    final Dialog dialog;

    DialogDismissListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}

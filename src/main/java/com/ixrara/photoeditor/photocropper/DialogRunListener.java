/*
 * Click handler that dismisses its dialog and then runs a supplied action; the rate dialog's
 * cancel button uses it.
 */
package com.ixrara.photoeditor.photocropper;

import android.app.Dialog;
import android.view.View;

final class DialogRunListener implements View.OnClickListener {
    final Dialog dialog;
    final Runnable action;

    DialogRunListener(Dialog dialog, Runnable action) {
        this.dialog = dialog;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        // The action runs after the dialog is gone and must be non-null.
        action.run();
    }
}

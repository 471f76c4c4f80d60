/*
 * Dialog button handler that only dismisses the dialog it was pressed in. The stored
 * EditImageActivity is not used by the click.
 */
package com.ixrara.photoeditor.photocropper.activity;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
    final EditImageActivity activity;

    DismissClickListener(EditImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

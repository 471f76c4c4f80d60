/*
 * Dialog button handler that asks the owning EditImageActivity to save the edited image, whichever
 * button value it receives.
 */
package com.ixrara.photoeditor.photocropper.activity;

import android.content.DialogInterface;

class ConfirmClickListener implements DialogInterface.OnClickListener {
    final EditImageActivity activity;

    ConfirmClickListener(EditImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.saveImage();
    }
}

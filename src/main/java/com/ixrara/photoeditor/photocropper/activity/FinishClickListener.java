/*
 * Dialog button handler that finishes the owning EditImageActivity when its button is pressed, and
 * saves nothing along this path.
 */
package com.ixrara.photoeditor.photocropper.activity;

import android.content.DialogInterface;

class FinishClickListener implements DialogInterface.OnClickListener {
    final EditImageActivity activity;

    FinishClickListener(EditImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}

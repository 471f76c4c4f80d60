/*
 * Dialog button handler that dismisses the dialog whose button was pressed, leaving the
 * HomeActivity that created it running.
 */
package com.ixrara.photoeditor.photocropper.activity;

import android.content.DialogInterface;

class HomeDismissClickListener implements DialogInterface.OnClickListener {
    final HomeActivity home;

    HomeDismissClickListener(HomeActivity homeActivity) {
        this.home = homeActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}

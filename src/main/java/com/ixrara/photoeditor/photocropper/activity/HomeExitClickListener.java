/*
 * Dialog button handler that finishes the HomeActivity it was built with, whichever button of the
 * dialog it is attached to.
 */
package com.ixrara.photoeditor.photocropper.activity;

import android.content.DialogInterface;

class HomeExitClickListener implements DialogInterface.OnClickListener {
    final HomeActivity home;

    HomeExitClickListener(HomeActivity homeActivity) {
        this.home = homeActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        this.home.finish();
    }
}

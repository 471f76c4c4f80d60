/*
 * Click handler for HomeActivity that opens the add-photo sheet. It hands the sheet a
 * HomeImageCallback, which reaches back to the activity through this listener.
 */
package com.ixrara.photoeditor.photocropper.activity;

import android.view.View;

import com.ixrara.photoeditor.photocropper.PhotoHelper;

class HomeImageClickListener implements View.OnClickListener {
    final HomeActivity activity;

    HomeImageClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PhotoHelper.showAddPhotoSheet(activity, new HomeImageCallback(this));
    }
}

/*
 * Click handler for HomeActivity that opens the add-photo sheet with a SecondImageCallback, so
 * picks return under request codes 54 and 55.
 */
package com.ixrara.photoeditor.photocropper.activity;

import android.view.View;

import com.ixrara.photoeditor.photocropper.PhotoHelper;

class SecondImageClickListener implements View.OnClickListener {
    final HomeActivity activity;

    SecondImageClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        PhotoHelper.showAddPhotoSheet(activity, new SecondImageCallback(this));
    }
}

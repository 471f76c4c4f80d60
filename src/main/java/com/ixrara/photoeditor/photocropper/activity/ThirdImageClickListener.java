/*
 * Click handler for HomeActivity that opens the add-photo sheet with a ThirdImageCallback, so
 * picks return under request codes 56 and 57.
 */
package com.ixrara.photoeditor.photocropper.activity;

import android.view.View;

import com.ixrara.photoeditor.photocropper.PhotoHelper;

class ThirdImageClickListener implements View.OnClickListener {
    final HomeActivity activity;

    ThirdImageClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        PhotoHelper.showAddPhotoSheet(activity, new ThirdImageCallback(this));
    }
}

package com.ixrara.photoeditor.photocropper.activity;

import android.view.View;

class ImageFullEditClickListener implements View.OnClickListener {
    final ImageFullViewActivity activity;

    ImageFullEditClickListener(ImageFullViewActivity imageFullViewActivity) {
        this.activity = imageFullViewActivity;
    }

    @Override
    public void onClick(View view) {
        // position must index into items. The viewer is finished after the editor opens, so
        // it is not left behind.
        EditImageActivity.launchWithPath(this.activity, this.activity.items.get(this.activity.position).getPath());
        this.activity.finish();
    }
}

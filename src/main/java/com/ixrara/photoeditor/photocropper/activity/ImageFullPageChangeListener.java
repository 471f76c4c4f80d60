package com.ixrara.photoeditor.photocropper.activity;

import android.support.v4.view.am;

class ImageFullPageChangeListener implements am {
    final ImageFullViewActivity activity;

    @Override // android.support.v4.view.am
    public void b(int i) {
    }

    @Override // android.support.v4.view.am
    public void a(int i, float f, int i2) {
    }

    ImageFullPageChangeListener(ImageFullViewActivity imageFullViewActivity) {
        this.activity = imageFullViewActivity;
    }

    // Called with the newly selected page index
    @Override // android.support.v4.view.am
    public void a(int i) {
        // The counter is one-based, so index 0 of 5 items shows as "1 of 5".
        this.activity.counterText.setText((i + 1) + " of " + this.activity.items.size());
        this.activity.viewPager.setCurrentItem(i);
        // The edit action reads currentPosition to pick the image, so it must track the selected
        // page.
        this.activity.currentPosition = i;
        this.activity.refreshState();
    }
}

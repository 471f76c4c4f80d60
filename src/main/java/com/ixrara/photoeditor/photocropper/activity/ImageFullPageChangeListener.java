package com.ixrara.photoeditor.photocropper.activity;

import android.support.v4.view.ViewPager;

class ImageFullPageChangeListener implements ViewPager.OnPageChangeListener {
    final ImageFullViewActivity activity;

    @Override // android.support.v4.view.ViewPager.OnPageChangeListener
    public void onPageScrollStateChanged(int i) {
    }

    @Override // android.support.v4.view.ViewPager.OnPageChangeListener
    public void onPageScrolled(int i, float f, int i2) {
    }

    ImageFullPageChangeListener(ImageFullViewActivity imageFullViewActivity) {
        this.activity = imageFullViewActivity;
    }

    // Called with the newly selected page index
    @Override // android.support.v4.view.ViewPager.OnPageChangeListener
    public void onPageSelected(int i) {
        // The counter is one-based, so index 0 of 5 items shows as "1 of 5".
        this.activity.selectedText.setText((i + 1) + " of " + this.activity.items.size());
        this.activity.viewPager.setCurrentItem(i);
        // The edit action reads position to pick the image, so it must track the selected
        // page.
        this.activity.position = i;
        this.activity.updateInfo();
    }
}

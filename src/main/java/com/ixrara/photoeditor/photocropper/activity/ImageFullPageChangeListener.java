package com.ixrara.photoeditor.photocropper.activity;

import android.support.v4.view.ViewPager;

class ImageFullPageChangeListener implements ViewPager.OnPageChangeListener {
    final ImageFullViewActivity activity;

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    ImageFullPageChangeListener(ImageFullViewActivity imageFullViewActivity) {
        this.activity = imageFullViewActivity;
    }

    // Called with the newly selected page index
    @Override
    public void onPageSelected(int position) {
        // The counter is one-based, so index 0 of 5 items shows as "1 of 5".
        this.activity.selectedText.setText((position + 1) + " of " + this.activity.items.size());
        this.activity.viewPager.setCurrentItem(position);
        // The edit action reads position to pick the image, so it must track the selected
        // page.
        this.activity.position = position;
        this.activity.updateInfo();
    }
}

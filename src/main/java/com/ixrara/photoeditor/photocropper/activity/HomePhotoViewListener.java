/*
 * Ad-closed callback that opens PhotoViewActivity from the held HomeActivity, so the photo screen
 * starts only after the interstitial closes.
 */
package com.ixrara.photoeditor.photocropper.activity;

import android.content.Intent;

import com.ixrara.photoeditor.photocropper.adsdk.AdClosedListener;

class HomePhotoViewListener implements AdClosedListener {
    final HomeActivity home;

    HomePhotoViewListener(HomeActivity homeActivity) {
        this.home = homeActivity;
    }

    @Override
    public void onAdClosed() {
        this.home.startActivity(new Intent(this.home, PhotoViewActivity.class));
    }
}

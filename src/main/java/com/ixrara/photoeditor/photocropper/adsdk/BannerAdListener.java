package com.ixrara.photoeditor.photocropper.adsdk;

import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;

/**
 * Shows the container (0, VISIBLE) when an ad loads and hides it (8, GONE) on failure, so no empty
 * space remains.
 */
class BannerAdListener extends AdListener {
    final AdBannerActivity activity;
    final LinearLayout layout;

    BannerAdListener(AdBannerActivity adBannerActivity, LinearLayout linearLayout) {
        this.activity = adBannerActivity;
        this.layout = linearLayout;
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        this.layout.setVisibility(0);
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        this.layout.setVisibility(8);
    }
}

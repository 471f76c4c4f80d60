package com.ixrara.photoeditor.photocropper.adsdk;

import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;

/**
 * Shows the container when an ad loads and hides it (GONE) on failure, so no empty space
 * remains.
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
        this.layout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        this.layout.setVisibility(View.GONE);
    }
}

package com.ixrara.photoeditor.photocropper.adsdk;

import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;

/**
 * Same show-or-hide behavior as the activity banner listener, but tolerates a null container.
 */
class FragmentBannerAdListener extends AdListener {
    final AdViewDialogFragment fragment;
    final LinearLayout layout;

    FragmentBannerAdListener(AdViewDialogFragment adViewDialogFragment, LinearLayout linearLayout) {
        this.fragment = adViewDialogFragment;
        this.layout = linearLayout;
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        LinearLayout linearLayout = this.layout;
        if (linearLayout != null) {
            // 0 is VISIBLE and 8 is GONE, so a failed ad leaves no gap.
            linearLayout.setVisibility(0);
        }
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        LinearLayout linearLayout = this.layout;
        if (linearLayout != null) {
            linearLayout.setVisibility(8);
        }
    }
}

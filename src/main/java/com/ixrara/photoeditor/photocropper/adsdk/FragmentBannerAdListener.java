/*
 * Banner ad listener for AdViewDialogFragment that shows the ad container when the banner loads
 * and sets it to GONE when loading fails. It does nothing if the container is null.
 */
package com.ixrara.photoeditor.photocropper.adsdk;

import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;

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
        if (this.layout != null) {
            // A failed ad is GONE, so it leaves no gap.
            this.layout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        // The null checks cover a layout lookup that found no container.
        if (this.layout != null) {
            this.layout.setVisibility(View.GONE);
        }
    }
}

/*
 * Base activity for screens that carry ads. A subclass calls setupAdActivity to set its layout and
 * start loading the shared interstitial, then hands a LinearLayout to addSmartBanner or
 * addMediumBanner, which add a banner only when AdPolicy.mode is 1. canShowInterstitial and
 * setInterstitialListener forward to the InterstitialAdManager singleton.
 */
package com.ixrara.photoeditor.photocropper.adsdk;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.playstudio.photoeditor.photocropper.R;

public abstract class AdBannerActivity extends AppCompatActivity {
    protected void addSmartBanner(LinearLayout linearLayout) {
        // A null container is ignored, and clearing it first keeps repeat calls from stacking
        // banners.
        if (linearLayout != null) {
            linearLayout.removeAllViews();
            if (AdPolicy.mode == 1) {
                addAdView(linearLayout, false);
            }
        }
    }

    protected void addMediumBanner(LinearLayout linearLayout) {
        if (linearLayout != null) {
            linearLayout.removeAllViews();
            if (AdPolicy.mode == 1) {
                addAdView(linearLayout, true);
            }
        }
    }

    /**
     * This calls super.onCreate itself, so a subclass calls it in place of super.onCreate, not in
     * addition.
     */
    public void setupAdActivity(int layoutResId, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutResId);
        InterstitialAdManager.getInstance().loadIfEnabled();
    }

    public boolean canShowInterstitial() {
        return InterstitialAdManager.getInstance().canShow();
    }

    /**
     * Stores the listener and, when mode is 1 or 3, shows the interstitial at once; the listener
     * runs when the ad closes.
     */
    public void setInterstitialListener(AdClosedListener adClosedListener) {
        InterstitialAdManager.getInstance().showWithListener(adClosedListener);
    }

    /**
     * The banner is added before it finishes loading; BannerAdListener then shows the container on
     * load or hides it on failure.
     */
    private void addAdView(LinearLayout linearLayout, boolean mediumRectangle) {
        AdView adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.BANNAR_ID));
        if (mediumRectangle) {
            adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
        } else {
            adView.setAdSize(AdSize.SMART_BANNER);
        }
        adView.loadAd(new AdRequest.Builder().build());
        adView.setAdListener(new BannerAdListener(this, linearLayout));
        linearLayout.addView(adView);
    }
}

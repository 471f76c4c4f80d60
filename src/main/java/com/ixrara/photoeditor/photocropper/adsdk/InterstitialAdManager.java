/*
 * Process-wide holder of one interstitial ad. When AdPolicy.mode is 1 or 3, loadIfEnabled creates
 * it and starts loading it once, canShow reports whether it may be shown now, and showWithListener
 * shows it. InterstitialCloseListener reloads the same ad object after each close.
 */
package com.ixrara.photoeditor.photocropper.adsdk;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.playstudio.photoeditor.photocropper.R;
import com.ixrara.photoeditor.photocropper.App;
import com.ixrara.photoeditor.photocropper.PhotoHelper;

public class InterstitialAdManager {
    private static InterstitialAdManager instance;
    InterstitialAd interstitialAd;
    AdClosedListener listener;
    long lastClosedTime;

    private InterstitialAdManager() {
    }

    public static InterstitialAdManager getInstance() {
        if (instance == null) {
            instance = new InterstitialAdManager();
        }
        return instance;
    }

    public void loadIfEnabled() {
        if (AdPolicy.mode == 1 || AdPolicy.mode == 3) {
            loadInterstitial();
        }
    }

    private void loadInterstitial() {
        // Once the ad exists this guard turns repeat calls into no-ops; later loads happen in
        // InterstitialCloseListener.
        if (this.interstitialAd == null) {
            this.interstitialAd = new InterstitialAd(App.getContext());
            this.interstitialAd.setAdUnitId(App.getContext().getString(R.string.INTERSTITIAL_ID));
            this.interstitialAd.loadAd(new AdRequest.Builder().build());
            this.interstitialAd.setAdListener(new InterstitialCloseListener(this));
        }
    }

    public boolean canShow() {
        if (AdPolicy.mode == 1 || AdPolicy.mode == 3) {
            return isAdReady();
        }
        return false;
    }

    private boolean isAdReady() {
        // With no ad yet, this starts loading one and reports not ready, so the first check after
        // startup returns false.
        if (this.interstitialAd == null) {
            loadIfEnabled();
            return false;
        }
        boolean ready = false;
        // at least 15 seconds must pass after the last ad was closed
        boolean cooldownOver = this.lastClosedTime == 0 || System.currentTimeMillis() - this.lastClosedTime >= 15000;
        // Ready needs a network, a loaded ad and an elapsed cooldown. Example: closed at 100000 ms
        // and checked at 110000 gives 10000 < 15000, so false; at 116000 it is true.
        if (PhotoHelper.isNetworkConnected(App.getContext()) && this.interstitialAd != null && this.interstitialAd.isLoaded() && cooldownOver) {
            ready = true;
        }
        return ready;
    }

    public void showWithListener(AdClosedListener adClosedListener) {
        // The listener is stored even when mode blocks showing and replaces any earlier one; it
        // runs only from the close callback.
        this.listener = adClosedListener;
        if (AdPolicy.mode == 1 || AdPolicy.mode == 3) {
            showAd();
        }
    }

    private void showAd() {
        if (this.interstitialAd != null) {
            this.interstitialAd.show();
        }
    }
}

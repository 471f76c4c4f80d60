/*
 * Ad listener on the shared interstitial that ignores every event except close. On close it stamps
 * the time for the cooldown, starts loading the next ad and runs the stored AdClosedListener.
 */
package com.ixrara.photoeditor.photocropper.adsdk;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

class InterstitialCloseListener extends AdListener {
    final InterstitialAdManager manager;

    @Override
    public void onAdClicked() {
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
    }

    @Override
    public void onAdLeftApplication() {
    }

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdOpened() {
    }

    InterstitialCloseListener(InterstitialAdManager interstitialAdManager) {
        this.manager = interstitialAdManager;
    }

    @Override
    public void onAdClosed() {
        // Exceptions from the reload or the stored listener are caught and dropped here.
        try {
            // Stamping first means the cooldown starts even if the reload or the callback throws.
            this.manager.lastClosedTime = System.currentTimeMillis();
            if (this.manager.interstitialAd != null) {
                this.manager.interstitialAd.loadAd(new AdRequest.Builder().build());
            }
            if (this.manager.listener != null) {
                this.manager.listener.onAdClosed();
            }
        } catch (Exception ignored) {
        }
    }
}

// Stand-in for Google Mobile Ads, which no registry here serves. It serves no ad.
package com.google.android.gms.ads;

/**
 * Stand-in: the ad events a listener can receive; every one does nothing by default.
 */
public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLeftApplication() {
    }

    public void onAdOpened() {
    }

    public void onAdLoaded() {
    }

    public void onAdClicked() {
    }
}

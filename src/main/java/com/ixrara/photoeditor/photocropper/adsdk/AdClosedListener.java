/*
 * Callback that InterstitialAdManager's ad listener invokes once an interstitial ad closes.
 */
package com.ixrara.photoeditor.photocropper.adsdk;

public interface AdClosedListener {
    void onAdClosed();
}

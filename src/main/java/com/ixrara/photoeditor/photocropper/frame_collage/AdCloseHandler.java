/*
 * Forwards the interstitial ad's close event to MakeFrameCollageActivity.onSaveSuccess, so the
 * steps that follow a save run only after the ad is dismissed.
 */
package com.ixrara.photoeditor.photocropper.frame_collage;

import com.ixrara.photoeditor.photocropper.adsdk.AdClosedListener;

class AdCloseHandler implements AdClosedListener {

    final MakeFrameCollageActivity activity;

    AdCloseHandler(MakeFrameCollageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        activity.onSaveSuccess();
    }
}

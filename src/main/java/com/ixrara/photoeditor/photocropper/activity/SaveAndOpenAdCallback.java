/*
 * Runs once the interstitial shown before a resizer save closes, and finishes that save by calling
 * PhotoResizerActivity.saveAndOpenGallery.
 */
package com.ixrara.photoeditor.photocropper.activity;

import com.ixrara.photoeditor.photocropper.adsdk.AdClosedListener;

class SaveAndOpenAdCallback implements AdClosedListener {
    final PhotoResizerActivity activity;

    SaveAndOpenAdCallback(PhotoResizerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        activity.saveAndOpenGallery();
    }
}

/*
 * Runs after an interstitial ad closes and tells the editor, reached through the
 * SaveResultCallback that created it, that saving is complete.
 */
package com.ixrara.photoeditor.photocropper.activity;

import com.ixrara.photoeditor.photocropper.adsdk.AdClosedListener;

class ContinueAfterAdCallback implements AdClosedListener {
    final SaveResultCallback parent;

    ContinueAfterAdCallback(SaveResultCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onAdClosed() {
        parent.activity.onSaveCompleted();
    }
}

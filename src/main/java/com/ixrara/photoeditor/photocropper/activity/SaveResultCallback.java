/*
 * Receives the editor's save result, and both outcomes hide the loading indicator first. Success
 * goes to onSaveCompleted directly, or through ContinueAfterAdCallback after the ad when an
 * interstitial can be shown. Failure shows a message.
 */
package com.ixrara.photoeditor.photocropper.activity;

import com.ixrara.photoeditor.photocropper.editor_classes.SaveListener;

class SaveResultCallback implements SaveListener {
    final EditImageActivity activity;

    SaveResultCallback(EditImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSaved(String path) {
        activity.hideLoading();
        if (activity.canShowInterstitial()) {
            activity.setInterstitialListener(new ContinueAfterAdCallback(this));
        } else {
            activity.onSaveCompleted();
        }
    }

    @Override
    public void onSaveFailed(Exception e) {
        activity.hideLoading();
        activity.showMessage("Failed to save Image");
    }
}

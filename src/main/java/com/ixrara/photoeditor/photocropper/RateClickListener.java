/*
 * Rate-button handler: it dismisses the dialog, stores a rating flag in preferences, then opens
 * the app's store listing.
 */
package com.ixrara.photoeditor.photocropper;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.ixrara.photoeditor.photocropper.adsdk.PreferenceStore;

final class RateClickListener implements View.OnClickListener {
    final Dialog dialog;
    final Context context;

    RateClickListener(Dialog dialog, Context context) {
        this.dialog = dialog;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        // The flag is written before the store is opened, so it stays set even if opening the
        // listing fails.
        PreferenceStore.getInstance(context).putBoolean("key_is_rating", true);
        PhotoHelper.openStoreListing(context);
    }
}

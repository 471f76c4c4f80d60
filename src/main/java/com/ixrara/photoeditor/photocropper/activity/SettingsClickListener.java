/*
 * Click handler that builds SettingsDialogFragment for HomeActivity and shows it on the activity's
 * support fragment manager with an empty tag.
 */
package com.ixrara.photoeditor.photocropper.activity;

import android.view.View;

import com.ixrara.photoeditor.photocropper.SettingsDialogFragment;

class SettingsClickListener implements View.OnClickListener {
    final HomeActivity activity;

    SettingsClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SettingsDialogFragment.newInstance(activity).show(activity.getSupportFragmentManager(), "");
    }
}

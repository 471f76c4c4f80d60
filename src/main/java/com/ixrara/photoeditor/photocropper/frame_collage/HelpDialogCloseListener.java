/*
 * Click handler that dismisses the given HelpDialogFragment, whichever view was clicked.
 */
package com.ixrara.photoeditor.photocropper.frame_collage;

import android.view.View;

class HelpDialogCloseListener implements View.OnClickListener {
    final HelpDialogFragment fragment;

    HelpDialogCloseListener(HelpDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.dismiss();
    }
}

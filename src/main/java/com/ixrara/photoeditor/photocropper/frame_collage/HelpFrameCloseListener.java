/*
 * Click handler that dismisses the given HelpFrameDialogFragment, whichever view was clicked.
 */
package com.ixrara.photoeditor.photocropper.frame_collage;

import android.view.View;

class HelpFrameCloseListener implements View.OnClickListener {
    final HelpFrameDialogFragment fragment;

    HelpFrameCloseListener(HelpFrameDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.dismiss();
    }
}

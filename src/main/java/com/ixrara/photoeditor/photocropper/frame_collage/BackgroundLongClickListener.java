/*
 * Long-click handler for the collage background: it flags the fragment to send the next picked
 * image to the background, then asks the activity for a picture.
 */
package com.ixrara.photoeditor.photocropper.frame_collage;

import android.view.View;

class BackgroundLongClickListener implements View.OnLongClickListener {
    final BackgroundCollageFragment fragment;

    BackgroundLongClickListener(BackgroundCollageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onLongClick(View v) {
        fragment.awaitingBackground = true;
        fragment.notifyActivity();
        return false;
    }
}

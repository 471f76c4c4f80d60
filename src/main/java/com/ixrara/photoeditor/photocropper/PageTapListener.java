/*
 * Flips the adapter's shared controlsVisible flag and then calls show or hide to match. Starting
 * from false, the first tap shows the controls and the second hides them.
 */
package com.ixrara.photoeditor.photocropper;

import android.view.View;

/**
 * A tap on a full-screen page shows the hidden controls, or hides the shown ones.
 */
class PageTapListener implements View.OnClickListener {
    final ImagePagerAdapter adapter;

    PageTapListener(ImagePagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        adapter.controlsVisible = !adapter.controlsVisible;
        if (adapter.controlsVisible) {
            adapter.callback.show();
        } else {
            adapter.callback.hide();
        }
    }
}

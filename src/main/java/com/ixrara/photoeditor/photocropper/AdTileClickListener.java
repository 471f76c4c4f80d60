/*
 * Forwards a tap on the ad tile to the adapter's public listener. The listener is read at tap
 * time, not when this object is built.
 */
package com.ixrara.photoeditor.photocropper;

import android.view.View;

/**
 * A tap on the gallery's ad tile tells the adapter's listener.
 */
class AdTileClickListener implements View.OnClickListener {
    final PhotoAdapter adapter;

    AdTileClickListener(PhotoAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        adapter.listener.onListChanged();
    }
}

/*
 * Tap handler for a sticker row: when the adapter has a callback, it decodes the row's asset image
 * on the calling thread and passes it on.
 */
package com.ixrara.photoeditor.photocropper;

import android.graphics.Bitmap;
import android.view.View;

class StickerClickListener implements View.OnClickListener {
    final StickerAdapter adapter;
    final int position;

    StickerClickListener(StickerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (adapter.listener != null) {
            Bitmap assetBitmap = PhotoHelper.loadAssetBitmap(adapter.context, adapter.items.get(position).getAssetPath());
            // The bitmap is null if the asset cannot be opened or decoded.
            adapter.listener.onBitmapSelected(assetBitmap);
        }
    }
}

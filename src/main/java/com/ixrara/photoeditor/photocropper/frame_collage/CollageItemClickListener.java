/*
 * Handles a click on one grid cell: it reads the adapter's item at the position fixed when this
 * listener was built and passes it to the adapter's listener.onItemSelected.
 */
package com.ixrara.photoeditor.photocropper.frame_collage;

import android.view.View;

class CollageItemClickListener implements View.OnClickListener {

    final CollageImageAdapter adapter;
    final int position;

    CollageItemClickListener(CollageImageAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onItemSelected(adapter.items.get(position));
    }
}

/*
 * Click handler for one item of a CollageImageAdapter; it passes that item to the adapter's
 * listener as a long press.
 */
package com.ixrara.photoeditor.photocropper.frame_collage;

import android.view.View;

class CollageAdClickListener implements View.OnClickListener {
    final CollageImageAdapter adapter;

     /**
      * Fixed when the handler is made; the item itself is looked up only at tap time.
      */
     final int position;

    CollageAdClickListener(CollageImageAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;

    }

    @Override
    public void onClick(View view) {

        // An ad-item tap is reported as a long press, passing the item at the bound position.
        adapter.listener.onItemLongPressed(adapter.items.get(position));
    }
}

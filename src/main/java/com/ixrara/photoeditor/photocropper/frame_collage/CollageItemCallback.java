/*
 * Receives a tap or a long press on a collage grid item, along with that item's PhotoItem.
 */
package com.ixrara.photoeditor.photocropper.frame_collage;

public interface CollageItemCallback {
    void onItemSelected(PhotoItem photoItem);
    void onItemLongPressed(PhotoItem photoItem);
}

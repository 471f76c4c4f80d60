/*
 * Callback the collage fragments implement to learn which slot view was long-pressed.
 */
package com.ixrara.photoeditor.photocropper.frame_collage;

import android.view.View;

public interface OnLongPressCallback {
    void onLongPress(View v);
}

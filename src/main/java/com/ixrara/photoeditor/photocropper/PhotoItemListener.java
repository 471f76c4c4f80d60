/*
 * Callbacks from the photo grid for taps, long presses with the item's path, and list changes.
 */
package com.ixrara.photoeditor.photocropper;

import android.view.View;

public interface PhotoItemListener {
  void onItemClick(int position, View view);
  void onItemLongClick(int position, View view, String path);
  void onListChanged();
}

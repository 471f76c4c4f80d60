/*
 * Long-press handler for the photo grid: it toggles the path in the shared selection whether or
 * not selection mode is on, then forwards to the adapter's listener.
 */
package com.ixrara.photoeditor.photocropper;

import android.view.View;

import com.ixrara.photoeditor.photocropper.activity.PhotoViewActivity;

class PhotoLongClickListener implements View.OnLongClickListener {
  final PhotoAdapter adapter;
  final String path;
  final int position;

  PhotoLongClickListener(PhotoAdapter adapter, String path, int position) {
    this.adapter = adapter;
    this.path = path;
    this.position = position;
  }

  @Override
  public boolean onLongClick(View view) {
    if (PhotoViewActivity.selectedPaths.contains(path)) {
      PhotoViewActivity.selectedPaths.remove(path);
    } else {
      PhotoViewActivity.selectedPaths.add(path);
    }
    adapter.listener.onItemLongClick(position, view, path);
    // Returning true consumes the long press, so no ordinary click follows it.
    return true;
  }
}

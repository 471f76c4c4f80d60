/*
 * Item click handler for the photo grid: in the adapter's selection mode it toggles the path in
 * the activity-wide selected set, then forwards every click to the adapter's listener.
 */
package com.ixrara.photoeditor.photocropper;

import android.view.View;

import com.ixrara.photoeditor.photocropper.activity.PhotoViewActivity;

class PhotoClickListener implements View.OnClickListener {
  final PhotoAdapter adapter;
  final String path;
  final int position;

  PhotoClickListener(PhotoAdapter adapter, String path, int position) {
    this.adapter = adapter;
    this.path = path;
    this.position = position;
  }

  @Override
  public void onClick(View view) {
    // Outside selection mode the shared selection is left untouched.
    if (adapter.selectionMode) {
      if (PhotoViewActivity.selectedPaths.contains(path)) {
        PhotoViewActivity.selectedPaths.remove(path);
      } else {
        PhotoViewActivity.selectedPaths.add(path);
      }
    }
    // The forward comes after the toggle, so the listener sees the updated selection.
    adapter.listener.onItemClick(position, view);
  }
}

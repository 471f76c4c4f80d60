/*
 * Outcome callbacks for a confirmed file deletion; success carries the deleted path.
 */
package com.ixrara.photoeditor.photocropper;

public interface DeleteListener {
  void onDeleted(String path);
  void onDeleteFailed();
}

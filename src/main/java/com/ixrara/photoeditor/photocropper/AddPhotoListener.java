/*
 * Callback for the two choices on the add-photo bottom sheet: camera or gallery.
 */
package com.ixrara.photoeditor.photocropper;

public interface AddPhotoListener {
  void onCameraClicked();
  void onGalleryClicked();
}

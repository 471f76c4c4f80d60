/*
 * Handles the two choices of the add-photo sheet for MakeFrameCollageActivity. Gallery starts an
 * ACTION_PICK for images with request 53 once read permission is held, and camera starts
 * ACTION_IMAGE_CAPTURE with request 52. Both results return to that activity's onActivityResult.
 */
package com.ixrara.photoeditor.photocropper.frame_collage;

import android.Manifest;
import android.content.Intent;
import android.provider.MediaStore;

import com.ixrara.photoeditor.photocropper.AddPhotoListener;

class PhotoSourceListener implements AddPhotoListener {

    final MakeFrameCollageActivity activity;

    PhotoSourceListener(MakeFrameCollageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGalleryClicked() {

        // The picker opens here only when hasPermission returns true.
        if (activity.hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

            activity.startActivityForResult(photoPickerIntent, 53);
        }
    }

    @Override
    public void onCameraClicked() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // No output Uri is given, so the camera returns its picture in the "data" extra, which
        // onActivityResult reads for request 52.
        activity.startActivityForResult(intent, 52);

    } // onCameraClicked

}

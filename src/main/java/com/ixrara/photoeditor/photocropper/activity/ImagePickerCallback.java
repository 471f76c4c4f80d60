/*
 * Handles the add-photo sheet choices for the gallery screen. Gallery starts a pick with code 53,
 * and only when read storage permission is held. Camera starts capture with code 52.
 * PhotoViewActivity.onActivityResult then passes both results to EditImageActivity under the same
 * code.
 */
package com.ixrara.photoeditor.photocropper.activity;

import android.Manifest;
import android.content.Intent;
import android.provider.MediaStore;

import com.ixrara.photoeditor.photocropper.AddPhotoListener;

class ImagePickerCallback implements AddPhotoListener {
    final PhotoViewActivity activity;

    ImagePickerCallback(PhotoViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGalleryClicked() {
        if (activity.hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            Intent galleryIntent = new Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            activity.startActivityForResult(galleryIntent, 53);
        }
    }

    @Override
    public void onCameraClicked() {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        activity.startActivityForResult(cameraIntent, 52);
    }
}

/*
 * Handles the add-photo sheet choices opened by ThirdImageClickListener, using its own codes.
 * Gallery pick uses 57 and runs only when read storage permission is held. Camera capture uses 56.
 * HomeActivity's onActivityResult can then tell these results apart from codes 52/53 and 54/55.
 */
package com.ixrara.photoeditor.photocropper.activity;

import android.Manifest;
import android.content.Intent;
import android.provider.MediaStore;

import com.ixrara.photoeditor.photocropper.AddPhotoListener;

class ThirdImageCallback implements AddPhotoListener {
    final ThirdImageClickListener parent;

    ThirdImageCallback(ThirdImageClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onGalleryClicked() {
        if (parent.activity.hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            Intent galleryIntent = new Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            parent.activity.startActivityForResult(galleryIntent, 57);
        }
    }

    @Override
    public void onCameraClicked() {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        parent.activity.startActivityForResult(cameraIntent, 56);
    }
}

/*
 * Runs the start screen, which sends the user on to editing, cropping, resizing, frames, collages
 * or the saved-picture gallery. Image requests started by the listener classes come back to
 * onActivityResult. There, codes 52 and 53 go on to EditImageActivity, 56 and 57 go to
 * PhotoResizerActivity as 52 and 53, and 54 and 55 go to the crop library. A crop result is
 * decoded, saved through CollageExporter and followed by the gallery screen, either directly or by
 * way of an interstitial listener. Back shows either a rating prompt or an exit confirmation.
 */
package com.ixrara.photoeditor.photocropper.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.widget.Toast;

import com.playstudio.photoeditor.photocropper.R;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.ixrara.photoeditor.photocropper.PhotoHelper;
import com.ixrara.photoeditor.photocropper.adsdk.AdPolicy;
import com.ixrara.photoeditor.photocropper.frame_collage.FrameCollageViewActivity;
import com.ixrara.photoeditor.photocropper.BaseActivity;
import com.ixrara.photoeditor.photocropper.CollageExporter;

import java.io.File;
import java.io.IOException;

public class HomeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setupAdActivity(R.layout.activity_home, savedInstanceState);
        findViewById(R.id.add_new_image_btn).setOnClickListener(new HomeImageClickListener(this));
        findViewById(R.id.menu_btn).setOnClickListener(new SettingsClickListener(this));
        findViewById(R.id.my_gallery_btn).setOnClickListener(v ->
                startActivity(new Intent(this, PhotoViewActivity.class)));

        // The collage card passes 2 and the frame card passes 1 to the same
        // FrameCollageViewActivity entry point.
        findViewById(R.id.card_collage).setOnClickListener(v ->
                FrameCollageViewActivity.start(HomeActivity.this, 2));
        findViewById(R.id.card_frame).setOnClickListener(v ->
                FrameCollageViewActivity.start(HomeActivity.this, 1));

        findViewById(R.id.card_cropper).setOnClickListener(new SecondImageClickListener(this));
        findViewById(R.id.card_resize).setOnClickListener(new ThirdImageClickListener(this));
        addSmartBanner(findViewById(R.id.ad_container));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // The request code is passed on unchanged, since EditImageActivity.onCreate reads
                // it to choose how to decode data.
                case 52:
                    EditImageActivity.launch(this, requestCode, data);
                    break;
                case 53:
                    EditImageActivity.launch(this, requestCode, data);
                    break;
                case 54:
                    // The camera's uri when it gives one, else its "data" picture written to the
                    // cache folder first; either goes to the crop screen as a gallery pick does.
                    Uri shot = data.getData();
                    // Without a uri, the picture is read from the "data" extra and saved at its
                    // own size and quality 100 to camera.png in the cache folder. A new shot
                    // replaces the previous file.
                    if (shot == null) {
                        Bitmap photo = (Bitmap) data.getExtras().get("data");
                        File shotFile = new File(getCacheDir(), "camera.png");
                        PhotoHelper.saveScaledBitmap(this, photo, photo.getWidth(), photo.getHeight(), 100, shotFile.getPath());
                        shot = Uri.fromFile(shotFile);
                    }
                    cropImage(shot);
                    break;
                case 55:
                    Uri selectedImage = data.getData();
                    cropImage(selectedImage);
                    break;
                // The resizer gets 52 for request 56 and 53 for request 57, the same camera and
                // gallery codes the editor uses.
                case 56:
                    PhotoResizerActivity.launch(this, 52, data);
                    break;
                case 57:
                    PhotoResizerActivity.launch(this, 53, data);
                    break;
            }
        }
        // This block runs outside the RESULT_OK check, so it also handles cancelled and failed
        // crops. Without write permission the result is dropped before anything is read.
        if (requestCode == 203) {
            if (!hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                return;
            }
            // The result is read before resultCode is checked, so the 204 branch can show its
            // error.
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK) {
                Bitmap resultImage = null;
                try {
                    // A failed decode leaves resultImage null, which leads to the "Fail to save"
                    // toast below.
                    resultImage = MediaStore.Images.Media.getBitmap(getContentResolver(), result.getUri());
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (resultImage != null && CollageExporter.saveBitmap(resultImage)) {
                    // When an interstitial can be shown, a HomePhotoViewListener is handed to
                    // setInterstitialListener instead of opening the gallery screen directly.
                    if (canShowInterstitial()) {
                        setInterstitialListener(new HomePhotoViewListener(this));
                    } else {
                        startActivity(new Intent(this, PhotoViewActivity.class));
                    }
                } else {
                    Toast.makeText(this, "Fail to save", Toast.LENGTH_SHORT).show();
                }
            } else if (resultCode == 204) {
                Toast.makeText(this, "Fail to save" + result.getError(), Toast.LENGTH_SHORT).show();
            } else {
                // Any other resultCode only sets this activity's own result to cancelled.
                setResult(RESULT_CANCELED);
            }
        }
    }

    /**
     * A null uri is ignored. Otherwise the crop screen opens with guidelines on and black menu
     * icons, and start(this) returns its result to onActivityResult.
     */
    private void cropImage(Uri imageUri) {
        if (imageUri != null) {
            CropImage.ActivityBuilder imageBuilder = CropImage.activity(imageUri);
            imageBuilder.setGuidelines(CropImageView.Guidelines.ON).setActivityMenuIconColor(Color.BLACK);
            imageBuilder.start(this);
        }
    }

    @Override
    public void onBackPressed() {

        // When AdPolicy says a rating prompt is due, the rate dialog replaces the exit dialog and
        // gets a runnable holding this activity.
        if (AdPolicy.isRatingPromptDue()) {
            PhotoHelper.showRateDialog(this, R.string.rate_app, new HomeFinishRunnable(this));
        } else {
            showExitDialog();
        }
    }

    private void showExitDialog() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setMessage("Are you want to exit the app");
        alertDialogBuilder.setPositiveButton("Yes", new HomeExitClickListener(this));
        alertDialogBuilder.setNegativeButton("Cancel", new HomeDismissClickListener(this));
        alertDialogBuilder.create().show();
    }
}

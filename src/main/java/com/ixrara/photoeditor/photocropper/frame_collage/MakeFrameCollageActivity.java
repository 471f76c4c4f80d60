/*
 * Editor screen that builds a frame or a collage from the PhotoItem passed by start(). A type-1
 * item becomes a FrameCollageView over the decoded frame drawable, with an upload button for the
 * user's photo. A type-2 item hides that button and adds the layout fragment chosen by its index.
 * Picked photos come back through onActivityResult, from the gallery with request 53 or the camera
 * with request 52. They go to the layout fragment if one exists, otherwise to the frame view. A
 * save writes the content, then either waits for the interstitial to close through AdCloseHandler
 * or calls onSaveSuccess at once.
 */
package com.ixrara.photoeditor.photocropper.frame_collage;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.playstudio.photoeditor.photocropper.R;
import com.ixrara.photoeditor.photocropper.BaseActivity;
import com.ixrara.photoeditor.photocropper.CollageExporter;
import com.ixrara.photoeditor.photocropper.PhotoHelper;
import com.ixrara.photoeditor.photocropper.activity.PhotoViewActivity;
import com.ixrara.photoeditor.photocropper.adsdk.AdPolicy;

import java.io.IOException;

public class MakeFrameCollageActivity extends BaseActivity implements View.OnClickListener {
    private FrameLayout contentView;
    /**
     * Non-null only in frame mode; help and save use it to tell the two modes apart.
     */
    private FrameCollageView collageView;
    private ImageView uploadImage;

    /**
     * Null when the extra is missing. In that case neither branch in onCreate runs and the content
     * area stays empty.
     */
    private PhotoItem photoItem;

    /**
     * Non-null only in collage mode, once showLayoutFragment has run; onActivityResult sends
     * photos here first.
     */
    private ImageResultFragment layoutFragment;

    public static void start(Activity activity, PhotoItem photoItem) {
        Intent intent = new Intent(activity, MakeFrameCollageActivity.class);
        // PhotoItem is Serializable, so it travels whole in the extra and is read back with
        // getSerializableExtra.
        intent.putExtra("extra_photo_model", photoItem);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setupAdActivity(R.layout.activity_frame_collage, savedInstanceState);

        setContentView(R.layout.activity_frame_collage);

        uploadImage = findViewById(R.id.imgUpload);


        photoItem = (PhotoItem) getIntent().getSerializableExtra("extra_photo_model");
        contentView = findViewById(R.id.content_view);

        uploadImage.setOnClickListener(this);

        // Any type other than 1 or 2, such as the leading type-3 grid entry, creates neither a
        // view nor a fragment.
        if (photoItem != null && photoItem.getType() == 1) {
            collageView = new FrameCollageView(this);
            contentView.addView(collageView);
            // The frame drawable is decoded at full size and becomes the collage background.
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), photoItem.getResId());

            collageView.setBackgroundImageView(bitmap);

            uploadImage.setVisibility(View.VISIBLE);
        } else if (photoItem != null && photoItem.getType() == 2) {
            uploadImage.setVisibility(View.GONE);
            showLayoutFragment(photoItem.getIndex());
        }

        findViewById(R.id.back_btn).setOnClickListener(this);
        findViewById(R.id.imgSave).setOnClickListener(this);
        findViewById(R.id.imageHelp).setOnClickListener(this);

    }

    /**
     * Maps layout numbers 1 to 5 to fragments; these come from the stickerNumbers index set in
     * FrameCollageViewActivity.
     */
    private void showLayoutFragment(int index) {
        switch (index) {
            case 1:
                layoutFragment = new FiveImageCollageFragment();
                break;
            case 2:
                layoutFragment = new BackgroundCollageFragment();
                break;
            case 3:
                layoutFragment = new FourImageCollageFragmentV3();
                break;
            case 4:
                layoutFragment = new FourImageCollageFragmentV4();
                break;
            case 5:
                layoutFragment = new FourImageCollageFragmentV5();
                break;
        }

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.content_view, layoutFragment);
        // The fragment is put on the back stack, so the super call in onBackPressed pops it.
        transaction.addToBackStack(null);
        transaction.commit();
    }

    @Override
    public void onBackPressed() {
        // The back stack pop happens first, then finish() closes the screen anyway, so one press
        // leaves the screen in both modes.
        super.onBackPressed();
        finish();
    }

    /**
     * Reached directly from saveCollage, or from AdCloseHandler once the interstitial closes. It
     * awards points, opens PhotoViewActivity and finishes this screen.
     */
    final void onSaveSuccess() {
        showMessage("Image Saved Successfully.Earn point 50");
        AdPolicy.addPoints(this);
        startActivity(new Intent(this, PhotoViewActivity.class));
        finish();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.imgUpload:
                pickImage();
                break;
            case R.id.imageHelp:
                // The help dialog shown depends on the mode: the frame dialog when collageView
                // exists, otherwise the collage dialog.
                if (collageView != null) {
                    HelpFrameDialogFragment.newInstance(this).show(getSupportFragmentManager(), "help_f_view");
                } else {
                    HelpDialogFragment.newInstance(this).show(getSupportFragmentManager(), "help_view");
                }
                break;
            case R.id.imgSave:
                // Without write permission, pressing save opens the photo source sheet instead of
                // saving.
                if (hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    if (collageView != null) {
                        // Frame mode writes the frame and its photo, and goes on only when that
                        // is saved.
                        if (collageView.saveContentAsImage()) {
                            saveCollage();
                        } else {
                            Toast.makeText(this, "failed to save", Toast.LENGTH_SHORT).show();
                        }
                    } else if (layoutFragment != null) {
                        // In collage mode the whole content_view container, which holds the
                        // fragment's views, is exported as the image.
                        FrameLayout layout = findViewById(R.id.content_view);

                        if (CollageExporter.saveViewAsImage(layout)) {
                            saveCollage();
                        } else {
                            Toast.makeText(this, "failed to save", Toast.LENGTH_SHORT).show();
                        }


                    }
                } else {
                    pickImage();
                }
                break;
        }
    }

    public void pickImage() {
        PhotoHelper.showAddPhotoSheet(this, new PhotoSourceListener(this));
    }

    private void saveCollage() {
        // If an interstitial can be shown, the post-save steps wait for its close callback;
        // otherwise they run now.
        if (canShowInterstitial()) {
            setInterstitialListener(new AdCloseHandler(this));
        } else {
            onSaveSuccess();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // 553 is the permission request code. On grant, the gallery picker opens with request 53,
        // the same code PhotoSourceListener uses, so the result takes the gallery branch below.
        if (requestCode == 553 && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(photoPickerIntent, 53);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Cancelled or failed results are ignored. On RESULT_OK, data is read without a null
        // check.
        if (resultCode == Activity.RESULT_OK) {

            Bitmap pickedImage = null;
            switch (requestCode) {
                case 53:
                    // Gallery path: the content Uri is turned into a file path and decoded as a
                    // sampled bitmap through PhotoHelper.
                    String realPath = PhotoHelper.getFilePathFromUri(data.getData(), this);
                    pickedImage = PhotoHelper.decodeSampledBitmap(realPath, 512, true);

                    try {
                        // If fixOrientation throws, the assignment never happens and the unrotated
                        // sampled bitmap is kept.
                        pickedImage = CollageExporter.fixOrientation(pickedImage, data.getData());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    // Collage mode takes the photo and returns early; frame mode falls through to
                    // showBitmap.
                    if (layoutFragment != null) {
                        layoutFragment.setImage(pickedImage);
                        return;
                    }

                    showBitmap(pickedImage);

                    break;
                case 52:
                    // Camera path: ACTION_IMAGE_CAPTURE with no output Uri returns its bitmap in
                    // the "data" extra.
                    pickedImage = (Bitmap) data.getExtras().get("data");
                    Uri uri = data.getData();

                    try {
                        // Any exception here is swallowed, keeping the unrotated camera bitmap.
                        pickedImage = CollageExporter.fixOrientation(pickedImage, uri);
                    } catch (Exception e) {

                    }


                    if (layoutFragment != null) {
                        layoutFragment.setImage(pickedImage);
                        return;
                    }

                    showBitmap(pickedImage);


                    break;

            }
        }
    }

    /**
     * Does nothing outside frame mode, where collageView is null.
     */
    private void showBitmap(Bitmap bitmap) {
        if (collageView != null) {
            collageView.setImageSourceView(bitmap);
        }
    }
}

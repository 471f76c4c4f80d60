/*
 * Resizes a picture from the camera or gallery to a typed width and height and saves it. launch
 * packs the request code and the returned Intent as extras, and onCreate reads them to build
 * original. The process button writes a scaled copy to resizedPath and keeps it in resized. Save
 * then credits points and opens the gallery, after an interstitial when one can be shown. Rotate
 * changes only what the ImageView shows and leaves both stored bitmaps unchanged.
 */
package com.ixrara.photoeditor.photocropper.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.playstudio.photoeditor.photocropper.R;
import com.ixrara.photoeditor.photocropper.BaseActivity;
import com.ixrara.photoeditor.photocropper.PhotoHelper;
import com.ixrara.photoeditor.photocropper.adsdk.AdPolicy;

import java.io.File;

public class PhotoResizerActivity extends BaseActivity implements
        View.OnClickListener {
    /**
     * Last parsed width and height, used for the file name and the scale call of the latest
     * process run.
     */
    private int width;
    private TextView earningText;
    private EditText heightEd;
    private int height;
    private EditText widthEd;
    /**
     * original holds the loaded image. resized holds the last resize result and stays null until
     * a resize succeeds, so the Save button depends on it.
     */
    private Bitmap resized, original;
    private ImageView imageView;
    /**
     * Empty until the first process run sets it. Close and each later process run delete the file
     * at this path first, so only the newest resized file stays. Save leaves it in place.
     */
    String resizedPath = "";

    /**
     * reqCode is passed along so onCreate knows how to read the image from data: 52 for
     * camera, 53 for gallery.
     */
    public static void launch(Activity activity, int reqCode, Intent data) {
        Intent launch = new Intent(activity, PhotoResizerActivity.class);
        launch.putExtra("extra_comes_from", reqCode);
        launch.putExtra("extra_image", data);
        activity.startActivity(launch);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setupAdActivity(R.layout.activity_resizer_image, savedInstanceState);

        findViewById(R.id.process).setOnClickListener(this);
        findViewById(R.id.imgSave).setOnClickListener(this);
        findViewById(R.id.imgClose).setOnClickListener(this);
        findViewById(R.id.imgRotate).setOnClickListener(this);
        widthEd = findViewById(R.id.edit_text_width);
        heightEd = findViewById(R.id.edit_text_height);
        earningText = findViewById(R.id.earning_txt);
        imageView = findViewById(R.id.resize_image_view);
        LinearLayout adLayout = findViewById(R.id.ad_container);
        addSmartBanner(adLayout);
        // Camera results (52) carry a Bitmap in the "data" extra, while gallery results (53) carry
        // a content Uri that is turned into a file path. With any other code, original stays null.
        if (getIntent().getIntExtra("extra_comes_from", 0) == 52) {
            Intent data = getIntent().getParcelableExtra("extra_image");
            Bitmap bm = (Bitmap) data.getExtras().get("data");
            original = bm;
            showBitmap(bm);
        } else if (getIntent().getIntExtra("extra_comes_from", 0) == 53) {
            Intent data = getIntent().getParcelableExtra("extra_image");
            String path = PhotoHelper.getFilePathFromUri(data.getData(), this);
            // 1024 and true are passed to the decoder as given. If the EXIF rotation throws, the
            // exception is swallowed and the decoded bitmap is kept unrotated.
            original = PhotoHelper.decodeSampledBitmap(path, 1024, true);
            try {
                original = PhotoHelper.rotateByExif(original, path);
            } catch (Exception e) {
            }
            showBitmap(original);
        }

        // Shows the current point total from AdPolicy; concatenating with an empty string turns
        // the number into text.
        earningText.setText("" + AdPolicy.getPoints(this));
    }

    private void showBitmap(Bitmap bm) {
        imageView.setImageBitmap(bm);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgClose:
                if (!TextUtils.isEmpty(resizedPath)) {
                    new File(resizedPath).delete();
                }
                finish();
                break;
            case R.id.imgRotate:
                // The rotated copy is only displayed and never stored, so each tap turns the same
                // stored bitmap 90 degrees from its own orientation.
                if (resized == null) {
                    rotateBitmap(original);
                } else {
                    rotateBitmap(resized);
                }
                break;
            case R.id.imgSave:
                // Save needs a successful resize first. The file was already written by process,
                // so this branch only decides whether an ad comes before saveAndOpenGallery.
                if (resized == null) {
                    Toast.makeText(this, "Nothing resized", Toast.LENGTH_SHORT).show();
                    return;
                }
                // With an interstitial available, saveAndOpenGallery is left to
                // SaveAndOpenAdCallback.onAdClosed. Otherwise it runs at once.
                if (canShowInterstitial()) {
                    setInterstitialListener(new SaveAndOpenAdCallback(this));
                } else {
                    saveAndOpenGallery();
                }
                break;
            case R.id.process:
                // Hide keyboard when button is pressed
                View focused = this.getCurrentFocus();
                // With no focused view there is no keyboard window to hide, so the lookup is
                // skipped.
                if (focused != null) {
                    InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.hideSoftInputFromWindow(focused.getWindowToken(), 0);
                }

                // Width is checked before height, so only the first empty field gets an error on
                // each press.
                if (widthEd.getText().toString().isEmpty()) {
                    widthEd.setError(getString(R.string.width_empty));
                } else if (heightEd.getText().toString().isEmpty()) {
                    heightEd.setError(getString(R.string.width_empty));
                } else {
                    try {
                        // Non-numeric input, or input above 2147483647 such as "99999999999",
                        // throws here. The catch shows a toast and breaks out with nothing
                        // changed.
                        width = Integer.parseInt(widthEd.getText().toString());
                        height = Integer.parseInt(heightEd.getText().toString());
                    } catch (NumberFormatException e) {
                        Toast.makeText(this, "Failed to resize image",
                                Toast.LENGTH_SHORT).show();
                        break;
                    }
                    // Removes the previous output before a new name is made, since every run gets
                    // a fresh timestamped path.
                    if (!TextUtils.isEmpty(resizedPath)) {
                        new File(resizedPath).delete();
                    }
                    // Example: millis 1234567890123 with substring(2) gives "34567890123". With
                    // width 800 and height 600 the name becomes "resize-34567890123_800_600".
                    resizedPath = PhotoHelper.getShapeFilePath("resize-" + String.valueOf(System.currentTimeMillis()).substring(2) + "_" + width + "_" + height);
                    // resizedPath is the path that gets written. A null return leaves resized
                    // null, so Save is refused again.
                    resized = PhotoHelper.saveScaledBitmap(this, original,
                            width, height, 100, resizedPath);
                    // A failed scale leaves the image view on the previous bitmap.
                    if (resized != null) {
                        Toast.makeText(this, "Image resized Successfully",
                                Toast.LENGTH_SHORT).show();
                        showBitmap(resized);
                    } else {
                        Toast.makeText(this, "Failed to resize image",
                                Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }
    }

    /**
     * Builds a copy turned 90 degrees with filtering and shows it. For example, an 800x600 bitmap
     * gives a 600x800 copy.
     */
    private void rotateBitmap(Bitmap bm) {
        Matrix matrix = new Matrix();
        matrix.postRotate(90);
        Bitmap rotatedBitmap = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix, true);
        imageView.setImageBitmap(rotatedBitmap);
    }

    /**
     * Called directly from Save or from SaveAndOpenAdCallback after an ad. It shows the message,
     * adds points through AdPolicy, opens PhotoViewActivity and finishes, so Back does not return
     * to the resizer.
     */
    final void saveAndOpenGallery() {
        showMessage("Image Saved Successfully.Earn point 50");
        AdPolicy.addPoints(this);
        startActivity(new Intent(this, PhotoViewActivity.class));
        finish();
    }
}

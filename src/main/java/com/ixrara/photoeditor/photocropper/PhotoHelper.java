/*
 * Static helpers shared by the editor screens: they decode, down-sample and EXIF-orient bitmaps,
 * load images through Glide, build dialogs and a bottom sheet whose buttons use this package's
 * listener classes, share an image after a media scan, build storage paths and check connectivity.
 * Each dialog method creates, wires and shows its dialog in one call, and the listeners keep the
 * dialog and dismiss it themselves. The image helpers compose: decodeSampledBitmap shrinks a file,
 * then rotateByExif reads its orientation and applyOrientation rotates or mirrors the result.
 * Several helpers use App.getContext or App.getInstance instead of the caller's context.
 */
package com.ixrara.photoeditor.photocropper;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.playstudio.photoeditor.photocropper.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.Date;

public class PhotoHelper {

    /**
     * Writes a copy scaled to width by height as PNG to destPath, then reads the file back through
     * the content resolver; any Exception returns null. The result is the reloaded file, not the
     * scaled instance.
     */
    public static Bitmap saveScaledBitmap(Context context, Bitmap bitmap, int width, int height, int quality, String destPath) {
        try {
            FileOutputStream out = new FileOutputStream(destPath);
            Bitmap resized = Bitmap.createScaledBitmap(bitmap, width, height, true);
            resized.compress(Bitmap.CompressFormat.PNG, quality, out);
            out.close();
            return MediaStore.Images.Media.getBitmap(context.getContentResolver(), Uri.fromFile(new File(destPath)));
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Shows a bottom sheet with gallery and camera cards; tapping either one reports the choice to
     * listener and closes the sheet. The layout must contain gallery_card and camera_card, or the
     * lookups are null.
     */
    public static void showAddPhotoSheet(Activity context, AddPhotoListener listener) {
        View view = context.getLayoutInflater().inflate(R.layout.bottom_sheet_add_option, null);
        final BottomSheetDialog sheet = new BottomSheetDialog(context);
        sheet.setContentView(view);
        CardView galleryCard = sheet.findViewById(R.id.gallery_card);
        galleryCard.setOnClickListener(new GalleryClickListener(listener, sheet));

        CardView cameraCard = sheet.findViewById(R.id.camera_card);
        cameraCard.setOnClickListener(new CameraClickListener(listener, sheet));
        sheet.show();
    }

    /**
     * Glide is bound to the application context, so the request is not tied to any activity's
     * lifecycle.
     */
    public static void loadDrawableInto(ImageView view, int res) {
        Glide.with(App.getContext())
                .load(res)
                .into(view);
    }

    /**
     * Resolves a content URI to a file path from the MediaStore DATA column of the first row; when
     * the resolver returns no cursor, the URI's own path is returned instead.
     */
    public static String getFilePathFromUri(Uri uri, Context context) {
        Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
        if (cursor == null) {
            return uri.getPath();
        }
        cursor.moveToFirst();
        int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
        String path = cursor.getString(idx);
        // The value is copied out before the cursor is closed.
        cursor.close();
        return path;
    }

    /**
     * Builds <external storage>/pic_shape/<name>.png and creates the folder on first use; for name
     * heart the path ends in /pic_shape/heart.png. Only the path is built; the file itself is not
     * created.
     */
    public static String getShapeFilePath(String name) {
        String imageFolder = Environment.getExternalStorageDirectory().getAbsoluteFile() + "/pic_shape";
        File mediaStorageDirectory = new File(imageFolder);
        if (!mediaStorageDirectory.exists()) {
            mediaStorageDirectory.mkdirs();
        }
        return mediaStorageDirectory.getAbsolutePath() + "/" + name + ".png";
    }

    /**
     * Returns true only when an active network exists, is available and is connected. If any step
     * throws, it retries: a null context is replaced by the application context, a manager is
     * fetched if none was obtained, and the same three checks decide the result.
     */
    public static boolean isNetworkConnected(Context context) {
        // It starts true so that the early return reports a connection; every other path sets it
        // explicitly.
        boolean connected = true;
        ConnectivityManager connectivityManager = null;
        try {
            connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if ((connectivityManager.getActiveNetworkInfo() != null) && connectivityManager.getActiveNetworkInfo().isAvailable() && connectivityManager.getActiveNetworkInfo().isConnected()) {
                return connected;
            }
            connected = false;
        } catch (Exception e) {
            // Retry with the application context when the given one is unusable
            if (context == null) {
                context = App.getContext();
            }
            if (connectivityManager == null) {
                connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            }
            if ((connectivityManager != null) && (connectivityManager.getActiveNetworkInfo() != null) && connectivityManager.getActiveNetworkInfo().isAvailable() && connectivityManager.getActiveNetworkInfo().isConnected()) {
                connected = true;
            } else {
                connected = false;
            }
        }
        return connected;
    }

    /**
     * Builds a two-button rate prompt from alert_dialog: the left button dismisses and runs
     * dismissAction, and the right one dismisses, records the rating flag and opens the store
     * listing. The dialog is cancelable and has no cancel listener, so closing it with back does
     * not run dismissAction.
     */
    public static void showRateDialog(Context context, int title, Runnable dismissAction) {
        final Dialog dialog = new Dialog(context);
        // FEATURE_NO_TITLE must be requested before setContentView, and this order keeps that.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.alert_dialog);
        ((TextView) dialog.findViewById(R.id.title)).setText(title);

        ((Button) dialog.findViewById(R.id.left_btn)).setText("Cancel");
        ((Button) dialog.findViewById(R.id.left_btn)).setOnClickListener(new DialogRunListener(dialog, dismissAction));

        ((Button) dialog.findViewById(R.id.right_btn)).setText("Rate me :)");
        ((Button) dialog.findViewById(R.id.right_btn)).setOnClickListener(new RateClickListener(dialog, context));
        dialog.show();
    }

    /**
     * One-button variant on message_dialog: it shows the message resource and a cancel button that
     * only dismisses.
     */
    public static void showMessageDialog(Context context, int message) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.message_dialog);
        ((TextView) dialog.findViewById(R.id.title)).setText(message);

        ((Button) dialog.findViewById(R.id.left_btn)).setText(R.string.cancel);
        ((Button) dialog.findViewById(R.id.left_btn)).setOnClickListener(new DialogDismissListener(dialog));
        dialog.show();
    }

    /**
     * Opens the store page for this app's own package name. NO_HISTORY keeps the page off the back
     * stack, and NEW_DOCUMENT with MULTIPLE_TASK opens it as a separate task. When no activity
     * handles that intent, a second fixed listing URL is tried without the flags and without a
     * catch, so a second failure propagates.
     */
    public static void openStoreListing(Context context) {
        try {
            // Example: for package name a.b the URL ends in details?id=a.b.
            Uri uri = Uri.parse("https://play.google.com/store/apps/details?" + "id=" + context.getPackageName());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=com.turtlesbdlab.photoeditor")));
        }
    }

    /**
     * Asks the media scanner by broadcast to index the file so it appears in media queries; the
     * path is wrapped as a file URI.
     */
    public static void scanMediaFile(Context context, String absolutePath) {
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri contentUri = Uri.fromFile(new File(absolutePath));
        mediaScanIntent.setData(contentUri);
        context.sendBroadcast(mediaScanIntent);
    }

    /**
     * Prepends one item of type 3 with no path, then appends each path from files that is
     * non-empty and not already in paths, compared case-insensitively. The checks run against the
     * growing list, so duplicates within files are skipped too. Example: with paths empty and
     * files [a.jpg, A.JPG], paths becomes [type 3 item, a.jpg]. Each call prepends another type 3
     * item.
     */
    public static void addUniquePaths(ArrayList<String> files, ArrayList<PathItem> paths) {
        PathItem adItem = new PathItem();
        adItem.setType(3);
        paths.add(0, adItem);
        for (String path : files) {
            PathItem pathItem = new PathItem();
            // A path that is already present is skipped, and its new PathItem is discarded.
            if (containsPath(paths, path)) {
            } else {
                pathItem.setPath(path);
                if (!TextUtils.isEmpty(pathItem.getPath())) {
                    paths.add(pathItem);
                }
            }
        }
    }

    /**
     * Linear case-insensitive scan that ignores items with a null path, such as the type 3 item.
     * If the list changes during the scan, the ConcurrentModificationException is swallowed and
     * the result is false.
     */
    private static boolean containsPath(ArrayList<PathItem> paths, String path) {
        try {
            for (PathItem item : paths) {
                if (item.getPath() != null && item.getPath().equalsIgnoreCase(path)) {
                    return true;
                }
            }
        } catch (ConcurrentModificationException e) {
            // nothing
        }
        return false;
    }

    /**
     * Builds share text from the app name and its store URL, turns the file into a content URI
     * through the FileProvider whose authority is the package name plus .provider, and asks the
     * media scanner to process the file. ShareScanListener fills and launches the empty
     * ACTION_SEND intent when the scan completes. getUriForFile throws IllegalArgumentException
     * for a file outside the provider's configured paths.
     */
    public static void shareImageFile(String path, String uri, final Context context) {
        String storeUrl = "https://play.google.com/store/apps/details?" + "id=" + App.getContext().getPackageName();
        String shareBody = "Drawing via " + App.getInstance().getResources().getString(R.string.app_name) + "\n" + storeUrl;
        String[] scanPaths = {path};
        File file = new File(path);
        final Uri fileUri = FileProvider.getUriForFile(App.getInstance(), App.getInstance().getPackageName() + ".provider", file);
        final Intent shareIntent = new Intent(Intent.ACTION_SEND);

        MediaScannerConnection.scanFile(context, scanPaths, null, new ShareScanListener(shareIntent, fileUri, shareBody, context));
    }

    /**
     * Decodes an image from the app's assets; it returns null if the asset cannot be opened, and
     * decodeStream itself yields null for data it cannot decode.
     */
    public static Bitmap loadAssetBitmap(Context context, String assetPath) {
        AssetManager assetManager = context.getAssets();
        Bitmap bitmap = null;
        try {
            InputStream stream = assetManager.open(assetPath);
            bitmap = BitmapFactory.decodeStream(stream);
            stream.close();
        } catch (IOException e) {
            // nothing
        }

        return bitmap;
    }

    /**
     * Loads a URI string into view as a bitmap and shows placeHolder until it arrives. SOURCE
     * caches only the original data on disk, so each target size is decoded again from it.
     */
    public static void loadUriImage(String uri, ImageView view, int placeHolder) {
        Glide.with(App.getInstance())
                .load(Uri.parse(uri))
                .asBitmap()
                .placeholder(placeHolder)
                .listener(new UriLoadListener())
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(view);
    }

    /**
     * Like loadUriImage, but for a file path. viewToControl is shown when the image loads and
     * hidden when loading fails.
     */
    public static void loadImageWithVisibility(String filePath, ImageView imageView, int placeHolder, View viewToControl) {
        // There is no asBitmap here, so the request type matches the GlideDrawable listener in
        // ImageVisibilityListener.
        Glide.with(App.getInstance())
                .load(filePath)
                .placeholder(placeHolder)
                .listener(new ImageVisibilityListener(viewToControl))
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(imageView);
    }

    /**
     * Moves the view by its own height over 500 ms. When show is true it rises from below into
     * place; otherwise it drops out of place. The height is read now, so a view not yet laid out
     * (height 0) does not move.
     */
    public static void slideFromBottom(View view, boolean show) {
        if (show) {
            // Example: a height of 120 animates translationY from 120 to 0, and the start value is
            // applied at once.
            ObjectAnimator animatorTranY = ObjectAnimator.ofFloat(view, "translationY", view.getHeight(), 0);
            animatorTranY.setDuration(500);
            animatorTranY.start();
        } else {
            // The view ends translated out by its height; translationY is not reset afterwards and
            // visibility is unchanged.
            ObjectAnimator animatorTranY = ObjectAnimator.ofFloat(view, "translationY", 0, view.getHeight());
            animatorTranY.setDuration(500);
            animatorTranY.start();
        }
    }

    /**
     * Upward mirror of slideFromBottom. When show is true the view comes down from above;
     * otherwise it lifts out.
     */
    public static void slideFromTop(View view, boolean show) {
        if (show) {
            // Example: a height of 120 moves the view from -120 to 0.
            ObjectAnimator animatorTranY = ObjectAnimator.ofFloat(view, "translationY", -view.getHeight(), 0);
            animatorTranY.setDuration(500);
            animatorTranY.start();
        } else {
            // The view ends shifted up by its height, with visibility unchanged.
            ObjectAnimator animatorTranY = ObjectAnimator.ofFloat(view, "translationY", 0, -view.getHeight());
            animatorTranY.setDuration(500);
            animatorTranY.start();
        }
    }

    /**
     * Asks whether to delete path: cancel only closes the dialog, and OK closes it and deletes the
     * file through DeleteConfirmListener, which reports to listener.
     */
    public static void showDeleteConfirm(Context context, String path, DeleteListener listener) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.alert_dialog);
        ((TextView) dialog.findViewById(R.id.title)).setText("Are you sure to delete?");
        ((Button) dialog.findViewById(R.id.left_btn)).setText(R.string.cancel);
        ((Button) dialog.findViewById(R.id.left_btn)).setOnClickListener(new DialogCloseListener(dialog));
        ((Button) dialog.findViewById(R.id.right_btn)).setText(R.string.ok);
        ((Button) dialog.findViewById(R.id.right_btn)).setOnClickListener(new DeleteConfirmListener(dialog, path, listener));
        // The window exists once the dialog is constructed, so the animation style can be set
        // before show.
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_Up_Down;
        dialog.show();
    }

    /**
     * Formats with the default locale and time zone, and hh is the 12-hour clock. Example: 0 ms in
     * UTC with an English locale gives 01-Jan-1970 12:00.
     */
    public static String formatDateTime(long milliseconds) {
        Date date = new Date(milliseconds);
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy hh:mm");
        return dateFormat.format(date);
    }

    /**
     * A bounds-only pass reads the size, scale doubles while both dimensions halved once more stay
     * at least reqSize, and a second pass decodes with that inSampleSize. Example: for 4000x3000
     * with reqSize 1000, scale stops at 2 because a further halving gives 1000x750, so the result
     * is about 2000x1500. Any Throwable, including OutOfMemoryError, is logged and yields null.
     */
    public static Bitmap decodeSampledBitmap(String pathName, int reqSize, boolean useHalfRgb) {
        try {
            // Decode image size
            BitmapFactory.Options options = new BitmapFactory.Options();
            // This pass fills only outWidth and outHeight and allocates no pixels.
            options.inJustDecodeBounds = true;
            if (useHalfRgb) {
                // RGB_565 takes 2 bytes per pixel instead of 4 and has no alpha.
                options.inPreferredConfig = Bitmap.Config.RGB_565;
            } else {
                options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            }

            BitmapFactory.decodeFile(pathName, options);

            // Find the correct scale value. It should be the power of 2.
            int scale = 1;

            while (options.outWidth / scale / 2 >= reqSize && options.outHeight / scale / 2 >= reqSize) {
                scale *= 2;
            }

            // Decode with inSampleSize
            BitmapFactory.Options o2 = new BitmapFactory.Options();
            o2.inSampleSize = scale;
            // A fresh Options keeps inJustDecodeBounds false for the real decode while reusing the
            // chosen config.
            o2.inPreferredConfig = options.inPreferredConfig;
            return BitmapFactory.decodeFile(pathName, o2);
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Reads the source file's EXIF orientation through the application context and applies it to
     * thumbnail, which may come back as the same instance.
     */
    public static Bitmap rotateByExif(Bitmap thumbnail, String selectedImagePath) {
        int orientation = readExifOrientation(App.getContext(), selectedImagePath);
        thumbnail = applyOrientation(thumbnail, orientation);
        return thumbnail;
    }

    /**
     * Returns the TAG_ORIENTATION value, ORIENTATION_NORMAL when the tag is absent, or -1 when the
     * file cannot be read; -1 reaches the default branch of applyOrientation, which leaves the
     * bitmap as it is.
     */
    public static int readExifOrientation(Context context, String selectedImagePath) {
        ExifInterface exif = null;
        try {
            File pictureFile = new File(selectedImagePath);
            exif = new ExifInterface(pictureFile.getAbsolutePath());
        } catch (IOException e) {
            e.printStackTrace();
        }

        return exif != null ? exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL) : -1;
    }

    /**
     * Maps an EXIF orientation to one rotation or mirror. Normal, -1, the transpose and transverse
     * codes and any other unlisted value return the input instance; the listed cases return a new
     * bitmap and do not recycle the input.
     */
    public static Bitmap applyOrientation(Bitmap bitmap, int orientation) {
        Bitmap roatedBitmap = bitmap;

        switch (orientation) {
            case ExifInterface.ORIENTATION_NORMAL:
                break;

            case ExifInterface.ORIENTATION_ROTATE_90:
                // Example: a 400x300 bitmap becomes 300x400.
                roatedBitmap = rotateBitmap(bitmap, 90f);
                break;

            case ExifInterface.ORIENTATION_ROTATE_180:
                roatedBitmap = rotateBitmap(bitmap, 180f);
                break;

            case ExifInterface.ORIENTATION_ROTATE_270:
                roatedBitmap = rotateBitmap(bitmap, 270f);
                break;

            case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:
                roatedBitmap = flipBitmap(bitmap, true, false);
                break;

            case ExifInterface.ORIENTATION_FLIP_VERTICAL:
                roatedBitmap = flipBitmap(bitmap, false, true);
                break;

            default:
                break;
        }

        return roatedBitmap;
    }

    /**
     * createBitmap shifts the rotated result back into positive coordinates, so width and height
     * swap for 90 and 270 degrees; filtering smooths the resampled pixels.
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, float degrees) {
        Matrix mat = new Matrix();
        mat.postRotate(degrees);

        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), mat, true);
    }

    /**
     * A scale of -1 mirrors along the chosen axis; setting both flags mirrors both ways, which
     * matches a 180-degree turn.
     */
    public static Bitmap flipBitmap(Bitmap bitmap, boolean horizontal, boolean vertical) {
        Matrix mat = new Matrix();
        mat.preScale(horizontal ? -1 : 1, vertical ? -1 : 1);

        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), mat, true);
    }

    /**
     * Eight frame drawable ids; an index selects by position in this array, and the order does not
     * follow the numbers in the resource names.
     */
    public static final int frameDrawables[] = {R.drawable.frame_0, R.drawable.frame_10, R.drawable.frame_8, R.drawable.frame_11, R.drawable.frame_9, R.drawable.frame_5, R.drawable.frame_7, R.drawable.frame_13};

    /**
     * Five sticker drawable ids, the same count as stickerNumbers.
     */
    public static final int stickerDrawables[] = {R.drawable.p_c_1, R.drawable.p_c_2, R.drawable.p_c_3, R.drawable.p_c_4, R.drawable.p_c_5};

    /**
     * Five values, 1 to 5, matching the count of stickerDrawables.
     */
    public static final int stickerNumbers[] = {
            1, 2, 3, 4, 5,
    };
}

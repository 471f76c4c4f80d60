/*
 * Finishes an image share once the media scanner has processed the file: it fills the waiting
 * ACTION_SEND intent with the image type, a read grant, the app name as subject and title, the
 * content URI and the share text, then launches a chooser.
 */
package com.ixrara.photoeditor.photocropper;

import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;

import com.playstudio.photoeditor.photocropper.R;

final class ShareScanListener implements MediaScannerConnection.OnScanCompletedListener {
    /**
     * The intent arrives empty from shareImageFile and is filled only here.
     */
    final Intent intent;
    final Uri uri;
    final String text;
    final Context context;

    ShareScanListener(Intent intent, Uri uri, String text, Context context) {
        this.intent = intent;
        this.uri = uri;
        this.text = text;
        this.context = context;
    }

    @Override
    public void onScanCompleted(String path, Uri selectedImage) {
        // The scanner's own path and URI are ignored; the stream uses the FileProvider URI given
        // at construction.
        intent.setType("image/*");
        // The read grant lets the receiving app open the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra(Intent.EXTRA_SUBJECT, App.getInstance().getResources().getString(R.string.app_name));
        intent.putExtra(Intent.EXTRA_TITLE, "Drawing via " + App.getInstance().getResources().getString(R.string.app_name));
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        // Required on the chooser that is started, because the context may not be an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(Intent.createChooser(intent, "Share image").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}

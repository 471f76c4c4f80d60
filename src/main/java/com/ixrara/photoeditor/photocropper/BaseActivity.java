/*
 * Extends the ad base so that every screen built on it also gets shared helpers. hasPermission and
 * onRequestPermissionsResult make a round trip. A missing permission starts a system request, and
 * the first answer to it goes to the onPermissionResult hook that subclasses override. Each
 * activity creates one progress dialog lazily and reuses it across showLoading calls.
 */
package com.ixrara.photoeditor.photocropper;

import android.app.ProgressDialog;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.widget.Toast;

import com.ixrara.photoeditor.photocropper.adsdk.AdBannerActivity;

/**
 * Base of every screen but the full view: the ads of AdBannerActivity, plus the permission check,
 * the progress dialog and the short messages the screens share.
 */
public abstract class BaseActivity extends AdBannerActivity {
    /**
     * Created on the first showLoading and kept for the life of the activity. setCancelable(false)
     * means only hideLoading closes it.
     */
    private ProgressDialog progressDialog;

    /**
     * True when the permission is held. Otherwise it asks for it under request 553 and returns
     * false; the answer reaches onPermissionResult.
     */
    public boolean hasPermission(String permission) {
        if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        ActivityCompat.requestPermissions(this, new String[]{permission}, 553);
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The arrays are empty when the request is cancelled. Only the first permission is
        // reported, which matches the single name that hasPermission asks for.
        if (permissions.length > 0 && grantResults.length > 0) {
            onPermissionResult(grantResults[0] == PackageManager.PERMISSION_GRANTED, permissions[0]);
        }
    }

    /**
     * Hook for the answer to hasPermission's request; permission is the name that was asked for.
     */
    public void onPermissionResult(boolean granted, String permission) {
    }

    public void showLoading(String message) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCancelable(false);
        }
        progressDialog.setMessage(message);
        progressDialog.show();
    }

    public void hideLoading() {
        // Dismisses only when the dialog is showing, so calling this without an earlier
        // showLoading does nothing.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}

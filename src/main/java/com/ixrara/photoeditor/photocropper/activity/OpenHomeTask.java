/*
 * Runnable that opens HomeActivity and then finishes SplashActivity, so Back from the home screen
 * does not return to the splash screen.
 */
package com.ixrara.photoeditor.photocropper.activity;

import android.content.Intent;

class OpenHomeTask implements Runnable {
    final SplashActivity activity;

    OpenHomeTask(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Intent i = new Intent(activity, HomeActivity.class);
        activity.startActivity(i);
        activity.finish();
    }
}

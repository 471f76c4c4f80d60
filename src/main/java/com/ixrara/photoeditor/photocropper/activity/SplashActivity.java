/*
 * Launcher screen that sets up its ad layout and posts OpenHomeTask to a Handler on the main
 * thread's looper. The home screen therefore opens two seconds after creation.
 */
package com.ixrara.photoeditor.photocropper.activity;

import android.os.Bundle;
import android.os.Handler;

import com.ixrara.photoeditor.photocropper.BaseActivity;
import com.playstudio.photoeditor.photocropper.R;

/**
 * Launcher screen: shows the splash, then OpenHomeTask opens the home screen.
 */
public class SplashActivity extends BaseActivity {
    static final long SPLASH_DELAY_MS = 2000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setupAdActivity(R.layout.activity_splash, savedInstanceState);
        new Handler().postDelayed(new OpenHomeTask(this), SPLASH_DELAY_MS);
    }
}

/*
 * Keeps the running Application in a static field that onCreate sets. getInstance and getContext
 * return null if they are called before the application has been created.
 */
package com.ixrara.photoeditor.photocropper;

import android.app.Application;
import android.content.Context;

/**
 * The application object. It keeps itself in a static field so that helpers without a context of
 * their own can reach one.
 */
public class App extends Application {
    private static App instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static App getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }
}

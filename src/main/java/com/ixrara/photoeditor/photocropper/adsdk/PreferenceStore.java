/*
 * Singleton wrapper over the private SharedPreferences file pref_settings, with int, long and
 * boolean reads that default to 0 or false, and writes through apply. The Context from the first
 * getInstance call is kept for the life of the process, and later calls ignore their argument.
 */
package com.ixrara.photoeditor.photocropper.adsdk;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceStore {
    private static PreferenceStore instance;
    private Context context;

    private PreferenceStore(Context context) {
        this.context = context;
    }

    public static PreferenceStore getInstance(Context context) {
        if (instance == null) {
            instance = new PreferenceStore(context);
        }
        return instance;
    }

    /**
     * Each write gets a fresh editor, so each put applies only its own key.
     */
    private SharedPreferences.Editor editor() {
        return this.context.getSharedPreferences("pref_settings", Context.MODE_PRIVATE).edit();
    }

    private SharedPreferences preferences() {
        return this.context.getSharedPreferences("pref_settings", Context.MODE_PRIVATE);
    }

    public void putLong(String key, long value) {
        getInstance(this.context).editor().putLong(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        getInstance(this.context).editor().putBoolean(key, value).apply();
    }

    /**
     * A missing key reads as 0, which AdPolicy treats as never set.
     */
    public long getLong(String key) {
        return getInstance(this.context).preferences().getLong(key, 0);
    }

    public boolean getBoolean(String key) {
        return getInstance(this.context).preferences().getBoolean(key, false);
    }

    public int getInt(String key) {
        return getInstance(this.context).preferences().getInt(key, 0);
    }

    public void putInt(String key, int value) {
        getInstance(this.context).editor().putInt(key, value).apply();
    }
}

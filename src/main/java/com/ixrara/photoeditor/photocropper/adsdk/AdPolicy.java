/*
 * Static ad and reward settings: mode gates which ads load, isRatingPromptDue limits a rating
 * prompt to once a day using a stored timestamp, and the point methods keep a running total in
 * PreferenceStore.
 */
package com.ixrara.photoeditor.photocropper.adsdk;

import android.content.Context;

import com.ixrara.photoeditor.photocropper.App;

public class AdPolicy {
    private static int cachedPoints = 0;
    public static int launchCount = 0;
    public static int mode = 1;

    public static boolean isRatingPromptDue() {
        if (PreferenceStore.getInstance(App.getContext()).getBoolean("key_is_rating")) {
            return false;
        }
        long currentTimeMillis = System.currentTimeMillis();
        long lastUse = PreferenceStore.getInstance(App.getContext()).getLong("key_last_use");
        long elapsed = currentTimeMillis - lastUse;
        // The first call only records the time and returns false; later calls return true at most
        // once per 24 hours (86400000 ms) and reset the stamp. Example: last use at T gives false
        // at T+23h and true at T+25h.
        if (lastUse == 0) {
            PreferenceStore.getInstance(App.getContext()).putLong("key_last_use", currentTimeMillis);
            return false;
        } else if (elapsed < 86400000) {
            return false;
        } else {
            PreferenceStore.getInstance(App.getContext()).putLong("key_last_use", currentTimeMillis);
            return true;
        }
    }

    public static int addPoints(Context context) {
        // Each call adds 50 to the stored total, which starts at 0: 0, 50, 100.
        int points = getPoints(context) + 50;
        PreferenceStore.getInstance(context).putInt("key_total_point", points);
        return points;
    }

    public static int getPoints(Context context) {
        return PreferenceStore.getInstance(context).getInt("key_total_point");
    }
}

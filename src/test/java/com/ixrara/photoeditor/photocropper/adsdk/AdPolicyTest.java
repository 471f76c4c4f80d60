/*
 * Checks AdPolicy's daily rating-prompt rule. Preferences are cleared before each test, so the
 * first call finds no stored last-use time.
 */
package com.ixrara.photoeditor.photocropper.adsdk;

import static org.junit.Assert.*;

import com.ixrara.photoeditor.photocropper.App;
import com.ixrara.photoeditor.photocropper.activity.HomeActivityTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


@RunWith(RobolectricTestRunner.class)
public class AdPolicyTest {

    @Before
    public void setUp() throws Exception {
        HomeActivityTest.resetPrefs();
    }

    @Test
    public void ratingPromptDueOnceADayUntilRated() {
        assertFalse(AdPolicy.isRatingPromptDue()); // first use starts the clock
        assertFalse(AdPolicy.isRatingPromptDue()); // within a day
        PreferenceStore store = PreferenceStore.getInstance(App.getContext());
        // 86400001 ms is one day plus one millisecond, so the stored last use lies just past a day
        // ago and the prompt is due.
        store.putLong("key_last_use", System.currentTimeMillis() - 86400001L);
        assertTrue(AdPolicy.isRatingPromptDue());
        assertFalse(AdPolicy.isRatingPromptDue()); // the day starts again
        // A last use long past would make the prompt due, but the rating flag set to true keeps it
        // off.
        store.putLong("key_last_use", 1);
        store.putBoolean("key_is_rating", true);
        assertFalse(AdPolicy.isRatingPromptDue());
    }
}

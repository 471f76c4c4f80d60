package com.ixrara.photoeditor.photocropper.adsdk;

import static org.junit.Assert.*;

import com.ixrara.photoeditor.photocropper.App;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class AdPolicyTest {

    @Before
    public void setUp() throws Exception {
        Field f = PreferenceStore.class.getDeclaredField("instance");
        f.setAccessible(true);
        f.set(null, null);
    }

    @Test
    public void ratingPromptDueOnceADayUntilRated() {
        assertFalse(AdPolicy.isRatingPromptDue()); // first use starts the clock
        assertFalse(AdPolicy.isRatingPromptDue()); // within a day
        PreferenceStore store = PreferenceStore.getInstance(App.getContext());
        store.putLong2("key_last_use", System.currentTimeMillis() - 86400001L);
        assertTrue(AdPolicy.isRatingPromptDue());
        assertFalse(AdPolicy.isRatingPromptDue()); // the day starts again
        store.putLong2("key_last_use", 1);
        store.putBoolean2("key_is_rating", true);
        assertFalse(AdPolicy.isRatingPromptDue());
    }

    @Test
    public void addPointsAddsFiftyEachTime() {
        assertEquals(50, AdPolicy.addPoints(App.getContext()));
        assertEquals(100, AdPolicy.addPoints(App.getContext()));
        assertEquals(100, AdPolicy.getPoints(App.getContext()));
    }
}

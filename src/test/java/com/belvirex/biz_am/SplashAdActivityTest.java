/*
 * Clears the stored ad list and starts the ad activity, expecting it to finish during setup
 * because there is nothing to show.
 */
package com.belvirex.biz_am;

import android.app.Application;

import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.biz_am.launcher.SplashAdActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.belvirex.qiaoanzhilian.start.FreshSetupRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertTrue;

/**
 * The hot-start ad screen closes at once when no ad image is stored.
 */
@RunWith(FreshSetupRunner.class)
@Config(application = Application.class)
public class SplashAdActivityTest {

    @Test
    public void closesWithoutStoredAd() {
        // The prefs store must be initialised before remove can work on it.
        SharedPrefsManager.initialize(RuntimeEnvironment.getApplication(), "belvirex_share_prefs");
        // Removing the key leaves the activity no image to display.
        SharedPrefsManager.remove("ad_image_url_list");
        SplashAdActivity activity = Robolectric.buildActivity(SplashAdActivity.class).setup().get();
        assertTrue(activity.isFinishing());
    }
}

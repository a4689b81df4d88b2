/*
 * Starts SplashActivity under Robolectric and checks that it starts MainActivity once its
 * transition has run through drawn frames. startApp resets the app first, as the other activity
 * tests do.
 */
package com.belvelin.jetmovie;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.belvelin.jetmovie.ui.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.startApp();
    }

    @Test
    public void splashTransitionOpensMainActivityWhenItCompletes() {
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The transition runs on the clock of the frames that draw it.
        Intent[] started = new Intent[1];
        // Each pass draws one frame and then looks for a started activity; the one-element array
        // lets the lambda hand the intent out. waitUntil fails after 15 seconds if none appears.
        TestSupport.waitUntil(() -> {
            TestSupport.drawFrame(activity.binding.getRoot());
            started[0] = shadowOf(activity).getNextStartedActivity();
            return started[0] != null;
        });
        // Only the target class is checked, not any extras or flags.
        assertEquals(MainActivity.class.getName(), started[0].getComponent().getClassName());
    }
}

/*
 * Checks that the splash screen starts the main screen and finishes after at least two seconds.
 */
package com.garrirex.lottopreelite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest {

    @Test
    public void opensMainAfterAboutTwoSecondsAndFinishes() throws Exception {
        long start = System.currentTimeMillis();
        Activity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        // Waits in real time, polling every 50 ms for at most 20 s, since the check measures
        // wall-clock time rather than looper time.
        while (!splash.isFinishing() && System.currentTimeMillis() - start < 20000) {
            Thread.sleep(50);
        }
        assertTrue(splash.isFinishing());
        assertTrue(System.currentTimeMillis() - start >= 2000);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LtprMain.class.getName(), next.getComponent().getClassName());
    }
}

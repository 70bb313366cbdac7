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
        Intent next;
        while ((next = shadowOf(splash).getNextStartedActivity()) == null
                && System.currentTimeMillis() - start < 20000) {
            Thread.sleep(50);
        }
        assertTrue(System.currentTimeMillis() - start >= 2000);
        assertEquals(LtprMain.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}

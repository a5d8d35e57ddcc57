package com.jalvaren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void launcherEndsOnTheHomePage() {
        Activity activity = TestSupport.launch();

        assertEquals(HomeActivity.class, activity.getClass());
        assertTrue(((HomeActivity) activity).page instanceof MainView);
    }
}

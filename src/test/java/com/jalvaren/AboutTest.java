/*
 * Robolectric tests of the about screen and the developer screen. The first test taps the R.id.dy
 * view and the version text and checks that only the tenth tap sets the dev flag, after which the
 * version text opens TestChannelActivity. The second follows the privacy link into
 * HtmlViewerActivity, checks its extras, page URL and title, and closes it with the back image.
 * The third clicks the first developer row and checks that ShimHostOne starts.
 */
package com.jalvaren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.jalvaren.booster.cleaner.pro.R;
import com.jalvaren.ui.SettingsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AboutTest {

    private SettingsActivity about;

    @Before
    public void setUp() {
        // AppConfig outlives a test: the dev flag starts off.
        AppConfig.getInstance().putBoolean("dev", false);
        // setup() takes the activity through create, start and resume, so the page views exist for
        // findViewById.
        about = Robolectric.buildActivity(SettingsActivity.class).setup().get();
    }

    @Test
    public void tenTapsUnlockTheDeveloperScreen() {
        assertTrue(((TextView) about.findViewById(R.id.i)).getText().toString().startsWith("Version "));
        // Nine taps stay below the unlock count: the dev flag is still off, and the version click
        // starts nothing.
        for (int i = 0; i < 9; i++) {
            about.findViewById(R.id.dy).performClick();
        }
        about.findViewById(R.id.i).performClick();
        assertNull(shadowOf(about).getNextStartedActivity());
        assertFalse(AppConfig.getInstance().getBoolean("dev", false));

        // The tenth tap sets the dev flag in AppConfig; from then on the version click opens
        // TestChannelActivity.
        about.findViewById(R.id.dy).performClick();
        assertTrue(AppConfig.getInstance().getBoolean("dev", false));
        about.findViewById(R.id.i).performClick();
        assertEquals(TestChannelActivity.class.getName(), shadowOf(about).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void policyLinkOpensTheHtmlViewer() {
        about.findViewById(R.id.privacy).performClick();
        Intent intent = shadowOf(about).getNextStartedActivity();
        assertEquals(HtmlViewerActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Privacy Policy", intent.getStringExtra("html_title"));

        // The viewer is built from the intent that the about screen started, so it receives the
        // same extras.
        HtmlViewerActivity viewer = Robolectric.buildActivity(HtmlViewerActivity.class, intent).setup().get();
        WebView web = viewer.findViewById(R.id.q1);
        assertEquals(intent.getStringExtra("html_url"), shadowOf(web).getLastLoadedUrl());
        // The title bar is the first child of the R.id.dx container; its children are the back
        // image and then the title text.
        TitleBarView titleBar = (TitleBarView) ((ViewGroup) viewer.findViewById(R.id.dx)).getChildAt(0);
        assertEquals("Privacy Policy", ((TextView) titleBar.getChildAt(1)).getText().toString());
        // Clicking the back image finishes the viewer.
        titleBar.getChildAt(0).performClick();
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void developerRowOpensTheChargingScreen() {
        // Charging is switched on in the shared settings before the row is clicked.
        JalvaRenApplication.getInstance().getStateManager().getSettings().setChargingEnabled(true);
        TestChannelActivity channel = Robolectric.buildActivity(TestChannelActivity.class).setup().get();
        // The page is the first child of the content frame, and its first row is the
        // charging-screen row.
        ViewGroup page = (ViewGroup) ((ViewGroup) channel.findViewById(android.R.id.content)).getChildAt(0);
        page.getChildAt(0).performClick();
        // The sender posts a message to the application's main-looper handler; idling the looper
        // delivers it.
        shadowOf(Looper.getMainLooper()).idle();
        // The start is read from the application's shadow, not from the channel activity's.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ShimHostOne.class.getName(), started.getComponent().getClassName());
    }
}

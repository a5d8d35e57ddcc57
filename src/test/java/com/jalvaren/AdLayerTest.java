/*
 * Exercises the ad layer under Robolectric. Loading or registering an ad posts a message to a live
 * host activity, and showing an ad starts AdHostActivity with an entranceType extra. That host
 * expects a large or small native view and finishes on back or close. A Probe host captures every
 * message delivered to it, and each test idles the main looper after an action so posted messages
 * and started activities become visible. Further tests cover the web interstitial, the trigger
 * activity that maps an ad id to a swipe placement, the Fluct rewarded video adapter's callback
 * order, and the verification-script parser.
 */
package com.jalvaren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.jalvaren.booster.cleaner.pro.R;
import com.jalvaren.pro.AdHostActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.w3c.dom.Document;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import javax.xml.parsers.DocumentBuilderFactory;

@RunWith(RobolectricTestRunner.class)
public class AdLayerTest {

    /** A live host that records the app messages it gets. */
    public static class Probe extends SplashActivity {
        /**
         * Kept in arrival order; tests index into it, so message 0 is the first one delivered
         * after the probe is built.
         */
        final List<Message> messages = new ArrayList<>();

        @Override
        public void handleMessage(Message msg) {
            // Message.obtain(msg) stores a copy, since a handled message can be recycled and its
            // what and obj reused; overriding also means the probe does nothing else with the
            // message.
            messages.add(Message.obtain(msg));
        }
    }

    /**
     * Loaders hang off the ActionType and AdPlacement constants, which live across tests.
     * Destroying each one keeps an ad loaded in one test from making isLoaded, show or the host's
     * content succeed in the next.
     */
    @After
    public void dropAds() {
        for (ActionType type : ActionType.values()) {
            type.getLoader().destroy();
        }
        // The two swipe web placements are not reached through ActionType.values(), so they are
        // dropped by name.
        AdPlacement.SWIPE_WEB1.getLoader().destroy();
        AdPlacement.SWIPE_WEB2.getLoader().destroy();
    }

    /**
     * Pops the next activity the application started and checks that it is AdHostActivity with the
     * expected entranceType. It then builds that activity from the same intent so its setup sees
     * the extras; if nothing was started, intent is null and this throws.
     */
    private static Activity startNext(String expectedEntrance) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AdHostActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(expectedEntrance, intent.getStringExtra("entranceType"));
        return Robolectric.buildActivity(AdHostActivity.class, intent).setup().get();
    }

    @Test
    public void fullScreenAdShowsLargeAndClosesOnBackKey() {
        Probe probe = Robolectric.buildActivity(Probe.class).setup().get();
        AdConfig ads = JalvaRenApplication.getInstance().getAdConfig();
        ads.load(ActionType.CPU_COMPLETED_INTERSTITIAL);
        // The load result is posted, not delivered inline, so the probe sees nothing until the
        // main looper runs.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.hp, probe.messages.get(0).what);
        assertEquals("cpu_completed_interstitial", probe.messages.get(0).obj);

        // show does not draw in place: it starts the host, whose container is expected to hold the
        // large native view for this interstitial placement.
        ads.getAd(ActionType.CPU_COMPLETED_INTERSTITIAL).show();
        Activity host = startNext("cpu_completed_interstitial");
        ViewGroup container = host.findViewById(R.id.ad_native_container);
        assertTrue(container.getChildAt(0) instanceof LargeNativeAdView);

        // Only a key-down is sent, with no key-up; the host is expected to finish on that alone.
        host.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(host.isFinishing());
    }

    @Test
    public void closeButtonTellsTheLoaderAndPostsClosed() {
        Probe probe = Robolectric.buildActivity(Probe.class).setup().get();
        AdConfig ads = JalvaRenApplication.getInstance().getAdConfig();
        ads.register(ActionType.MAIN);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.hk, probe.messages.get(0).what);

        // The main entrance gets the small native view, unlike the interstitial placement above.
        NativeInterstitialActivity.start(RuntimeEnvironment.getApplication(), "main");
        Activity host = startNext("main");
        ViewGroup container = host.findViewById(R.id.ad_native_container);
        assertTrue(container.getChildAt(0) instanceof SmallNativeAdView);
        // White on grey: the close stands out on the black container.
        assertEquals(Color.WHITE, ((TextView) container.findViewById(R.id.close)).getCurrentTextColor());
        // Closing has three expected effects, checked below: the host finishes, the loader no
        // longer reports MAIN as loaded, and a second message reaches the probe.
        container.findViewById(R.id.close).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(host.isFinishing());
        assertFalse(ads.isLoaded(ActionType.MAIN));
        assertEquals(R.id.hn, probe.messages.get(1).what);
    }

    @Test
    public void interstitialWithoutAdClosesAtOnce() {
        // dropAds cleared every loader, so no ad is held for back_main and the host finishes at
        // once instead of showing an empty container.
        NativeInterstitialActivity.start(RuntimeEnvironment.getApplication(), "back_main");
        assertTrue(startNext("back_main").isFinishing());
    }

    @Test
    public void webInterstitialLoadsUrlAndPostsClosedWithPlaceId() {
        Probe probe = Robolectric.buildActivity(Probe.class).setup().get();
        // The place_id extra is a String, but the closed message is expected to carry it as the
        // boxed Integer 7.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebInterstitialActivity.class)
                .putExtra("direct_url", "https://example.com/ad").putExtra("place_id", "7");
        WebInterstitialActivity web = Robolectric.buildActivity(WebInterstitialActivity.class, intent).setup().get();
        WebView webView = web.findViewById(R.id.ad_web);
        assertEquals("https://example.com/ad", shadowOf(webView).getLastLoadedUrl());

        web.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(web.isFinishing());
        assertEquals(R.id.msg_ad_com_interstitial_closed, probe.messages.get(0).what);
        assertEquals(7, probe.messages.get(0).obj);

        // The close button posts the closed message too.
        web = Robolectric.buildActivity(WebInterstitialActivity.class, intent).setup().get();
        web.findViewById(R.id.adv_web_close_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(web.isFinishing());
        assertEquals(R.id.msg_ad_com_interstitial_closed, probe.messages.get(1).what);
    }

    @Test
    public void adTriggerShowsTheSwipeWebPlacementOfItsId() {
        // Id 700009 is expected to open the swipe_web2 entrance, and the trigger finishes itself
        // after handling the id.
        Intent intent = new Intent().putExtra("adid", "700009");
        Activity trigger = Robolectric.buildActivity(AdTriggerActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(trigger.isFinishing());
        assertTrue(startNext("swipe_web2").findViewById(R.id.close) != null);

        // A different id starts no activity at all, which the null next-started check confirms.
        Robolectric.buildActivity(AdTriggerActivity.class, new Intent().putExtra("adid", "700001")).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void fluctAdapterReportsLoadRewardAndPlayError() throws Exception {
        // Each callback is recorded as a string so the whole order can be asserted in one list
        // comparison.
        List<String> calls = new ArrayList<>();
        FluctRewardedVideoAdapter adapter = new FluctRewardedVideoAdapter("app", "unit");
        adapter.setListener(new FluctAdListener() {
            public void onLoaded(BaseRewardedAd ad) { calls.add("loaded"); }
            public void onError(BaseRewardedAd ad, int code, String message) { calls.add("error " + message); }
            public void onOpened(BaseRewardedAd ad) { calls.add("opened"); }
            public void onStarted(BaseRewardedAd ad) { calls.add("started"); }
            public void onShouldReward(BaseRewardedAd ad) { calls.add("reward"); }
            public void onClosed(BaseRewardedAd ad) { calls.add("closed"); }
        });
        adapter.load(Robolectric.buildActivity(Activity.class).setup().get());
        shadowOf(Looper.getMainLooper()).idle();
        // The first show runs opened, started, reward, closed in that order. The second show, on
        // an ad already used, is expected to report onError with message -1 and leave the asserted
        // value in errorCode.
        adapter.show();
        shadowOf(Looper.getMainLooper()).idle();
        adapter.show();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList("loaded", "opened", "started", "reward", "closed", "error -1"), calls);
        assertEquals(9003, adapter.errorCode);
    }

    /**
     * Loading without an Activity fails by throwing AdLoadException, not through the listener.
     */
    @Test(expected = AdLoadException.class)
    public void fluctLoadWithoutActivityThrows() throws Exception {
        new FluctRewardedVideoAdapter("app", "unit").loadWithoutActivity();
    }

    /**
     * Parses the XML with the JDK DOM parser and hands the root element to
     * VerificationResourceParser. The bytes are UTF-8, which matches the parser's default for a
     * document with no encoding declaration.
     */
    private static Set<String> parse(String xml) throws Exception {
        Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new ByteArrayInputStream(xml.getBytes("UTF-8")));
        return new VerificationResourceParser(doc.getDocumentElement()).getVerificationResources();
    }

    @Test
    public void parserReadsScriptsSkipsEmptyAndMergesDuplicates() throws Exception {
        // An Extension without AdVerifications yields an empty set, not null.
        assertTrue(parse("<Extension/>").isEmpty());
        // Three entries: the first has spaces around the URL, the second has no
        // JavaScriptResource, and the third repeats the first URL. One result means text is
        // trimmed, script-less entries are skipped and duplicates merge in the set.
        Set<String> scripts = parse("<Extension><AdVerifications>"
                + "<Verification><JavaScriptResource> https://a.test/v.js </JavaScriptResource></Verification>"
                + "<Verification><Tracking>x</Tracking></Verification>"
                + "<Verification><JavaScriptResource>https://a.test/v.js</JavaScriptResource></Verification>"
                + "</AdVerifications></Extension>");
        assertEquals(Collections.singleton("https://a.test/v.js"), scripts);
    }
}

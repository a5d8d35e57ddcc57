/*
 * Exercises the install-referrer path under Robolectric. A broadcast of the INSTALL_REFERRER
 * action feeds the app's receiver, which sets and stores the attribution source. The referrer is
 * then signed through SignerProxy against a local SigningServer, and ConfigLoader turns the
 * server's answer into a state that it caches. Tests share the SdkCore and ReferrerStore
 * singletons, so each one sets what it reads, and the server is closed after every test.
 */
package com.jalvaren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import example.service.SigningServer;

@RunWith(RobolectricTestRunner.class)
public class ReferrerSdkTest {

    /** Another INSTALL_REFERRER receiver of the package. */
    public static class OtherReceiver extends BroadcastReceiver {
        /**
         * Static so that deliveries can be counted across whatever instances the framework
         * creates; it outlives each test, so it must be reset before use.
         */
        static int received;

        @Override
        public void onReceive(Context context, Intent intent) {
            received++;
        }
    }

    private final SdkCore core = SdkCore.getInstance();
    private SigningServer server;

    @After
    public void stopServer() throws Exception {
        if (server != null) {
            server.close();
        }
    }

    private String receive(String referrer) {
        core.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER")
                .setPackage(core.getPackageName()).putExtra("referrer", referrer));
        // Broadcasts are delivered on the main looper, so idling it runs the receivers before the
        // source is read.
        shadowOf(Looper.getMainLooper()).idle();
        return ReferrerStore.getInstance().getSource();
    }

    @Test
    public void referrerReceiverSetsSourceStoresAndForwards() {
        ComponentName other = new ComponentName(core, OtherReceiver.class);
        shadowOf(core.getPackageManager()).addReceiverIfNotPresent(other);
        shadowOf(core.getPackageManager()).addIntentFilterForReceiver(other,
                new IntentFilter("com.android.vending.INSTALL_REFERRER"));
        OtherReceiver.received = 0;
        ReferrerStore.getInstance().init(core);
        ReferrerStore.getInstance().setSource("organic");

        // A utm_source with the cpc medium is expected to give "other", replacing the preset
        // "organic", and the raw referrer string is stored unchanged.
        assertEquals("other", receive("utm_source=Ads&utm_medium=cpc"));
        assertEquals("utm_source=Ads&utm_medium=cpc", ReferrerStore.getInstance().getReferrer());
        assertEquals("organic", receive("utm_medium=organic"));
        // The CPRO value "FaceBook" is expected back lowercased as "facebook".
        assertEquals("facebook", receive("CPRO=FaceBook&x=1"));
        // a source from the key is kept when a later referrer lacks the key
        assertEquals("facebook", receive("utm_medium=organic"));
        // Each of the four broadcasts is counted exactly once by OtherReceiver.
        assertEquals(4, OtherReceiver.received);
    }

    private SignerProxy signer() throws Exception {
        // The server derives its key from the package name and listens on a loopback ephemeral
        // port; keeping it in the field lets stopServer close it.
        server = new SigningServer(core.getPackageName());
        // Points the app's requests at this server instead of its default address.
        AppConfig.getInstance().putString(BaseStub.SERVER_URL, server.getAddress());
        return new SignerProxy(new SignerStub(core, new ReferrerRequestFactory()), core);
    }

    @Test
    public void signingRoundTripReturnsTheServersCode() throws Exception {
        SignerProxy signer = signer();
        // The server answers code 1 only when the decrypted referrer names a utm_source and rts is
        // positive; 7 is positive, so on the next line the missing utm_source alone gives 0.
        assertEquals(1, signer.fetchSignature("utm_source=google&utm_medium=cpc", 7L));
        assertEquals(0, signer.fetchSignature("utm_medium=cpc", 7L));
    }

    @Test
    public void loadConfigMapsCodesCachesAndFailsToNull() throws Exception {
        ConfigLoader loader = new ConfigLoader(core, signer());
        ConfigModel signed = new ConfigModel();
        ResultHolder first = loader.loadConfig(null, signed, "utm_source=google", 7L);
        assertEquals(0, first.getState());
        // Server code 1 is expected to become state 0, and code 0 to become state 2.
        assertEquals(2, loader.loadConfig(null, new ConfigModel(), "utm_medium=cpc", 7L).getState());
        server.close();
        // With the server closed, the request fails and loadConfig returns null instead of
        // throwing.
        assertNull(loader.loadConfig(null, new ConfigModel(), "utm_source=google", 7L));
        // The model signed by the first call gets back the very same holder while the server is
        // down, so that result is served from a cache.
        assertSame(first, loader.loadConfig(null, signed, "utm_source=google", 7L));
    }

    @Test
    public void modelCacheKeepsOneModel() {
        ModelCache<ConfigModel> cache = new ModelCache<>();
        assertSame(cache.getModel(), cache.getModel());
        // Each cache hands out one model for its whole lifetime, but two caches do not share
        // theirs.
        assertNotSame(cache.getModel(), new ModelCache<ConfigModel>().getModel());
    }

    @Test
    public void resolveWithAndWithoutProvider() {
        ComponentRegistry registry = new ComponentRegistry(Collections.singletonList(
                () -> Collections.singletonList(SdkComponent.of("signed", String.class))));
        assertEquals("signed", registry.resolve(String.class));
        // A type that no component names gives null, not an exception.
        assertNull(registry.resolve(Integer.class));
    }
}

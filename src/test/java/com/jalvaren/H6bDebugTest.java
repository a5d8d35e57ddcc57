package com.jalvaren;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
@RunWith(RobolectricTestRunner.class)
public class H6bDebugTest {
    @Test
    public void debug() throws Exception {
        SdkCore core = SdkCore.getInstance();
        example.service.SigningServer server = new example.service.SigningServer(core.getPackageName());
        AppConfig.getInstance().putString(BaseStub.SERVER_URL, server.getAddress());
        SignerProxy p = new SignerProxy(new SignerStub(core, new ReferrerRequestFactory()), core);
        System.out.println("H6B first " + p.fetchSignature("utm_source=a", 7));
        server.close();
        System.out.println("H6B addr " + server.getAddress() + " setting " + AppConfig.getInstance().getString(BaseStub.SERVER_URL, null));
        try { System.out.println("H6B after " + p.fetchSignature("utm_source=a", 7)); } catch (Exception e) { e.printStackTrace(System.out); }
    }
}

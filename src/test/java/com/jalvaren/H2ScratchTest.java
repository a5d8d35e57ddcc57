package com.jalvaren;
import static org.robolectric.Shadows.shadowOf;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import java.util.*;
@RunWith(RobolectricTestRunner.class)
public class H2ScratchTest {
    @Test public void t() throws Exception {
        android.app.Application context = RuntimeEnvironment.getApplication();
        PackageInfo info = new PackageInfo(); info.packageName = "com.example.one";
        info.applicationInfo = new ApplicationInfo(); info.applicationInfo.packageName = "com.example.one"; info.applicationInfo.nonLocalizedLabel = "One";
        shadowOf(context.getPackageManager()).installPackage(info);
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Arrays.asList(new ActivityManager.RunningAppProcessInfo("com.example.one", 100, new String[]{"com.example.one"})));
        final Object[] got = new Object[2];
        JalvaRenApplication.getInstance().getDataModule().startScan((e, s, p) -> { got[0] = e; got[1] = s; });
        TestSupport.idleUntil(() -> got[0] != null);
        System.out.println("H2DBG status=" + ((Event) got[0]).getStatus());
        if (got[1] != null) ((Throwable) got[1]).printStackTrace(System.out);
        if (((Event) got[0]).getStatus() == 0) System.out.println("H2DBG n=" + JalvaRenApplication.getInstance().getDataModule().getScanner().getScanResult().getAppList().size());
    }
}

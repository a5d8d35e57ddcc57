// Stand-in for androidx.appcompat's AppCompatActivity, which is not served: utilcode's
// UtilsTransActivity extends it, so loading PermissionUtils needs the class to exist. The app's
// own activities use the support library's AppCompatActivity.
package androidx.appcompat.app;

public class AppCompatActivity extends android.app.Activity {
}

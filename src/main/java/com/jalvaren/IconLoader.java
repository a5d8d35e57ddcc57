/*
 * Shows a file's icon in an ImageView: a name ending in .apk is parsed as a package archive and
 * the icon it declares is shown; any other file, or an archive that fails to parse, gets one fixed
 * drawable.
 */
package com.jalvaren;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.widget.ImageView;

import com.jalvaren.booster.cleaner.pro.R;

import java.io.File;

/**
 * Icons of junk files: an APK shows the icon it carries, anything else the file icon.
 */
public class IconLoader {

    public IconLoader(Context context) {
    }

    public static void load(File file, ImageView view) {
        PackageManager pm = view.getContext().getPackageManager();
        PackageInfo info = file.getName().endsWith(".apk") ? pm.getPackageArchiveInfo(file.getPath(), 0) : null;
        if (info != null && info.applicationInfo != null) {
            ApplicationInfo app = info.applicationInfo;
            // The parsed ApplicationInfo has no source path of its own, so both dirs point at the
            // archive for loadIcon to read the icon from it.
            app.sourceDir = file.getPath();
            app.publicSourceDir = file.getPath();
            view.setImageDrawable(app.loadIcon(pm));
        } else {
            view.setImageResource(R.drawable.gn);
        }
    }
}

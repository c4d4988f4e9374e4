/*
 * Reads the app's versionName through the PackageManager, giving an empty string when the package
 * lookup fails.
 */
package cn.pribetra.app.uilts;

import android.content.pm.PackageManager;

import cn.pribetra.app.App;

public class AndroidDeviceInfo {
    public static String getAppVersionName() {
        try {
            App app = App.getInstance();
            return app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}

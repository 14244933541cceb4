/*
 * Reads this app's version data from the PackageManager through the context stored by init.
 * App.onCreate calls init early, and the getters need that call to have happened first.
 */
package com.solvano.common.lib.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class AppUtils {

    private static Context sContext;

    public static void init(Context context) {
        // Storing the application context rather than the passed one keeps this static field from
        // holding an Activity.
        sContext = context.getApplicationContext();
    }

    public static int getAppVersionCode() {
        PackageInfo info = getPackageInfo();
        // Returns -1 when the app's own package cannot be found.
        return info == null ? -1 : info.versionCode;
    }

    public static AppInfo getAppInfo() {
        PackageInfo info = getPackageInfo();
        // Returns null when the package lookup fails, so callers must check before reading the
        // version name.
        return info == null ? null : new AppInfo(info.versionName);
    }

    private static PackageInfo getPackageInfo() {
        try {
            return sContext.getPackageManager().getPackageInfo(sContext.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static class AppInfo {
        private final String versionName;

        AppInfo(String versionName) {
            this.versionName = versionName;
        }

        public String getVersionName() {
            return versionName;
        }
    }
}

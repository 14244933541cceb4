/*
 * Returns Settings.Secure.ANDROID_ID. A null value becomes the empty string, so callers never
 * receive null.
 */
package com.solvano.common.res.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;

public class DeviceUtils {

    /**
     * 手机的唯一标识
     */
    @SuppressLint("HardwareIds")
    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}

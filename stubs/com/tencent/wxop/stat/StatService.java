/*
 * Stand-in for Tencent MTA analytics (not served by any reachable registry). Analytics is an outside
 * service, so this only records that it was started.
 */
package com.tencent.wxop.stat;

import android.content.Context;
import android.util.Log;

public class StatService {

    public static boolean startStatService(Context context, String appKey, String sdkVersion) {
        Log.i("StatService", "analytics stand-in started for " + context.getPackageName());
        return true;
    }
}

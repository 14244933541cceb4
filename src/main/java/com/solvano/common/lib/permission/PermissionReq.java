/*
 * Runs Android runtime permission requests through a chained builder and passes the system's
 * answer to a PermissionResult. with() picks the Activity or Fragment host, and permissions() and
 * result() fill in the request. If nothing is missing, request() calls onGranted at once.
 * Otherwise it stores the callback in a static table under a new request code before asking the
 * system. The host must forward its result to the static onRequestPermissionsResult, which looks
 * the callback up by code, removes it and reports the outcome.
 */
package com.solvano.common.lib.permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 运行时权限申请: PermissionReq.with(this).permissions(...).result(...).request()
 * 申请结果需由 Activity/Fragment 的 onRequestPermissionsResult 转给 {@link #onRequestPermissionsResult}
 */
public class PermissionReq {

    /**
     * Holds pending callbacks keyed by request code, shared by all instances. A null mResult is
     * stored as well, and the result handler then ignores that code.
     */
    private static final SparseArray<PermissionResult> sResults = new SparseArray<>();
    private static int sRequestCode = 0;

    private Activity mActivity;
    private Fragment mFragment;
    private List<String> mPermissions = new ArrayList<>();
    private PermissionResult mResult;

    private PermissionReq(Activity activity, Fragment fragment) {
        mActivity = activity;
        mFragment = fragment;
    }

    public static PermissionReq with(Activity activity) {
        return new PermissionReq(activity, null);
    }

    public static PermissionReq with(Fragment fragment) {
        return new PermissionReq(null, fragment);
    }

    public PermissionReq permissions(String[]... permissions) {
        for (String[] group : permissions) {
            Collections.addAll(mPermissions, group);
        }
        return this;
    }

    public PermissionReq result(PermissionResult result) {
        mResult = result;
        return this;
    }

    public void request() {
        // A Fragment that is not attached has no activity, so the request is dropped and no
        // callback runs.
        Activity activity = mActivity != null ? mActivity : mFragment.getActivity();
        if (activity == null) {
            return;
        }
        // 只申请尚未授予的权限, 全部已授予时直接回调
        List<String> denied = new ArrayList<>();
        for (String permission : mPermissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            if (mResult != null) {
                mResult.onGranted();
            }
            return;
        }
        // 请求码只用低 8 位
        sRequestCode = (sRequestCode + 1) & 0xff;
        // Codes run 1 to 255 and then wrap to 0, since (255 + 1) & 0xff is 0. Each put replaces
        // any entry already stored under that code.
        sResults.put(sRequestCode, mResult);
        String[] array = denied.toArray(new String[0]);
        if (mFragment != null) {
            mFragment.requestPermissions(array, sRequestCode);
        } else {
            ActivityCompat.requestPermissions(activity, array, sRequestCode);
        }
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionResult result = sResults.get(requestCode);
        if (result == null) {
            return;
        }
        sResults.remove(requestCode);
        // One non-granted entry is enough for onDenied. onGranted needs every entry granted and at
        // least one entry present.
        for (int grant : grantResults) {
            if (grant != PackageManager.PERMISSION_GRANTED) {
                result.onDenied();
                return;
            }
        }
        // 申请被中断时 grantResults 为空, 视为拒绝
        if (grantResults.length == 0) {
            result.onDenied();
        } else {
            result.onGranted();
        }
    }
}

/*
 * Callback pair that PermissionReq calls once per request with the outcome.
 */
package com.solvano.common.lib.permission;

/**
 * 权限申请结果
 */
public interface PermissionResult {

    void onGranted();

    void onDenied();
}

/*
 * Named permission groups for PermissionReq.permissions(), which flattens them into one list. Each
 * group holds the read and write permission of one area.
 */
package com.solvano.common.lib.permission;

import android.Manifest;

/**
 * 权限组
 */
public class Permissions {

    public static final String[] STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    public static final String[] CONTACTS = {
            Manifest.permission.READ_CONTACTS,
            Manifest.permission.WRITE_CONTACTS};
}

/*
 * Static access to one private SharedPreferences file. init must run before getInstance is used.
 * Writes use apply, except remove with isCommit true, which uses commit.
 */
package com.solvano.common.res.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 工具, App 启动时 init
 */
public class SPUtils {

    /**
     * Stays null until init, so getInstance returns null before that.
     */
    private static SPUtils INSTANCE;

    private final SharedPreferences mSp;

    private SPUtils(Context context) {
        mSp = context.getSharedPreferences("solvano", Context.MODE_PRIVATE);
    }

    public static void init(Context context) {
        // Each call builds a new instance, but all of them point at the same preferences file.
        INSTANCE = new SPUtils(context.getApplicationContext());
    }

    public static SPUtils getInstance() {
        return INSTANCE;
    }

    public void put(String key, String value) {
        // apply updates memory at once and writes to disk in the background, without reporting
        // failure.
        mSp.edit().putString(key, value).apply();
    }

    public void put(String key, boolean value) {
        mSp.edit().putBoolean(key, value).apply();
    }

    public String getString(String key) {
        // A missing key reads as the empty string, not null.
        return getString(key, "");
    }

    public String getString(String key, String defValue) {
        return mSp.getString(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return mSp.getBoolean(key, defValue);
    }

    public void remove(String key, boolean isCommit) {
        if (isCommit) {
            // commit writes synchronously on the calling thread before it returns.
            mSp.edit().remove(key).commit();
        } else {
            mSp.edit().remove(key).apply();
        }
    }

    public void clear() {
        mSp.edit().clear().apply();
    }
}

/*
 * App details kept as strings for the page. There are setters only, so the values leave this
 * object only by serializing its fields.
 */
package com.solvano.common.res.web.module;

/**
 * 返回给网页的 App 信息
 */
public class BridgeAppBean {

    private String statusBar;
    private String versionCode;
    private String versionName;

    public void setStatusBar(String statusBar) {
        this.statusBar = statusBar;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }
}

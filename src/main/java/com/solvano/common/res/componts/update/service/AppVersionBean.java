/*
 * Version data filled from JSON by Gson. versionCode and content have getters only, so they come
 * from deserialization. address can also be set in code.
 */
package com.solvano.common.res.componts.update.service;

/**
 * 版本信息：versionCode（数字文本）、address（安装包地址）、content（更新说明）
 */
public class AppVersionBean {
    private String versionCode;
    private String address;
    private String content;

    public String getVersionCode() {
        return versionCode;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getContent() {
        return content;
    }
}

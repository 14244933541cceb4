/*
 * Holds the user returned after registration or phone binding; it matches the login type but has
 * no uuid field, so none can be read.
 */
package com.solvano.module.login.model;

/**
 * 第三方登录注册或绑定手机号后返回的用户信息
 */
public class RegisterBean {

    private String id;
    private String mobile;
    private String name;
    private String img;

    public String getId() {
        return id;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }
}

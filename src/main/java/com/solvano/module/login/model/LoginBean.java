/*
 * Holds the user returned after login, read-only: id, uuid, mobile, name and img, all as strings,
 * so the id is never parsed here.
 */
package com.solvano.module.login.model;

/**
 * 登录返回的用户信息(密码、验证码、第三方登录)
 */
public class LoginBean {

    private String id;
    private String uuid;
    private String mobile;
    private String name;
    private String img;

    public String getId() {
        return id;
    }

    public String getUuid() {
        return uuid;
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

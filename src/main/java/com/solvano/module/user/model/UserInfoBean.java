/*
 * Holds the user-centre profile read from JSON by Gson; the fields have no setters, so each value
 * comes from the JSON and is only read back through its getter.
 */
package com.solvano.module.user.model;

/**
 * 用户中心信息, the summary that getUserInfo.do returns for the 我的 tab (Gson).
 */
public class UserInfoBean {

    private String uuid;
    private String name;
    private String headImageUrl;
    private String postName;
    /**
     * As a primitive int, this reads 0 when the JSON has no workingYear; the missing strings read
     * null.
     */
    private int workingYear;
    private String provinceName;
    private String cityName;
    private String phone;
    private String email;

    public String getUuid() {
        return uuid;
    }

    public String getName() {
        return name;
    }

    public String getHeadImageUrl() {
        return headImageUrl;
    }

    public String getPostName() {
        return postName;
    }

    public int getWorkingYear() {
        return workingYear;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public String getPhone() {
        return phone;
    }

    public String getEmail() {
        return email;
    }
}

/*
 * User details for the page: id, name, image, phone and token as strings, and curTime as a long.
 * There are setters only, so the values are read by serializing the fields, and setter names keep
 * the lowercase letter after "set".
 */
package com.solvano.common.res.web.module;

/**
 * 返回给网页的用户信息
 */
public class BridgeUserBean {

    private String uId;
    private String uName;
    private String uImg;
    private String uPhone;
    private String uToken;
    private long curTime;

    public void setuId(String uId) {
        this.uId = uId;
    }

    public void setuName(String uName) {
        this.uName = uName;
    }

    public void setuImg(String uImg) {
        this.uImg = uImg;
    }

    public void setuPhone(String uPhone) {
        this.uPhone = uPhone;
    }

    public void setuToken(String uToken) {
        this.uToken = uToken;
    }

    public void setCurTime(long curTime) {
        this.curTime = curTime;
    }
}

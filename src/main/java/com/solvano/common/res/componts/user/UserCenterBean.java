/*
 * Event payload carrying one open flag, fixed in the constructor.
 */
package com.solvano.common.res.componts.user;

/**
 * 打开/关闭用户中心的事件数据
 */
public class UserCenterBean {

    private boolean open;

    public UserCenterBean(boolean open) {
        this.open = open;
    }
}

/*
 * One user in the avatar stack, with an id and an avatar image address, both read-only.
 */
package com.solvano.common.res.componts.model;

/**
 * 头像叠加组件中的用户：id 和头像
 */
public class TaskUserBean {
    private String id;
    private String img;

    public String getId() {
        return id;
    }

    public String getImg() {
        return img;
    }
}

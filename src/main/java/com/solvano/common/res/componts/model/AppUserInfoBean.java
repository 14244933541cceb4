package com.solvano.common.res.componts.model;

/**
 * 事件载体：用户信息有变化
 */
public class AppUserInfoBean {
}

package com.solvano.common.res.componts.user;

/**
 * 通知用户属性更新事件
 */
public class UserNotifyBean {
}

/*
 * Posts events through EventUtils for other components to react to. Opening and closing the user
 * center send a UserCenterBean carrying true or false, and the refresh notice sends an empty
 * UserNotifyBean, so listeners tell the requests apart by payload type and flag.
 */
package com.solvano.common.res.componts.user;

import com.solvano.common.res.event.Event;
import com.solvano.common.res.event.EventUtils;

/**
 * 用户信息
 */
public class UserCenterUtils {

    /**
     * 打开用户中心
     */
    public static void openUserCenter() {
        Event<UserCenterBean> event = new Event<>();
        event.setData(new UserCenterBean(true));
        EventUtils.sendEvent(event);
    }

    /**
     * 关闭用户中心
     */
    public static void closeUserCenter() {
        Event<UserCenterBean> event = new Event<>();
        event.setData(new UserCenterBean(false));
        EventUtils.sendEvent(event);
    }

    /**
     * 通知刷新用户信息
     */
    public static void notiyUserInfo() {
        Event<UserNotifyBean> event = new Event<>();
        event.setData(new UserNotifyBean());
        EventUtils.sendEvent(event);
    }
}

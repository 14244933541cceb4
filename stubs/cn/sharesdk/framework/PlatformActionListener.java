/*
 * Stand-in for ShareSDK (MobSDK's own repository, not reachable here): told how a platform action
 * (sign-in via showUser, share) ended.
 */
package cn.sharesdk.framework;

import java.util.HashMap;

public interface PlatformActionListener {

    void onComplete(Platform platform, int action, HashMap<String, Object> res);

    void onError(Platform platform, int action, Throwable throwable);

    void onCancel(Platform platform, int action);
}

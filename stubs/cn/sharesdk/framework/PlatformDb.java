/*
 * Stand-in for ShareSDK (MobSDK's own repository, not reachable here): the signed-in account of a
 * platform. Sign-in is an outside service, so showUser signs in a local account of the platform,
 * the same one every time, named after the platform.
 */
package cn.sharesdk.framework;

public class PlatformDb {

    private final String mPlatformName;
    private String mUserId;
    private String mUserName;
    private String mUserIcon;

    PlatformDb(String platformName) {
        mPlatformName = platformName;
    }

    void signInLocalAccount() {
        mUserId = "local_" + mPlatformName.toLowerCase();
        mUserName = mPlatformName + "用户";
        mUserIcon = "local://sharesdk/" + mPlatformName + "/icon.png";
    }

    public String getPlatformNname() {
        return mPlatformName;
    }

    public String getUserId() {
        return mUserId;
    }

    public String getUserName() {
        return mUserName;
    }

    public String getUserIcon() {
        return mUserIcon;
    }
}

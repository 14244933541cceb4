/*
 * Stand-in for ShareSDK (MobSDK's own repository, not reachable here). Sign-in and sharing are
 * outside services, so this plain stand-in lets the app's code run: showUser signs in the
 * platform's local account (see PlatformDb) and share logs what would be shared; both complete
 * at once through the PlatformActionListener.
 */
package cn.sharesdk.framework;

import android.util.Log;

import java.util.HashMap;

public abstract class Platform {

    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;

    private final String mName;
    private final PlatformDb mDb;
    private PlatformActionListener mListener;

    protected Platform(String name) {
        mName = name;
        mDb = new PlatformDb(name);
    }

    public PlatformDb getDb() {
        return mDb;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        mListener = listener;
    }

    /** Signs in the local account of this platform; account null means the current one. */
    public void showUser(String account) {
        mDb.signInLocalAccount();
        HashMap<String, Object> user = new HashMap<>();
        user.put("userId", mDb.getUserId());
        user.put("userName", mDb.getUserName());
        user.put("userIcon", mDb.getUserIcon());
        if (mListener != null) {
            mListener.onComplete(this, ACTION_USER_INFOR, user);
        }
    }

    public void share(ShareParams params) {
        Log.i("ShareSDK", "share to " + mName + ": " + params.mParams);
        if (mListener != null) {
            mListener.onComplete(this, ACTION_SHARE, new HashMap<String, Object>());
        }
    }

    /** What to share. */
    public static class ShareParams {

        final HashMap<String, Object> mParams = new HashMap<>();

        public void setShareType(int shareType) {
            mParams.put("shareType", shareType);
        }

        public void setTitle(String title) {
            mParams.put("title", title);
        }

        public void setText(String text) {
            mParams.put("text", text);
        }

        public void setUrl(String url) {
            mParams.put("url", url);
        }

        public void setTitleUrl(String titleUrl) {
            mParams.put("titleUrl", titleUrl);
        }

        public void setImageUrl(String imageUrl) {
            mParams.put("imageUrl", imageUrl);
        }

        public void setWxUserName(String wxUserName) {
            mParams.put("wxUserName", wxUserName);
        }

        public void setWxPath(String wxPath) {
            mParams.put("wxPath", wxPath);
        }

        public void setWxMiniProgramType(int wxMiniProgramType) {
            mParams.put("wxMiniProgramType", wxMiniProgramType);
        }
    }
}

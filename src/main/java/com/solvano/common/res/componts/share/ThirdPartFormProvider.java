/*
 * Fetches the authorized user's profile from a ShareSDK platform for third-party login.
 * getPartFormData shows a progress dialog, asks the platform for the user, and relays the
 * platform's success, error or cancel callback to a Handler as a message. On success the
 * platform's PlatformDb becomes a map of avatar, nickname, openId and a type label, which is given
 * to the caller's listener. Each call replaces the stored context, listener and handler, so
 * overlapping calls share the latest ones.
 */
package com.solvano.common.res.componts.share;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.solvano.common.res.utils.ToastUtils;
import com.solvano.common.res.widget.dialog.LProgressDialog;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * @desc 第三方登录
 */
public class ThirdPartFormProvider {
    /**
     * Message codes passed from the platform callbacks to PartHandler.
     */
    private static final int MSG_ERROR = -1;
    private static final int MSG_SUCCESS = 0;
    private static final int MSG_CANCEL = 1;
    private static final int MSG_START = 2;
    private WeakReference<Context> mContextWeakReference;
    private OnPlatformListener mPlatformListener;
    private PartHandler mHandler;

    public interface OnPlatformListener {
        void getPlatformData(Map<String, Object> map);
    }

    /**
     * Created in getPartFormData on the calling thread, so it is bound to that thread's Looper.
     * Whatever thread the platform reports on, the dialog and toast work happens on the calling
     * thread.
     */
    private class PartHandler extends Handler {
        private LProgressDialog mProgressDialog;

        PartHandler() {
            mProgressDialog = new LProgressDialog(mContextWeakReference.get());
            mProgressDialog.setMsg("正在获取授权信息");
        }

        @Override
        public void handleMessage(Message msg) {
            Context context = mContextWeakReference.get();
            switch (msg.what) {
                case MSG_ERROR:
                    mProgressDialog.dismiss();
                    ToastUtils.showMessage(context, "授权失败");
                    break;
                case MSG_SUCCESS:
                    mProgressDialog.dismiss();
                    // Success messages carry the PlatformDb taken from the platform in onComplete.
                    PlatformDb db = (PlatformDb) msg.obj;//获取用户资源
                    ToastUtils.showMessage(context, "授权成功");
                    dealPlatData(db);
                    break;
                case MSG_CANCEL:
                    mProgressDialog.dismiss();
                    ToastUtils.showMessage(context, "授权取消");
                    break;
                case MSG_START:
                    mProgressDialog.show();
                    break;
            }
        }
    }

    public void getPartFormData(Context context, String part, OnPlatformListener platformListener) {
        mContextWeakReference = new WeakReference<>(context);
        this.mPlatformListener = platformListener;
        mHandler = new PartHandler();
        Message message = Message.obtain();
        // The start message is queued before the request begins, so the dialog's show is handled
        // ahead of any result's dismiss on the same queue.
        message.what = MSG_START;
        mHandler.sendMessage(message);
        Platform platform = ShareSDK.getPlatform(part);
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform1, int i, HashMap<String, Object> hashMap) {
                Message message = Message.obtain();
                message.what = MSG_SUCCESS;
                message.obj = platform1.getDb();
                mHandler.sendMessage(message);
            }

            @Override
            public void onError(Platform platform1, int i, Throwable throwable) {
                Message message = Message.obtain();
                message.what = MSG_ERROR;
                message.obj = throwable.getMessage();
                mHandler.sendMessage(message);
            }

            @Override
            public void onCancel(Platform platform1, int i) {
                Message message = Message.obtain();
                message.what = MSG_CANCEL;
                mHandler.sendMessage(message);
            }
        });
        // Starts the user lookup with the listener already in place. Its outcome arrives only
        // through that listener.
        platform.showUser(null);

    }

    /**
     * 正常情况下接口应该返回以下数据
     *
     * @param db
     */
    private void dealPlatData(PlatformDb db) {
        Map<String, Object> map = new HashMap<>();
        map.put("headImg", db.getUserIcon()); //获取用户头像
        map.put("nickname", db.getUserName());   //获取用户昵称
        map.put("openId", db.getUserId());//获取用户openId

        // Only Wechat.NAME yields type wechat; every other platform name yields weibo.
        if (db.getPlatformNname().equals(Wechat.NAME)) {
            //微信登录
            map.put("type", "wechat");
        } else {
            //微博登录
            map.put("type", "weibo");
        }
        // Without a listener the map is built and then dropped.
        if (mPlatformListener != null) {
            mPlatformListener.getPlatformData(map);
        }
    }
}

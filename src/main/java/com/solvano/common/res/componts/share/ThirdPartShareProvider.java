/*
 * Turns a ShareBean into ShareSDK share parameters, sends them to the chosen platform and reports
 * the outcome. showShare registers this object as the platform's listener. onComplete, onError and
 * onCancel only post messages to a ShareHandler, which dismisses the progress dialog and calls the
 * OnPlatShareListener on the thread that called showShare. showShare must run before any callback
 * can fire, since the callbacks use the handler it creates.
 */
package com.solvano.common.res.componts.share;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.solvano.common.res.componts.model.ShareBean;
import com.solvano.common.res.widget.dialog.LProgressDialog;

import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 *@desc 第三方分享提供
 */
public class ThirdPartShareProvider implements ThirdPartActionListener {
    /**
     * Replaced on each showShare call, so callbacks always post to the latest handler and dialog.
     */
    private ShareHandler mHandler;
    /**
     * Message codes from the platform callbacks to ShareHandler. They are separate from the share
     * types below.
     */
    private final static int SHARE_CANCEL = 1;
    private final static int SHARE_SUCCESS = 0;
    private final static int SHARE_START = 2;
    private final static int SHARE_ERROR = -1;
    //类型
    public static final int TYPE_IMAGE = 2; //纯图片分享
    public static final int TYPE_WEBPAGE = 4; //网页 + 详情说明 + 网络连接
    public static final int TYPE_WXMINIPROGRAM = 11; //微信小程序
    //平台
    public static final String PLATFORM_WEIBO = SinaWeibo.NAME;
    public static final String PLATFORM_QQ = QQ.NAME;
    public static final String PLATFORM_WECHAT = Wechat.NAME;
    public static final String PLATFORM_WECHATMOMENTS = WechatMoments.NAME;
    public static final String PLATFORM_QZONE = QZone.NAME;

    /**
     * 注：本方法需要在主线程中调用
     *
     * @param context
     * @param shareBean
     */
    public void showShare(Context context, ShareBean shareBean) {
        // The handler binds to the calling thread's Looper. That is why this must run on the main
        // thread, where the dialog can be shown.
        mHandler = new ShareHandler(context);
        Message msg = Message.obtain();
        msg.what = SHARE_START;
        // Queued before the share starts, so the dialog is shown before any result message
        // dismisses it.
        mHandler.sendMessage(msg);
        Platform.ShareParams sp = new Platform.ShareParams();
        String platform = shareBean.getSharePlatform();
        int shareType = shareBean.getShareType();
        // The bean's type is set first and may be overridden to TYPE_WXMINIPROGRAM below.
        sp.setShareType(shareType);
        //纯图片分享只设置图片，其他类型单独设置
        if (shareType == TYPE_IMAGE) {
            sp.setImageUrl(shareBean.getImgUrl());
        } else {//不是纯图片分享
            sp.setTitle(shareBean.getTitle());
            sp.setText(shareBean.getDes());
            sp.setUrl(shareBean.getLink());
            sp.setTitleUrl(shareBean.getLink()); // 标题的超链
            //分享图层 注意这里需要Url,不是imageUrl
            sp.setImageUrl(shareBean.getUrl());
        }
        //针对W信的配置,微信在分享中做了特殊处理
        ShareBean.WxMiniProgramBean wxMiniProgram = shareBean.getWxMiniProgram();
        //如果带有参数，则确定是微信分享
        if (shareType != TYPE_IMAGE && wxMiniProgram != null
                && platform.equals(PLATFORM_WECHAT)) {
            // Reached only for a non-image share to Wechat with a mini program attached; the same
            // bean sent to WechatMoments stays a webpage share. The app id is passed as the Wx
            // user name and the page as the path.
            sp.setShareType(TYPE_WXMINIPROGRAM);
            sp.setWxUserName(wxMiniProgram.getAppId());
            sp.setWxPath(wxMiniProgram.getPage());
            sp.setWxMiniProgramType(0); //正式版
        }
        Platform sharePlatform = ShareSDK.getPlatform(platform);
        // This provider receives the platform's callbacks and relays them through mHandler.
        sharePlatform.setPlatformActionListener(this);
        sharePlatform.share(sp);
    }


    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        Message msg = Message.obtain();
        msg.what = SHARE_SUCCESS;
        mHandler.sendMessage(msg);
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        Message msg = Message.obtain();
        msg.what = SHARE_ERROR;
        // The error text travels in obj and is appended to the failure message.
        msg.obj = throwable.getMessage();
        mHandler.sendMessage(msg);
    }

    @Override
    public void onCancel(Platform platform, int i) {
        Message msg = Message.obtain();
        msg.what = SHARE_CANCEL;
        mHandler.sendMessage(msg);
    }

    @SuppressLint("HandlerLeak")
    private class ShareHandler extends Handler {
        private LProgressDialog mProgressDialog;
        private final WeakReference<Context> mWeakReference;

        private ShareHandler(Context context) {
            mWeakReference = new WeakReference<>(context);
            //初始化
            mProgressDialog = new LProgressDialog(mWeakReference.get());
            mProgressDialog.setMsg("努力加载中...");
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SHARE_ERROR:
                    setProgressDialog(mProgressDialog, false);
                    setShareResult(false, "分享失败" + msg.obj);
                    break;
                case SHARE_SUCCESS:
                    setProgressDialog(mProgressDialog, false);
                    setShareResult(true, "分享成功");
                    break;
                case SHARE_CANCEL:
                    setProgressDialog(mProgressDialog, false);
                    setShareResult(false, "分享取消");
                    break;
                case SHARE_START:
                    setProgressDialog(mProgressDialog, true);
                    break;
            }
        }
    }

    /**
     * Shows the dialog on start and dismisses it on every outcome. A null dialog is ignored.
     */
    private void setProgressDialog(LProgressDialog progressDialog, boolean isStart) {
        if (progressDialog == null) {
            return;
        }
        if (isStart) {
            progressDialog.show();
        } else {
            progressDialog.dismiss();
        }
    }

    /**
     * The listener is read when the message is handled, not when the share starts, so it may be
     * set right after showShare.
     */
    private void setShareResult(boolean isSuccess, String msg) {
        if (mShareListener != null) mShareListener.shareResult(isSuccess, msg);
    }

    public interface OnPlatShareListener {
        void shareResult(boolean isSuccess, String msg);
    }

    private OnPlatShareListener mShareListener;

    public void setOnPlatShareListener(OnPlatShareListener shareListener) {
        this.mShareListener = shareListener;
    }

}

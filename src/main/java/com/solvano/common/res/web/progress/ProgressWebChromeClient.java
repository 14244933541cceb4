/*
 * Drives an HProgressBar from WebView load progress and passes page titles on to a BridgeWebView's
 * title listener. Below 80 the bar follows the progress value directly. The first report at or
 * above 80 starts a 3000 ms run to 100, then a 1000 ms fade, and finally hides the bar. The
 * isContinue flag, set here and cleared in the end listener, makes later reports during that run
 * return early. Geolocation prompts are answered by granting access to the asking origin.
 */
package com.solvano.common.res.web.progress;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.solvano.common.res.web.bridge.BridgeWebView;
import com.solvano.common.res.widget.progressbar.HProgressBar;

public class ProgressWebChromeClient extends WebChromeClient {
    private HProgressBar mProgressBar;
    private Context mContext;
    private final static int DEF = 95;

    public ProgressWebChromeClient(Context context, HProgressBar progressBar) {
        mProgressBar = progressBar;
        mContext = context;
    }

    //重写这个方法，实时变更进度
    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // A bar hidden after an earlier load's fade is shown again when new progress arrives.
        if (View.INVISIBLE == mProgressBar.getVisibility()) {
            mProgressBar.setVisibility(View.VISIBLE);
        }
        // For example, reports of 30 and 60 set the bar directly. A report of 85 starts the timed
        // run, and a later report of 100 returns early. Once the run ends the flag resets, so the
        // next page load animates again.
        if (newProgress >= 80){          //开启缓冲
            if (isContinue){      //非首次
                return;
            }
            mProgressBar.setCurProgress(100, 3000, new HProgressBar.OnEndListener() {
                @Override
                public void onEnd() {
                    mProgressBar.setNormalProgress(100);
                    hideProgressWithAnim();
                    isContinue = false;
                }
            });
            isContinue = true;
        } else {
            mProgressBar.setNormalProgress(newProgress);
        }
    }

    /**
     * True from the start of the timed run until its end listener fires.
     */
    private boolean isContinue = false; //是否是首次达到80


    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        super.onGeolocationPermissionsShowPrompt(origin, callback);
        // Grants the origin access without retaining it, so each later request prompts again.
        callback.invoke(origin, true, false);
    }

    private void hideProgressWithAnim() {
        AnimationSet mAnimationSet = getDismissAnim(mContext);
        mAnimationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // INVISIBLE keeps the bar's layout space, and it matches the visibility check in
                // onProgressChanged.
                mProgressBar.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mProgressBar.startAnimation(mAnimationSet);
    }


    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        // Empty titles and titles containing "undefined" are dropped. Only a BridgeWebView that
        // has a listener set gets the title, read from its field directly.
        if (!TextUtils.isEmpty(title) && !title.contains("undefined")) {
            if (view instanceof BridgeWebView) {
                BridgeWebView mWebView = (BridgeWebView) view;
                if (mWebView.mTitleChangeListener != null) {
                    mWebView.mTitleChangeListener.titleChange(title);
                }
            }
        }
    }


    /**
     * @return 加载完隐藏进度条的动画
     */
    private AnimationSet getDismissAnim(Context context) {
        AnimationSet set = new AnimationSet(context, null);
        AlphaAnimation animation = new AlphaAnimation(1, 0);
        animation.setDuration(1000);
        set.addAnimation(animation);
        return set;
    }

}

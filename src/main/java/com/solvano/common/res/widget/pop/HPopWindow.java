/*
 * Builds a focusable PopupWindow sized to its content and lowers the alpha of the hosting
 * Activity's window while it is shown. PopupWindowBuilder stores the view and alpha on a private
 * instance, and create calls build. build must run before showAsDropDown, because build is where
 * the PopupWindow is made. The dismiss listener set in build puts the window alpha back to 1.
 */
package com.solvano.common.res.widget.pop;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * PopupWindow 封装: 显示时按 bgDarkAlpha 调暗所在 Activity 的背景, 关闭时恢复
 */
public class HPopWindow {

    private Context mContext;
    private View mContentView;
    /**
     * 1 means no dimming; e.g. 0.5 makes the whole Activity window half transparent while the
     * popup is up.
     */
    private float mBgDarkAlpha = 1f;
    private PopupWindow mPopupWindow;

    private HPopWindow(Context context) {
        mContext = context;
    }

    private HPopWindow build() {
        // The last argument makes the popup focusable, so it receives key events such as back.
        mPopupWindow = new PopupWindow(mContentView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // 有背景时点击外部才会关闭
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1f);
            }
        });
        return this;
    }

    public void showAsDropDown(View anchor, int xOff, int yOff) {
        mPopupWindow.showAsDropDown(anchor, xOff, yOff);
        setWindowAlpha(mBgDarkAlpha);
    }

    private void setWindowAlpha(float alpha) {
        // With a non-Activity context there is no window to change, so showing and dismissing
        // leave the screen as it is.
        if (mContext instanceof Activity) {
            Window window = ((Activity) mContext).getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.alpha = alpha;
            window.setAttributes(params);
        }
    }

    public static class PopupWindowBuilder {

        private final HPopWindow mPopWindow;

        public PopupWindowBuilder(Context context) {
            mPopWindow = new HPopWindow(context);
        }

        public PopupWindowBuilder setView(View view) {
            mPopWindow.mContentView = view;
            return this;
        }

        public PopupWindowBuilder setBgDarkAlpha(float alpha) {
            mPopWindow.mBgDarkAlpha = alpha;
            return this;
        }

        public HPopWindow create() {
            // Each create call builds a fresh PopupWindow on the same instance and returns it.
            return mPopWindow.build();
        }
    }
}

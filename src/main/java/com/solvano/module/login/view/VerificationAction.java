package com.solvano.module.login.view;

import android.support.annotation.ColorRes;

public interface VerificationAction {
    /**
     * 设置验证码监听回调
     *
     * @param listener
     */
    void setOnVerificationCodeChangedListener(OnVerificationCodeChangedListener listener);

    /**
     * 设置编辑框的位数
     *
     * @param num
     */
    void setFigures(int num);

    /**
     * 设置每个编辑框之间的宽度间隔
     *
     * @param p
     */
    void setVerCodeMargin(int p);

    /**
     * 设置编辑框底部线的高度
     *
     * @param h
     */
    void setBottomLineHeight(int h);

    /**
     * 设置已输入状态下的边框样式
     * @param resId
     */
    void setBottomSelectedColor(@ColorRes int resId);

    /**设置输入完成后的边框样式
     * @param resId
     */
    void setBottomNormalColor(@ColorRes int resId);

    /**
     * 设置选中编辑框的背景色
     *
     * @param color                      颜色ID
     */

    void setSelectedBackgroundColor(@ColorRes int color);

    /**
     * Receives each text change and, separately, the finished code.
     */
    interface OnVerificationCodeChangedListener {
        void onVerCodeChanged(CharSequence s, int start, int before, int count);

        void onInputCompleted(CharSequence s);
    }
}

/*
 * Horizontal input row built in code: left text, left icon, a weighted EditText, right icon and
 * right text, in that order. The four side views start hidden. Each setter fills one of them and
 * makes it visible, and none of them hides it again. getLeftIcon and getRightIcon return the views
 * even while they are hidden.
 */
package com.solvano.common.res.widget.edittext;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 输入行: 左侧文字或图标, 中间输入框, 右侧图标或文字; 左右部件默认隐藏, 设置后显示
 */
public class LEditText extends LinearLayout {

    private TextView mTvLeft;
    private ImageView mIvLeft;
    private EditText mEditText;
    private ImageView mIvRight;
    private TextView mTvRight;

    public LEditText(Context context) {
        super(context);
        init(context);
    }

    public LEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Both constructors call this, so the child order and default visibility are the same whether
     * the view comes from code or from XML. XML attributes are not read.
     */
    private void init(Context context) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Icons are a fixed 24 dp square, and spacing is 8 dp. At density 2.75, 24 dp gives 66 px.
        int iconSize = dp2px(24);
        int space = dp2px(8);

        mTvLeft = new TextView(context);
        mTvLeft.setTextColor(Color.parseColor("#333333"));
        mTvLeft.setTextSize(16);
        mTvLeft.setPadding(0, 0, space, 0);
        addView(mTvLeft, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        mIvLeft = new ImageView(context);
        addView(mIvLeft, new LayoutParams(iconSize, iconSize));

        mEditText = new EditText(context);
        mEditText.setTextSize(16);
        mEditText.setSingleLine(true);
        // A null background removes the default EditText underline and its padding. The padding is
        // then set explicitly below.
        mEditText.setBackground(null);
        mEditText.setPadding(space, space, space, space);
        // Width 0 with weight 1 gives the EditText all the width the visible side views leave
        // free.
        addView(mEditText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        mIvRight = new ImageView(context);
        addView(mIvRight, new LayoutParams(iconSize, iconSize));

        mTvRight = new TextView(context);
        mTvRight.setTextColor(Color.parseColor("#1AAD73"));
        mTvRight.setTextSize(14);
        mTvRight.setPadding(space, 0, 0, 0);
        addView(mTvRight, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        // A GONE side view takes no space, so the EditText grows when it is hidden.
        mTvLeft.setVisibility(GONE);
        mIvLeft.setVisibility(GONE);
        mIvRight.setVisibility(GONE);
        mTvRight.setVisibility(GONE);
    }

    public EditText getEditText() {
        return mEditText;
    }

    public void setEditTextHint(String hint) {
        mEditText.setHint(hint);
    }

    public void setLeftText(String text) {
        mTvLeft.setText(text);
        mTvLeft.setVisibility(VISIBLE);
    }

    public ImageView getLeftIcon() {
        return mIvLeft;
    }

    public ImageView getRightIcon() {
        return mIvRight;
    }

    /**
     * Passing a null listener shows the icon without a click action.
     */
    public void setLeftIconRes(int resId, View.OnClickListener listener) {
        mIvLeft.setImageResource(resId);
        mIvLeft.setOnClickListener(listener);
        mIvLeft.setVisibility(VISIBLE);
    }

    public void setRightIconRes(int resId, View.OnClickListener listener) {
        mIvRight.setImageResource(resId);
        mIvRight.setOnClickListener(listener);
        mIvRight.setVisibility(VISIBLE);
    }

    public void setRightText(String text, View.OnClickListener listener) {
        mTvRight.setText(text);
        mTvRight.setOnClickListener(listener);
        mTvRight.setVisibility(VISIBLE);
    }

    private int dp2px(float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel. For example, 8 dp at density
        // 2.75 is 22.0, which gives 22.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }
}

/*
 * Composes a title bar from an inflated layout with left, center and right areas plus a bottom
 * divider. Each constructor stores the context and calls init, which inflates the layout into this
 * view and caches its children. Every setter and getter then works on those cached views, so none
 * may be used before init has run. The left and right sides can each show an image or a text, and
 * callers can replace the center and right containers with their own views.
 */
package com.solvano.common.res.widget.nav;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvano.common.res.R;

/**
 * 新版标题栏自定义组件
 */

public class ToolBarView extends FrameLayout {
    /**
     * Kept so init can inflate the layout with the same context the view was built with.
     */
    private Context mContext;
    private LinearLayout mLlLeft;
    private ImageView mIvLeft;
    private TextView mTvLeft;
    private LinearLayout mLlCenter;
    private TextView mTvTitle;
    private LinearLayout mLlRight;
    private ImageView mIvRight;
    private TextView mTvRight;
    private LinearLayout mLlToolbarNave;
    private LinearLayout mLlToolbar;
    private View mLine;

    public ToolBarView(@NonNull Context context) {
        // Delegates to the two-argument constructor, so init also runs exactly once on this path.
        this(context, null);
    }

    public ToolBarView(@NonNull Context context, @Nullable AttributeSet attrs,
                       @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    public ToolBarView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }


    private void init() {
        // Inflating with attachToRoot true adds the layout's views as children of this
        // FrameLayout, which is why the findViewById calls below find them on this view.
        LayoutInflater.from(mContext).inflate(R.layout.view_layout_toolbar, this, true);
        mLlToolbarNave = findViewById(R.id.ll_toolbar_nav);
        mLlToolbar = findViewById(R.id.ll_toolbar);
        mLlLeft = findViewById(R.id.ll_toolbar_left);//左侧容器
        mIvLeft = findViewById(R.id.iv_toolbar_left);//左侧图片
        mTvLeft = findViewById(R.id.tv_toolbar_left);//左侧展示文字
        mTvTitle = findViewById(R.id.tv_toolbar_center);//标题文字
        mLlCenter = findViewById(R.id.ll_toolbar_center);//中间容器
        mLlRight = findViewById(R.id.ll_toolbar_right);//右侧容器
        mIvRight = findViewById(R.id.iv_toolbar_right);//右侧图片
        mTvRight = findViewById(R.id.tv_toolbar_right);//右侧文字
        mLine = findViewById(R.id.view_toolbar_line);
    }

    /**
     * 设置标题栏中间标题文字的内容
     *
     * @param title
     */
    public void setToolBarTitle(String title) {
        mTvTitle.setText(title);
    }

    /**
     * 设置toolbar背景资源id
     */
    public void setToolBarRes(@DrawableRes int drawableId) {
        mLlToolbarNave.setBackgroundResource(drawableId);
    }

    /**
     * 设置toolbar标题文字的颜色
     *
     * @param color
     */
    public void setTitleColor(int color) {
        mTvTitle.setTextColor(color);
    }

    /**
     * 设置左侧为文字视图，传入文字内容
     *
     * @param leftText
     */
    public void setLeftText(String leftText) {
        // Switching to text always hides the left image and shows the text view, even when
        // leftText is null or empty; in that case the previous text stays in place.
        mIvLeft.setVisibility(View.GONE);
        mTvLeft.setVisibility(View.VISIBLE);
        if(!TextUtils.isEmpty(leftText)){
            mTvLeft.setText(leftText);
        }
    }

    /**
     * 设置左侧文字的颜色id
     *
     * @param color
     */
    public void setLeftTextColor(int color) {
        mTvLeft.setTextColor(color);
    }

    /**
     * 设置左侧文字的字体大小
     *
     * @param leftSize
     */
    public void setLeftTextSize(float leftSize) {
        // The size is read as dp, so 14 gives 14dp, whereas setRightTextSize reads its value as
        // pixels.
        mTvLeft.setTextSize(TypedValue.COMPLEX_UNIT_DIP, leftSize);
    }


    public void setLeftImgDrawable(@DrawableRes int resId) {
        // -1 hides the image. Any other id sets the drawable and makes the image visible again.
        if (resId == -1) {
            mIvLeft.setVisibility(View.GONE);
        } else {
            mIvLeft.setImageResource(resId);
            mIvLeft.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置整个toolbar背景
     */
    public void setToolBarBgColor(int color) {
        // Both the inner and the outer layout get the color, and on the outer one it replaces any
        // drawable set earlier through setToolBarRes.
        mLlToolbar.setBackgroundColor(color);
        mLlToolbarNave.setBackgroundColor(color);
    }

    /**
     * 设置右侧菜单内容为文字，文字内容通过传入的text决定
     *
     * @param text
     */
    public void setRightText(String text) {
        mTvRight.setVisibility(View.VISIBLE);
        // Concatenating with an empty string makes a null text display as the word null.
        mTvRight.setText("" + text);
    }

    /**
     * 设置右侧文字颜色id
     *
     * @param color
     */
    public void setRightTextColor(int color) {
        mTvRight.setTextColor(color);
    }

    /**
     * 设置右侧文字大小
     *
     * @param rightSizePx
     */
    public void setRightTextSize(float rightSizePx) {
        // The value is in pixels, not dp as on the left side: 42f is 42 physical pixels whatever
        // the screen density.
        mTvRight.setTextSize(TypedValue.COMPLEX_UNIT_PX, rightSizePx);
    }

    /**
     * Exposes the cached right text view so callers can style or hide it directly.
     */
    public TextView getRightTextView() {
        return mTvRight;
    }

    public void setRightImgDrawable(@DrawableRes int resId) {
        if (resId == -1) {
            mIvRight.setVisibility(View.GONE);
        } else {
            // As on the left side, a valid id also makes the image visible again.
            mIvRight.setImageResource(resId);
            mIvRight.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置右侧菜单视图,视图由外自定义
     *
     * @param view
     */
    public void setRightView(View view) {
        // Removing first means each call leaves exactly one caller view in the right container and
        // drops whatever it held before.
        mLlRight.removeAllViews();
        mLlRight.addView(view);
    }

    /**
     * 获取底部分割线
     *
     * @return 底部分割线View
     */
    public View getDivider() {
        return mLine;
    }

    /**
     * 设置中间布局区域的视图，视图由外部自定义决定
     *
     * @param view
     */
    public void setCenterView(View view) {
        // Applies the same replace-then-add rule as setRightView to the center container.
        mLlCenter.removeAllViews();
        mLlCenter.addView(view);
    }

    public ImageView getLeftImageView() {
        return mIvLeft;
    }

    public ImageView getRightImageView() {
        return mIvRight;
    }

    public LinearLayout getRightLayout() {
        return mLlRight;
    }

    /**
     * 设置左侧监听
     *
     * @param listener
     */
    public void setLeftOnClickListener(OnClickListener listener) {
        // The listener goes on the whole left container rather than on its image or text view.
        mLlLeft.setOnClickListener(listener);
    }

    /**
     * 设置右侧监听
     *
     * @param listener
     */
    public void setRightOnClickListener(OnClickListener listener) {
        // As on the left, it is bound to the container, so the container keeps this listener after
        // setRightView swaps its children.
        mLlRight.setOnClickListener(listener);
    }
}

/*
 * Lays out children left to right in rows, shifting each child after the first in a row back by
 * pileWidth so it overlaps its neighbour. It wraps to a new row, with verticalSpace between rows,
 * when the next child would not fit. onMeasure measures every visible child and sums row widths
 * and heights to size the view for non-EXACTLY specs, and onLayout then repeats the walk over
 * those measured sizes to place the children. Both skip GONE children. Children must carry
 * MarginLayoutParams, which the generateLayoutParams overrides supply.
 */
package com.solvano.common.res.widget.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import com.solvano.common.res.R;

public class PileLayout extends ViewGroup {

    /**
     * Gap in pixels added between rows; read from XML in initAttr, defaulting to 4dp.
     */
    protected float verticalSpace = 0;
    /**
     * Pixels by which each child is shifted back over the previous child in the same row; defaults
     * to 10dp.
     */
    protected float pileWidth = 0;

    public PileLayout(Context context) {
        this(context, null);
    }

    public PileLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PileLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initAttr(context, attrs);
    }

    private void initAttr(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.PileLayout);
        verticalSpace = array.getDimension(R.styleable.PileLayout_PileLayout_verticalSpace, dp2px(4));
        pileWidth = array.getDimension(R.styleable.PileLayout_PileLayout_pileWidth, dp2px(10));
        // recycle hands the TypedArray back to the framework, so it must not be read after this.
        array.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int childCount = getChildCount();
        // 记录当前行的总宽高
        int currentLineWidth = 0;
        int currentLineHeight = 0;
        // 记录总宽度和高度
        int totalWidth = 0;
        int totalHeight = 0;
        // 记录当前行的child个数
        int lineChildCount = 0;
        // 遍历child，使得每一行显示最多的child
        for (int i = 0; i < childCount; i++) {
            // 测量child
            View childView = getChildAt(i);
            // A GONE child takes no space, but if it is the last child the open row must still be
            // added to the totals here, because the end-of-loop step below is skipped.
            if (childView.getVisibility() == View.GONE) {
                if (i == childCount - 1) {
                    // 到了数组下标最大值了，所以要比较取较大值
                    totalHeight += currentLineHeight;
                    totalWidth = Math.max(totalWidth, currentLineWidth);
                }
                continue;
            }

            measureChildWithMargins(childView, widthMeasureSpec, 0, heightMeasureSpec, 0);

            MarginLayoutParams lp = (MarginLayoutParams) childView.getLayoutParams();
            int childWidth = childView.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = childView.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;

            // 如果叠加后超出可用宽度，则换行
            if (currentLineWidth + childWidth - (lineChildCount > 0 ? pileWidth : 0) > widthSize - getPaddingLeft() - getPaddingRight()) {
                // 取较大值
                totalWidth = Math.max(totalWidth, currentLineWidth);
                // Closing the previous row adds its height plus the row gap; the wrapping child
                // then starts the new row alone.
                totalHeight += currentLineHeight + verticalSpace;

                // 重置宽高，child个数
                currentLineWidth = childWidth;
                currentLineHeight = childHeight;
                // Reset to 0 and then incremented at the end of the loop, so the wrapping child
                // counts as the first of its row.
                lineChildCount = 0;
            } else {
                currentLineWidth = lineChildCount > 0 ? (int) (currentLineWidth + childWidth - pileWidth) : (currentLineWidth + childWidth);
                currentLineHeight = Math.max(currentLineHeight, childHeight);
            }

            // 到了数组下标最大值了，所以要比较取较大值
            if (i == childCount - 1) {
                totalWidth = Math.max(currentLineWidth, totalWidth);
                totalHeight += currentLineHeight;
            }

            lineChildCount++;
        }

        //如果是wrap_content设置为我们计算的值
        //否则：直接设置为`parent`的宽高
        setMeasuredDimension(
                widthMode == MeasureSpec.EXACTLY ? widthSize : totalWidth + getPaddingLeft() + getPaddingRight(),
                heightMode == MeasureSpec.EXACTLY ? heightSize : totalHeight + getPaddingTop() + getPaddingBottom()
        );
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // 当前宽度
        int currentWidth = r - l;
        // 当前行宽度
        int currentLineWidth = getPaddingLeft();
        // 当前行高度
        int currentLineHeight = 0;
        // child个数
        int lineChildCount = 0;
        // 当前高度
        int currentHeight = getPaddingTop();

        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);
            if (childView.getVisibility() == View.GONE) {
                continue;
            }

            MarginLayoutParams lp = (MarginLayoutParams) childView.getLayoutParams();
            int childWidth = lp.leftMargin + childView.getMeasuredWidth() + lp.rightMargin;
            int childHeight = lp.topMargin + childView.getMeasuredHeight() + lp.bottomMargin;

            // 如果需要换行
            if (currentLineWidth + childWidth + this.getPaddingRight() > currentWidth) {
                // 重置当前行的宽高
                currentLineWidth = getPaddingLeft();
                currentHeight += currentLineHeight + verticalSpace;
                currentLineHeight = 0;
                lineChildCount = 0;
            }

            //分别设置child的对应位置
            childView.layout(lp.leftMargin + currentLineWidth,
                    lp.topMargin + currentHeight,
                    lp.leftMargin + currentLineWidth + childView.getMeasuredWidth(),
                    lp.topMargin + currentHeight + childView.getMeasuredHeight());
            currentLineWidth += childWidth;
            currentLineHeight = Math.max(currentLineHeight, childHeight);
            // 向前叠加
            currentLineWidth = lineChildCount != childCount - 1 ? (int) (currentLineWidth - pileWidth) : currentLineWidth;
            lineChildCount++;
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Inflated children get margin-aware params, so the MarginLayoutParams casts in onMeasure
        // and onLayout succeed.
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    /**
     * Converts density-independent pixels to pixels using the current display metrics; the float
     * result is kept unrounded.
     */
    public float dp2px(float dpValue) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue,
                getResources().getDisplayMetrics());
    }

}

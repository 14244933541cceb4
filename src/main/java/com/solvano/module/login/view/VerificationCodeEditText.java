/*
 * Turns a numeric EditText into a row of code cells. init hides the stock background and cursor,
 * caps input with a length filter, and adds a watcher that redraws and reports changes. onDraw
 * lays out the cells from the current text. The VerificationAction setters change the count,
 * spacing or colours, then invalidate so the next draw uses them.
 */
package com.solvano.module.login.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.inputmethod.InputMethodManager;

/**
 * 验证码输入框: 把输入画成一排格子(默认 6 位), 输满位数时回调 onInputCompleted
 */
public class VerificationCodeEditText extends AppCompatEditText implements VerificationAction {

    //默认位数
    private static final int DEFAULT_FIGURES = 6;

    private int mFigures = DEFAULT_FIGURES;
    //格子之间的间隔
    private int mVerCodeMargin;
    //底部线的高度
    private int mBottomLineHeight;
    //已输入格子的底线颜色
    private int mBottomSelectedColor = Color.parseColor("#1AAD73");
    //未输入格子的底线颜色
    private int mBottomNormalColor = Color.parseColor("#CCCCCC");
    //当前输入格子的背景色
    private int mSelectedBackgroundColor = Color.parseColor("#EEEEEE");

    private OnVerificationCodeChangedListener mListener;
    /**
     * One paint is reused for backgrounds, underlines and digits, so its colour is reset before
     * every draw call in the loop.
     */
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public VerificationCodeEditText(Context context) {
        super(context);
        init();
    }

    public VerificationCodeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VerificationCodeEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Margin and line height are given in dp and cast to whole pixels; at density 2.75, 8 dp
        // becomes 22 px and 2 dp becomes 5 px.
        float density = getResources().getDisplayMetrics().density;
        mVerCodeMargin = (int) (8 * density);
        mBottomLineHeight = (int) (2 * density);
        // Without this, the stock EditText background would draw under the cells, and a cursor
        // would sit at the end of the hidden text.
        setBackground(null);
        setCursorVisible(false);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(mFigures)});
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                invalidate();
                if (mListener != null) {
                    mListener.onVerCodeChanged(s, start, before, count);
                    // The length filter keeps the text at most mFigures long, so reaching exactly
                    // mFigures means full; this fires on every change that leaves the text full,
                    // not only the first.
                    if (s.length() == mFigures) {
                        mListener.onInputCompleted(s);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * super.onDraw is not called, so the normal text rendering is replaced entirely by the cells
     * drawn here.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float bottom = getHeight() - getPaddingBottom();
        // Content width minus the gaps, shared equally; with 300 px of content, a 22 px margin and
        // 6 cells, each cell is (300 - 110) / 6 ≈ 31.7 px.
        float width = (getWidth() - getPaddingLeft() - getPaddingRight() - mVerCodeMargin * (mFigures - 1)) / (float) mFigures;
        CharSequence text = getText();
        int length = text == null ? 0 : text.length();

        mPaint.setTextSize(getTextSize());
        mPaint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics metrics = mPaint.getFontMetrics();
        // Centres digits vertically; ascent is negative, so with top 0, bottom 100, ascent -40 and
        // descent 10 the baseline is 50 + 15 = 65.
        float baseline = (top + bottom) / 2 - (metrics.ascent + metrics.descent) / 2;

        for (int i = 0; i < mFigures; i++) {
            float right = left + width;
            // Only the cell right after the last typed digit gets the highlight, so a full code
            // shows none.
            if (i == length) {
                mPaint.setColor(mSelectedBackgroundColor);
                canvas.drawRect(left, top, right, bottom, mPaint);
            }
            mPaint.setColor(i < length ? mBottomSelectedColor : mBottomNormalColor);
            canvas.drawRect(left, bottom - mBottomLineHeight, right, bottom, mPaint);
            if (i < length) {
                mPaint.setColor(getCurrentTextColor());
                canvas.drawText(String.valueOf(text.charAt(i)), left + width / 2, baseline, mPaint);
            }
            left = right + mVerCodeMargin;
        }
    }

    @Override
    public void setOnVerificationCodeChangedListener(OnVerificationCodeChangedListener listener) {
        mListener = listener;
    }

    /**
     * The new filter limits later input only; text already longer than num is kept, though the
     * loop draws at most num cells.
     */
    @Override
    public void setFigures(int num) {
        mFigures = num;
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(num)});
        invalidate();
    }

    @Override
    public void setVerCodeMargin(int p) {
        mVerCodeMargin = p;
        invalidate();
    }

    @Override
    public void setBottomLineHeight(int h) {
        mBottomLineHeight = h;
        invalidate();
    }

    /**
     * These colour setters take a colour resource id and resolve it at once, unlike the defaults,
     * which are colour ints parsed from hex.
     */
    @Override
    public void setBottomSelectedColor(@ColorRes int resId) {
        mBottomSelectedColor = ContextCompat.getColor(getContext(), resId);
        invalidate();
    }

    @Override
    public void setBottomNormalColor(@ColorRes int resId) {
        mBottomNormalColor = ContextCompat.getColor(getContext(), resId);
        invalidate();
    }

    @Override
    public void setSelectedBackgroundColor(@ColorRes int color) {
        mSelectedBackgroundColor = ContextCompat.getColor(getContext(), color);
        invalidate();
    }

    /**
     * 显示软键盘
     */
    public void showKeyBoard(Context context) {
        // Focus is requested first so the soft keyboard attaches to this view.
        requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * 隐藏软键盘
     */
    public void hideKeyBoard(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindowToken(), 0);
        }
    }
}

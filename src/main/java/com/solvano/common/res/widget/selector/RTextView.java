/*
 * AppCompatTextView subclass with pass-through constructors; it adds no behaviour beyond its
 * parent class.
 */
package com.solvano.common.res.widget.selector;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * 用作按钮的 TextView, 背景由布局给出
 */
public class RTextView extends AppCompatTextView {

    public RTextView(Context context) {
        super(context);
    }

    public RTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

/*
 * AppCompatImageView subclass whose two constructors only pass through, so it behaves exactly like
 * its parent.
 */
package com.solvano.common.res.widget.selector;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

public class RImageView extends AppCompatImageView {

    public RImageView(Context context) {
        super(context);
    }

    public RImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

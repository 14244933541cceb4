/*
 * Puts ViewPager touch handling behind a flag; while the flag is set, both touch callbacks return
 * false without calling super.
 */
package com.solvano.common.res.widget.viewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 可禁止手势滑动的 ViewPager, 禁止后只能通过 setCurrentItem 切换
 */
public class NoScrollViewPager extends ViewPager {

    private boolean mNoScroll = false;

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNoScroll(boolean noScroll) {
        mNoScroll = noScroll;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Short-circuits before super, so the pager neither moves nor tracks the gesture while the
        // flag is set.
        return !mNoScroll && super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false here leaves touches with the child pages, so their own clicks and
        // scrolls still work.
        return !mNoScroll && super.onInterceptTouchEvent(ev);
    }
}

/*
 * Draws the rows around the selected item, which sits centred between two divider lines, and
 * scrolls by finger drag or by fling. A drag updates mTotalScrollY directly on the main thread. A
 * fling schedules InertiaTimerTask on a shared executor, and the task reaches this view through
 * getHandler. settle snaps the offset to a whole item within the adapter's bounds and then posts
 * MSG_SELECTED. setAdapter and setCurrentItem reset the offset without notifying.
 */
package com.solvano.common.res.widget.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.solvano.common.res.widget.wheel.adapter.WheelAdapter;
import com.solvano.common.res.widget.wheel.interfaces.IPickerViewData;
import com.solvano.common.res.widget.wheel.listener.OnItemSelectedListener;
import com.solvano.common.res.widget.wheel.timer.InertiaTimerTask;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

/**
 * 滚轮控件：上下拖动或快速滑动选择一项，停下后对齐到最近的一项并回调 OnItemSelectedListener。
 * 滚动位置 = initPosition 项 + totalScrollY 像素偏移；惯性滑动由 InertiaTimerTask 在后台线程推进，
 * 通过本控件的 handler 发消息 1000（重绘）和 2000（滑动结束，对齐）。
 */
public class WheelView extends View {

    public static final int MSG_INVALIDATE = 1000;
    public static final int MSG_FLING_END = 2000;
    /**
     * Private, so only settle can trigger the listener.
     */
    private static final int MSG_SELECTED = 3000;

    /**
     * 可见行数（奇数，中间一行为选中项）
     */
    private static final int VISIBLE_ITEMS = 7;

    /**
     * Bound to the main looper so messages posted from the executor thread are handled on the UI
     * thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_INVALIDATE:
                    invalidate();
                    break;
                case MSG_FLING_END:
                    settle();
                    break;
                case MSG_SELECTED:
                    if (mListener != null) {
                        mListener.onItemSelected(getCurrentItem());
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 所有滚轮共用的惯性滑动线程（守护线程）
     */
    private static final ScheduledExecutorService EXECUTOR = Executors.newSingleThreadScheduledExecutor(
            new ThreadFactory() {
                @Override
                public Thread newThread(Runnable r) {
                    Thread thread = new Thread(r, "WheelView");
                    // As a daemon, this shared thread never keeps the JVM alive on its own.
                    thread.setDaemon(true);
                    return thread;
                }
            });

    /**
     * At most one inertia task per view; each fling, touch down, adapter or item change, settle
     * and detach cancels it first.
     */
    private volatile ScheduledFuture<?> mFuture;
    private final GestureDetector mGestureDetector;

    private final Paint mPaintOuter = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mPaintCenter = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mPaintDivider = new Paint();

    private WheelAdapter mAdapter;
    private OnItemSelectedListener mListener;
    private String mLabel;
    /**
     * 2.4 times the 16sp text size, e.g. 48 px text at density 3 gives rows 115.2 px high.
     */
    private final float mItemHeight;
    private int mInitPosition;
    /**
     * 相对 initPosition 的滚动像素，向上滚为正
     */
    private volatile int mTotalScrollY;
    /**
     * Raw screen Y of the last touch event, so each move adds only the distance since the previous
     * one.
     */
    private float mPreviousY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16,
                getResources().getDisplayMetrics());
        mItemHeight = textSize * 2.4f;
        mPaintOuter.setTextSize(textSize);
        mPaintOuter.setColor(0xFFAAAAAA);
        mPaintOuter.setTextAlign(Paint.Align.CENTER);
        mPaintCenter.setTextSize(textSize);
        mPaintCenter.setColor(0xFF333333);
        mPaintCenter.setTextAlign(Paint.Align.CENTER);
        mPaintDivider.setColor(Color.LTGRAY);
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                cancelFuture();
                // Starts at once and reruns 5 ms after each run ends, carrying the fling's
                // vertical velocity.
                mFuture = EXECUTOR.scheduleWithFixedDelay(new InertiaTimerTask(WheelView.this, velocityY),
                        0, 5, TimeUnit.MILLISECONDS);
                // Returning true makes onTouchEvent return before its switch, so the fling's
                // lifting event skips settle, and snapping waits for the inertia task.
                return true;
            }
        });
    }

    public void setAdapter(WheelAdapter adapter) {
        cancelFuture();
        mAdapter = adapter;
        // A new list always starts at its first item with no offset; requestLayout has the view
        // measured again.
        mInitPosition = 0;
        mTotalScrollY = 0;
        requestLayout();
        invalidate();
    }

    public WheelAdapter getAdapter() {
        return mAdapter;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mListener = listener;
    }

    /**
     * 每项文字后附加的单位，如"年"
     */
    public void setLabel(String label) {
        mLabel = label;
    }

    /**
     * 滚轮不循环：滚到首项、末项为止
     */
    public boolean isLoop() {
        return false;
    }

    /**
     * 直接选中某项（不回调监听）
     */
    public void setCurrentItem(int index) {
        cancelFuture();
        mInitPosition = index;
        mTotalScrollY = 0;
        invalidate();
    }

    public int getCurrentItem() {
        int count = getItemsCount();
        if (count == 0) {
            return 0;
        }
        // The offset divided by the row height and rounded is how many rows past initPosition the
        // centre is; e.g. init 2, offset 170 and row 100 give item 4. The clamp keeps a mid-scroll
        // value within 0 and count - 1.
        int index = mInitPosition + Math.round(mTotalScrollY / mItemHeight);
        return Math.max(0, Math.min(count - 1, index));
    }

    public int getItemsCount() {
        return mAdapter == null ? 0 : mAdapter.getItemsCount();
    }

    public int getInitPosition() {
        return mInitPosition;
    }

    public float getItemHeight() {
        return mItemHeight;
    }

    public int getTotalScrollY() {
        return mTotalScrollY;
    }

    public void setTotalScrollY(int totalScrollY) {
        mTotalScrollY = totalScrollY;
    }

    /**
     * InertiaTimerTask 发来的消息由此 handler 在主线程处理
     */
    @Override
    public Handler getHandler() {
        // View.getHandler returns null while detached; this override always returns the
        // main-looper handler, so the inertia task can still post.
        return mHandler;
    }

    public void cancelFuture() {
        ScheduledFuture<?> future = mFuture;
        if (future != null) {
            // Passing true interrupts the task if it is running at that moment.
            future.cancel(true);
            mFuture = null;
        }
    }

    /**
     * 对齐到最近的一项并通知选中
     */
    private void settle() {
        cancelFuture();
        int count = getItemsCount();
        if (count > 0) {
            int steps = Math.round(mTotalScrollY / mItemHeight);
            // Clamped so the snapped row lies within 0 and count - 1; e.g. with 5 items, init 3,
            // offset 260 and row 100, 3 steps become 1, so the offset is 100 and the item is 4.
            steps = Math.max(-mInitPosition, Math.min(count - 1 - mInitPosition, steps));
            mTotalScrollY = (int) (steps * mItemHeight);
        }
        invalidate();
        // Sent rather than called, so the listener runs after this touch or message has been
        // handled.
        mHandler.sendEmptyMessage(MSG_SELECTED);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mGestureDetector.onTouchEvent(event)) {
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                cancelFuture();
                mPreviousY = event.getRawY();
                // Stops a scrolling parent from taking over the vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // A finger moving up gives a positive dy, which moves towards later items.
                float dy = mPreviousY - event.getRawY();
                mPreviousY = event.getRawY();
                mTotalScrollY += (int) dy;
                // Offsets at which the first and the last item sit in the centre row.
                float top = -mInitPosition * mItemHeight;
                float bottom = (getItemsCount() - 1 - mInitPosition) * mItemHeight;
                mTotalScrollY = (int) Math.max(top, Math.min(bottom, mTotalScrollY));
                invalidate();
                break;
            default:
                // UP, CANCEL and any other action snap to the nearest item.
                settle();
                break;
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Seven rows tall unless the parent's spec demands otherwise; the width follows the spec.
        int height = (int) (mItemHeight * VISIBLE_ITEMS);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancelFuture();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getItemsCount();
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        canvas.drawLine(0, centerY - mItemHeight / 2, getWidth(), centerY - mItemHeight / 2, mPaintDivider);
        canvas.drawLine(0, centerY + mItemHeight / 2, getWidth(), centerY + mItemHeight / 2, mPaintDivider);
        if (count == 0) {
            return;
        }
        int steps = Math.round(mTotalScrollY / mItemHeight);
        // The leftover lies between minus half and plus half a row; shifting every row by it makes
        // rows move smoothly between snaps.
        float offset = mTotalScrollY - steps * mItemHeight;
        int center = mInitPosition + steps;
        // VISIBLE_ITEMS / 2 is 3, so i runs from -4 to 4; the extra row on each side covers rows
        // sliding into view.
        for (int i = -VISIBLE_ITEMS / 2 - 1; i <= VISIBLE_ITEMS / 2 + 1; i++) {
            int index = center + i;
            if (index < 0 || index >= count) {
                continue;
            }
            float itemCenterY = centerY + i * mItemHeight - offset;
            // i == 0 is the row nearest the centre, drawn in the darker paint.
            Paint paint = i == 0 ? mPaintCenter : mPaintOuter;
            // ascent is negative, so subtracting half of descent plus ascent centres the glyphs
            // vertically on the row.
            float baseline = itemCenterY - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(getContentText(mAdapter.getItem(index)), centerX, baseline, paint);
        }
    }

    private String getContentText(Object item) {
        String text;
        if (item instanceof IPickerViewData) {
            text = ((IPickerViewData) item).getPickerViewText();
        } else {
            text = String.valueOf(item);
        }
        // e.g. the label 年 turns 2024 into 2024年.
        return mLabel == null ? text : text + mLabel;
    }
}

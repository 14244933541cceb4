/*
 * Draws a bar filled from the left, its width the progress percentage of the view width, set
 * either at once or by animation. Both setters cancel the running animator first, so only one
 * animation drives mProgress at a time. The animated path starts from the current mProgress, so a
 * new call continues from where the last one stopped.
 */
package com.solvano.common.res.widget.progressbar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 网页加载的横向进度条, 进度 0~100
 */
public class HProgressBar extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Percent of the width that is filled; onDraw reads it, and the animator writes it on each
     * frame.
     */
    private int mProgress = 0;
    private ValueAnimator mAnimator;

    public HProgressBar(Context context) {
        super(context);
        mPaint.setColor(Color.parseColor("#1AAD73"));
    }

    public HProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.parseColor("#1AAD73"));
    }

    /**
     * 直接设置进度
     */
    public void setNormalProgress(int progress) {
        cancelAnimator();
        mProgress = progress;
        invalidate();
    }

    /**
     * 在 duration 毫秒内从当前进度走到 progress, 走完后回调 listener
     */
    public void setCurProgress(int progress, long duration, final OnEndListener listener) {
        // Cancelling first silences the old animation's listener, so only the newest request can
        // call onEnd.
        cancelAnimator();
        mAnimator = ValueAnimator.ofInt(mProgress, progress);
        mAnimator.setDuration(duration);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mProgress = (int) animation.getAnimatedValue();
                invalidate();
            }
        });
        mAnimator.addListener(new AnimatorListenerAdapter() {
            // Kept per animation because Animator calls onAnimationEnd after onAnimationCancel
            // too; the flag stops a cancelled run from reporting completion.
            private boolean mCanceled;

            @Override
            public void onAnimationCancel(Animator animation) {
                mCanceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Clears the field only if it still refers to this run, so an old animator
                // finishing never drops a newer one.
                if (mAnimator == animation) {
                    mAnimator = null;
                }
                if (!mCanceled && listener != null) {
                    listener.onEnd();
                }
            }
        });
        mAnimator.start();
    }

    private void cancelAnimator() {
        if (mAnimator != null) {
            ValueAnimator animator = mAnimator;
            // The field is cleared before cancel, so the end callback that cancel triggers sees a
            // different animator and leaves the field alone.
            mAnimator = null;
            animator.cancel();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Width times percent, e.g. 1080 px at 40 fills 432 px; dividing by 100f keeps the
        // division in floating point.
        canvas.drawRect(0, 0, getWidth() * mProgress / 100f, getHeight(), mPaint);
    }

    public interface OnEndListener {
        void onEnd();
    }
}

/*
 * Wraps an existing view so it can be swapped for a loading spinner, an empty message or an error
 * message, with exactly one of them visible. wrap puts the layout in the view's old slot and makes
 * the view the content; each state view is built only on its first show call. Every switch goes
 * through switchTo, which records the new current view first. When the layout is attached it then
 * fades the target in and the old view out; when it is not, it flips visibility at once.
 * mAnimators holds the last animator per view, so a later switch can cancel a fade still running
 * on either side.
 */
package com.solvano.common.res.widget.layout.state;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

/**
 * 状态布局: 在内容、加载中、空数据、加载失败之间切换, 同一时刻只显示其中一个
 * 用 {@link #wrap(View)} 包裹已有的内容 View; 初始显示内容
 */
public class StateLayout extends FrameLayout {

    private View mContentView;
    private View mLoadingView;
    private View mEmptyView;
    private View mErrorView;
    /**
     * The view that should end up visible; fade-out listeners compare against it, so switchTo
     * updates it before any animation starts.
     */
    private View mCurrentView;

    /**
     * Holds at most one animator per view; cancelAnimator removes the entry before cancelling it.
     */
    private final Map<View, Animator> mAnimators = new HashMap<>();

    /**
     * 切换时的淡入淡出动画; 未显示在窗口上时直接切换
     */
    private AnimatorProvider mAnimatorProvider = new AnimatorProvider() {
        @Override
        public Animator showAnimation(View view) {
            return ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f).setDuration(200);
        }

        @Override
        public Animator hideAnimation(View view) {
            return ObjectAnimator.ofFloat(view, View.ALPHA, 1f, 0f).setDuration(200);
        }
    };

    public StateLayout(Context context) {
        super(context);
    }

    /**
     * 用状态布局包裹 view: 状态布局接替 view 在父布局中的位置和布局参数, view 成为其内容
     */
    public static StateLayout wrap(View view) {
        StateLayout layout = new StateLayout(view.getContext());
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            // Index and layout params are read before the removal so the wrapper lands in the same
            // slot with the same params, e.g. a third child stays third. The view must leave its
            // parent first because a view can have only one parent.
            int index = parent.indexOfChild(view);
            ViewGroup.LayoutParams params = view.getLayoutParams();
            parent.removeViewAt(index);
            parent.addView(layout, index, params);
            // ConstraintLayout 中引用原 view 的约束改为引用包裹布局
            Injector.changeChildrenConstraints(parent, layout, view.getId());
        }
        // When the view had no parent, only this part runs and the caller must add the returned
        // layout somewhere itself.
        layout.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        layout.mContentView = view;
        layout.mCurrentView = view;
        return layout;
    }

    public void showContent() {
        // Does nothing on a layout not made by wrap, since mContentView is then null and switchTo
        // ignores null.
        switchTo(mContentView);
    }

    public void showLoading() {
        if (mLoadingView == null) {
            mLoadingView = addStateView(new ProgressBar(getContext()));
        }
        switchTo(mLoadingView);
    }

    public void showEmpty() {
        if (mEmptyView == null) {
            mEmptyView = addStateView(createText("暂无数据"));
        }
        switchTo(mEmptyView);
    }

    public void showError() {
        if (mErrorView == null) {
            mErrorView = addStateView(createText("加载失败"));
        }
        switchTo(mErrorView);
    }

    private TextView createText(String text) {
        TextView textView = new TextView(getContext());
        textView.setText(text);
        textView.setTextSize(14);
        textView.setTextColor(Color.parseColor("#999999"));
        return textView;
    }

    private View addStateView(View view) {
        view.setVisibility(GONE);
        // Added after the content, so FrameLayout draws it on top, centred at its own size; it
        // starts GONE so it stays hidden until switchTo makes it current.
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return view;
    }

    private void switchTo(View target) {
        // Asking for the view already current, or for a state that does not exist, leaves
        // everything as it is.
        if (target == null || target == mCurrentView) {
            return;
        }
        View old = mCurrentView;
        mCurrentView = target;
        // Without a window there is nothing to animate, so visibility is changed directly.
        boolean animate = isAttachedToWindow();

        // Stops a fade-out still running on the target; its end listener then finds the target
        // current, keeps it visible and only resets alpha.
        cancelAnimator(target);
        // Forced to 1 so a view left half faded by a cancelled animation shows fully when not
        // animating.
        target.setAlpha(1f);
        target.setVisibility(VISIBLE);
        if (animate) {
            startAnimator(target, mAnimatorProvider.showAnimation(target));
        }

        if (old != null) {
            cancelAnimator(old);
            if (animate) {
                final View hiding = old;
                Animator animator = mAnimatorProvider.hideAnimation(hiding);
                animator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // 动画期间又切回该 View 时不隐藏
                        if (hiding != mCurrentView) {
                            hiding.setVisibility(GONE);
                        }
                        // Alpha goes back to 1 so the next show without animation does not leave
                        // this view transparent.
                        hiding.setAlpha(1f);
                    }
                });
                startAnimator(hiding, animator);
            } else {
                old.setVisibility(GONE);
            }
        }
    }

    private void startAnimator(View view, Animator animator) {
        // Replaces any earlier entry for the view; switchTo has already cancelled that one through
        // cancelAnimator.
        mAnimators.put(view, animator);
        animator.start();
    }

    private void cancelAnimator(View view) {
        Animator animator = mAnimators.remove(view);
        if (animator != null) {
            animator.cancel();
        }
    }
}

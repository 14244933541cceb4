/*
 * Stand-in for SmartRefreshLayout 1.x (its 1.x artifacts are not served here): a layout around one
 * scrolling content view. Pulling down at the content's top refreshes, pulling up at its end (or
 * scrolling a RecyclerView to its end) loads more; the listeners are called on the main looper and
 * the header / footer stay up until finishRefresh / finishLoadMore. A MaterialHeader or
 * ClassicsFooter child is taken as the header or footer, any other child is the content.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Extends FrameLayout here, so the header and footer are overlaid on the content by gravity,
 * whereas the library's SmartRefreshLayout extends ViewGroup and lays out header, content and
 * footer itself.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final int mTouchSlop;
    /** How far (after resistance) a pull must go to start a refresh or load-more. */
    private final int mTriggerDistance;
    private MaterialHeader mHeader;
    private ClassicsFooter mFooter;
    private int mHeaderInset;
    private OnRefreshListener mRefreshListener;
    private OnRefreshLoadMoreListener mLoadMoreListener;
    private boolean mEnableLoadMore = true;
    private boolean mNoMoreData;
    private boolean mRefreshing;
    private boolean mLoading;
    private float mDownY;
    /** 1 while pulling down, -1 while pulling up, 0 otherwise. */
    private int mPull;
    private float mOffset;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    /**
     * Reads no layout attributes beyond FrameLayout's, unlike the library, whose constructor reads
     * its srl attributes such as srlEnableLoadMore from XML, so those attributes have no effect
     * here.
     */
    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mTriggerDistance = (int) (64 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof MaterialHeader) {
                setRefreshHeader((MaterialHeader) child);
            } else if (child instanceof ClassicsFooter) {
                setRefreshFooter((ClassicsFooter) child);
            }
        }
        View content = getContent();
        if (content instanceof RecyclerView) {
            ((RecyclerView) content).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                        startLoadMore();
                    }
                }
            });
        } else if (content != null) {
            content.setOnScrollChangeListener(new OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    if (scrollY > oldScrollY && !v.canScrollVertically(1)) {
                        startLoadMore();
                    }
                }
            });
        }
    }

    /**
     * Takes only this stub's MaterialHeader and returns nothing, while the library's
     * setRefreshHeader accepts any RefreshHeader and returns the layout for chaining.
     */
    public void setRefreshHeader(MaterialHeader header) {
        if (mHeader != null && mHeader != header) {
            removeView(mHeader);
        }
        mHeader = header;
        place(header, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        ((LayoutParams) header.getLayoutParams()).topMargin = mHeaderInset;
        header.setVisibility(mRefreshing ? VISIBLE : GONE);
    }

    /**
     * Takes only this stub's ClassicsFooter and returns nothing, while the library's
     * setRefreshFooter accepts any RefreshFooter and returns the layout for chaining.
     */
    public void setRefreshFooter(ClassicsFooter footer) {
        if (mFooter != null && mFooter != footer) {
            removeView(mFooter);
        }
        mFooter = footer;
        place(footer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM));
        footer.setVisibility(mLoading ? VISIBLE : GONE);
    }

    /** Puts the header or footer over the content. */
    private void place(View view, LayoutParams params) {
        if (view.getParent() != this) {
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            addView(view, params);
        } else {
            view.setLayoutParams(params);
            view.bringToFront();
        }
    }

    /** Moves the header down by this many dp, e.g. below a toolbar laid over the content. */
    public void setHeaderInsetStart(float insetDp) {
        mHeaderInset = (int) (insetDp * getResources().getDisplayMetrics().density);
        if (mHeader != null) {
            ((LayoutParams) mHeader.getLayoutParams()).topMargin = mHeaderInset;
            mHeader.requestLayout();
        }
    }

    /**
     * Returns void here, unlike the library's listener setters, which return the layout so calls
     * can be chained.
     */
    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        mRefreshListener = listener;
        mLoadMoreListener = listener;
    }

    @Override
    public void setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
    }

    /**
     * Starts a refresh as if pulled: the header shows and onRefresh follows on the main looper.
     * Returns false, starting nothing, while a refresh or load-more is running.
     */
    @Override
    public boolean autoRefresh() {
        return startRefresh();
    }

    /** Ends the refresh; a finished refresh also clears the no-more-data state. */
    @Override
    public void finishRefresh() {
        // Hides the header at once with no closing animation, unlike the library, which animates
        // the header back.
        if (mRefreshing) {
            mNoMoreData = false;
            if (mFooter != null) {
                mFooter.setNoMoreData(false);
            }
        }
        mRefreshing = false;
        if (mHeader != null) {
            mHeader.setVisibility(GONE);
        }
    }

    @Override
    public void finishLoadMore() {
        mLoading = false;
        if (mFooter != null) {
            mFooter.setVisibility(GONE);
        }
    }

    /** Ends the load-more; no further load-more starts until the next refresh. */
    @Override
    public void finishLoadMoreWithNoMoreData() {
        finishLoadMore();
        mNoMoreData = true;
        if (mFooter != null) {
            mFooter.setNoMoreData(true);
        }
    }

    private boolean startRefresh() {
        if (mRefreshing || mLoading || mRefreshListener == null) {
            return false;
        }
        mRefreshing = true;
        if (mHeader != null) {
            mHeader.setAlpha(1f);
            mHeader.setVisibility(VISIBLE);
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mRefreshing) {
                    mRefreshListener.onRefresh(SmartRefreshLayout.this);
                }
            }
        });
        return true;
    }

    private void startLoadMore() {
        if (mRefreshing || mLoading || mNoMoreData || !mEnableLoadMore || mLoadMoreListener == null) {
            return;
        }
        mLoading = true;
        if (mFooter != null) {
            mFooter.setText("正在加载...");
            mFooter.setAlpha(1f);
            mFooter.setVisibility(VISIBLE);
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mLoading) {
                    mLoadMoreListener.onLoadMore(SmartRefreshLayout.this);
                }
            }
        });
    }

    private View getContent() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mHeader && child != mFooter && !(child instanceof MaterialHeader)
                    && !(child instanceof ClassicsFooter)) {
                return child;
            }
        }
        return null;
    }

    /** Decides from the move so far whether a pull begins. */
    private void checkPull(float y) {
        View content = getContent();
        if (mPull != 0 || mRefreshing || mLoading || content == null) {
            return;
        }
        float dy = y - mDownY;
        if (dy > mTouchSlop && mRefreshListener != null && !content.canScrollVertically(-1)) {
            mPull = 1;
            mDownY += mTouchSlop;
        } else if (dy < -mTouchSlop && mEnableLoadMore && mLoadMoreListener != null
                && !content.canScrollVertically(1)) {
            mPull = -1;
            mDownY -= mTouchSlop;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
            mPull = 0;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            checkPull(ev.getY());
        }
        return mPull != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mPull = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                checkPull(ev.getY());
                if (mPull != 0) {
                    // half the finger's way, only in the pull's direction
                    mOffset = mPull > 0 ? Math.max(0, (ev.getY() - mDownY) / 2) : Math.min(0, (ev.getY() - mDownY) / 2);
                    showPull();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean release = ev.getActionMasked() == MotionEvent.ACTION_UP
                        && Math.abs(mOffset) >= mTriggerDistance;
                int pull = mPull;
                mPull = 0;
                mOffset = 0;
                showPull();
                if (release && pull > 0) {
                    startRefresh();
                } else if (release && pull < 0) {
                    startLoadMore();
                }
                return true;
            default:
                return true;
        }
    }

    /** Moves the content with the pull and fades in the header or footer. */
    private void showPull() {
        View content = getContent();
        if (content != null) {
            content.setTranslationY(mOffset);
        }
        float fraction = Math.min(1f, Math.abs(mOffset) / mTriggerDistance);
        if (mHeader != null && !mRefreshing) {
            mHeader.setVisibility(mOffset > 0 ? VISIBLE : GONE);
            mHeader.setAlpha(fraction);
        }
        if (mFooter != null && !mLoading) {
            mFooter.setVisibility(mOffset < 0 ? VISIBLE : GONE);
            mFooter.setAlpha(fraction);
            if (!mNoMoreData) {
                mFooter.setText(fraction >= 1f ? "释放立即加载" : "上拉加载更多");
            }
        }
    }
}

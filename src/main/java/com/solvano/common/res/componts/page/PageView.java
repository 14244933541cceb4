/*
 * A FrameLayout that shows a RecyclerView inside a SmartRefreshLayout and loads its contents one
 * numbered page at a time. Pull-to-refresh resets the page counter to 1, and load-more increments
 * it. Either gesture asks the registered PageListener for that page. The caller fetches the data
 * and passes the PageEntity to setPageInfo, which replaces or appends the adapter's data, ends the
 * running animation, and closes load-more once the counter reaches the total page count.
 * setPageAdapter must be called before the first setPageInfo, because setPageInfo uses the adapter
 * field.
 */
package com.solvano.common.res.componts.page;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solvano.common.res.R;
import com.solvano.common.res.http.result.PageEntity;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

public class PageView extends FrameLayout implements OnRefreshLoadMoreListener {

    /**
     * 1-based number of the page most recently requested. setPageInfo assumes the entity it
     * receives belongs to this page and reads it to choose between replacing and appending the
     * data.
     */
    private  int mPageNO=1;

    private Context mContext;
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mRefreshLayout;
    private BaseQuickAdapter mAdapter;
    private PageListener mPageListener;

    public PageView(Context context) {
        this(context,null);
    }

    public PageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext=context;
        init();
    }

    public PageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext=context;
        init();

    }

    private void init() {
        // Inflating with attachToRoot true makes the layout's views children of this view, so the
        // findViewById calls below can find them.
        LayoutInflater.from(mContext).inflate(R.layout.view_layout_page,this,true);
        mRecyclerView = findViewById(R.id.rv_page);
        mRefreshLayout = findViewById(R.id.rf_page);

        int color_green = Color.parseColor("#8bc34a");
        int color_blue = Color.parseColor("#03a9f4");
        int color_red = Color.parseColor("#e91e63");
        int color_colorPrimary = Color.parseColor("#009688");

         //刷新头
        mRefreshLayout.setRefreshHeader(new MaterialHeader(mContext)
                .setColorSchemeColors(color_green,color_blue,color_red,color_colorPrimary));

        //底部刷新
        ClassicsFooter footer = new ClassicsFooter(mContext);
        // The footer starts out offering more data; setPageInfo switches it to the no-more state
        // on the last page.
        footer.setNoMoreData(false);
        mRefreshLayout.setRefreshFooter(footer);

        // This view handles both gestures itself and forwards each one to mPageListener as a page
        // number.
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
    }

    /**
     * Installs a vertical LinearLayoutManager with the adapter. setPageInfo calls setNewData and
     * addData on this adapter.
     */
    public  void setPageAdapter(BaseQuickAdapter adapter){
        this.mAdapter=adapter;
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    public void setPageInfo(PageEntity pageEntity){
          // With no total page count, the method returns without changing the list or ending the
          // refresh or load-more animation.
          if (TextUtils.isEmpty(pageEntity.getTotalPage()))return;
          List list=pageEntity.getList();
          // A non-numeric total throws NumberFormatException from here.
          int pageCount=Integer.parseInt(pageEntity.getTotalPage());
        // Page 1 replaces the whole list, and later pages are appended. Example with a total of 3:
        // page 1 sets new data and enables load-more; page 2 appends and ends load-more normally;
        // page 3 appends and, since 3 >= 3, ends with no more data.
        if (mPageNO==1){
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();

            // A single page, or a total of 0, disables load-more entirely instead of showing the
            // no-more footer.
            if (mPageNO>=pageCount){
                mRefreshLayout.setEnableLoadMore(false);
            }else {
                mRefreshLayout.setEnableLoadMore(true);
            }

            mAdapter.setNewData(list);

        }else {
            // The refresh is finished here too, in case a refresh overlapped the load-more.
            mRefreshLayout.finishRefresh();
            mAdapter.addData(list);

            if (mPageNO>=pageCount){
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            }else {
                mRefreshLayout.finishLoadMore();
            }
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The counter advances before the request, so the page later passed to setPageInfo is read
        // as this new page.
        mPageNO++;
          if (mPageListener!=null){
              mPageListener.questPageInfo(mPageNO);
          }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
     // Resetting to 1 makes the next setPageInfo replace the list instead of appending to it.
     mPageNO=1;
        if (mPageListener!=null){
            mPageListener.questPageInfo(mPageNO);
        }

    }


    /**
     * 重新刷新
     */
    public void reRefresh(){
        // Triggers onRefresh, so the list restarts from page 1. A refresh still running, such as
        // one whose result showed no list, starts no other, so page 1 is then asked for directly.
        if (!mRefreshLayout.autoRefresh()) {
            onRefresh(mRefreshLayout);
        }
    }

    /**
     * Callback asked to fetch the given 1-based page. Its answer is expected back through
     * setPageInfo.
     */
    public  interface  PageListener{
        void   questPageInfo(int currentPage);
    }


    public void setOnPageListener(PageListener listener){
        this.mPageListener=listener;
    }

    /**
     * Adds to any decorations already set, so calling this twice stacks them.
     */
    public void setItemDecoration(RecyclerView.ItemDecoration itemDecoration) {
        mRecyclerView.addItemDecoration(itemDecoration);
    }
}

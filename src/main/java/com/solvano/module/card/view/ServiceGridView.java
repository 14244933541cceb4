/*
 * Shows a titled four-column grid of ServiceBean items where a tap selects one item, and lets
 * callers read or preset that selection. setServiceData fills the adapter. The tap handler,
 * markSelectId and getSelect all work on the list returned by the adapter's getData, with the
 * select flag stored on the beans themselves.
 */
package com.solvano.module.card.view;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.solvano.common.res.widget.recycleview.CommonAdapter;
import com.solvano.common.res.widget.recycleview.GridItemDecoration;
import com.solvano.module.card.R;
import com.solvano.module.card.adapter.ServiceGridAdapter;
import com.solvano.module.card.model.ServiceBean;

import java.util.ArrayList;
import java.util.List;

public class ServiceGridView extends FrameLayout {

    protected Context mContext;

    private RecyclerView mRecyclerView;

    private ServiceGridAdapter mAdapter;

    private TextView mTvTitle;

    public ServiceGridView(Context context) {
        super(context);
        mContext = context;
        initViews();
    }

    public ServiceGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initViews();
    }

    private void initViews() {
        inflate(mContext, R.layout.view_service_grid, this);
        mTvTitle = findViewById(R.id.tv_service_grid);

        mRecyclerView = findViewById(R.id.rv_service_grid);

        mAdapter = new ServiceGridAdapter(new ArrayList<>());

        // Four columns per row. Nested scrolling is off, so an enclosing scrolling parent, not the
        // grid, handles scroll gestures.
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        mRecyclerView.addItemDecoration(new GridItemDecoration(8, 8, 0));
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new CommonAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(CommonAdapter adapter, View view, int position) {
                dealSelect(position);
            }
        });
    }

    /**
     * Clears every flag and then flips the tapped bean. Because the loop has just cleared that
     * bean too, the flip always ends at true. For example, tapping the already selected cell at
     * position 2 sets it to false and then back to true. At most one item stays selected, and a
     * tap never deselects.
     */
    private void dealSelect(int position) {
        List<ServiceBean> serviceBeans = mAdapter.getData();
        ServiceBean serviceBean = serviceBeans.get(position);

        for (ServiceBean bean : serviceBeans) {
            bean.setSelect(false);
        }

        serviceBean.setSelect(!serviceBean.isSelect());

        // Redraws every cell, since both the old and the new selection may have changed.
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Returns the first flagged bean in adapter order, or null when none is flagged.
     */
    public ServiceBean getSelect() {
        List<ServiceBean> serviceBeans = mAdapter.getData();
        for (ServiceBean bean : serviceBeans) {
            if (bean.isSelect()) {
                return bean;
            }
        }
        return null;
    }

    /**
     * A null or empty list hides the whole view and leaves the adapter's previous data in place;
     * a non-empty one shows it again.
     */
    public void setServiceData(String title, List<ServiceBean> serviceBeans) {
        if (serviceBeans == null || serviceBeans.size() == 0) {
            setVisibility(View.GONE);
            return;
        }

        setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(title)) {
            mTvTitle.setText(title);
            mTvTitle.setVisibility(View.VISIBLE);
        } else {
            mTvTitle.setVisibility(View.GONE);
        }

        mAdapter.setNewData(serviceBeans);
    }

    /**
     * Sets the flag on every bean whose id equals selectId and clears none, so flags set earlier
     * stay set. It marks whatever list the adapter holds at that moment, so it has effect only
     * after setServiceData.
     */
    public void markSelectId(String selectId) {
        if (TextUtils.isEmpty(selectId)) {
            return;
        }


        List<ServiceBean> serviceBeans = mAdapter.getData();
        for (ServiceBean bean : serviceBeans) {
            if (bean.getId().equals(selectId)) {
                bean.setSelect(true);
            }
        }

        mAdapter.notifyDataSetChanged();
    }
}

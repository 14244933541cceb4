/*
 * Activity base that places a ToolBarView above the subclass layout by overriding setContentView,
 * which BaseActivity.onCreate calls before initView. The left toolbar button finishes the
 * activity. The show*View methods switch the StateLayout around the content, and permission
 * results are forwarded to PermissionReq.
 */
package com.solvano.common.res.base;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;

import com.solvano.common.lib.permission.PermissionReq;
import com.solvano.common.res.widget.layout.state.StateLayout;
import com.solvano.common.res.widget.nav.ToolBarView;

/**
 * 带标题栏的 Activity: 子类布局放在标题栏下方, 并由状态布局包裹(加载中/内容/空数据)
 * 标题栏左侧按钮关闭页面
 */
public abstract class BaseToolbarActivity extends BaseActivity {

    protected ToolBarView mToolBar;
    private StateLayout mStateLayout;

    /**
     * BaseActivity 以 getLayoutId() 调用此方法, 在这里把子类布局包进标题栏和状态布局
     */
    @Override
    public void setContentView(int layoutResID) {
        mToolBar = new ToolBarView(this);
        // Inflated without a parent, so the layout params of the subclass layout's root are
        // replaced by those from ToolbarLayout.
        View content = getLayoutInflater().inflate(layoutResID, null);
        LinearLayout root = ToolbarLayout.create(mToolBar, content);
        mStateLayout = StateLayout.wrap(content);
        super.setContentView(root);

        mToolBar.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Only valid after setContentView, because mStateLayout is set there.
     */
    protected void showLoadingView() {
        mStateLayout.showLoading();
    }

    protected void showContentView() {
        mStateLayout.showContent();
    }

    protected void showEmptyView() {
        mStateLayout.showEmpty();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionReq.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}

/*
 * Builds the bottom tab list from three parallel constant arrays, pairing each title with its
 * selected and unselected icon. The list goes to the view in one synchronous call.
 */
package com.solvano.module.login.presenter;

import android.content.Context;
import android.support.annotation.NonNull;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.solvano.module.login.R;
import com.solvano.module.login.contract.MainAppContract;
import com.solvano.module.login.model.TabBottomBean;

import java.util.ArrayList;

public class MainAppPresenter implements MainAppContract.Presenter {

    //未被选中的图标
    public static final int[] TAB_ICON_UNSELECT = {R.drawable.ic_tab_home_unselect,
            R.drawable.ic_tab_buy_unselect, R.drawable.ic_tab_app_unselect, R.drawable.ic_tab_self_unselect};
    //被选中的图标
    public static final int[] TAB_ICON_SELECT = {R.drawable.ic_tab_home_select,
            R.drawable.ic_tab_buy_select, R.drawable.ic_tab_app_select, R.drawable.ic_tab_self_select};
    //标题
    public static final String[] TAB_TITLE = {"首页", "已购", "应用", "我的"};
    private Context mContext;
    private MainAppContract.View mView;

    public MainAppPresenter(Context context) {
        this.mContext = context;
    }

    @Override
    public void attachView(@NonNull MainAppContract.View view) {
        mView = view;
    }

    @Override
    public void detachView() {
        mView = null;
    }

    @Override
    public void queryTabInfo() {
        ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
        // The length of TAB_TITLE drives the loop, so both icon arrays need at least as many
        // entries, in the same order; index 1, for example, pairs 已购 with ic_tab_buy_select and
        // ic_tab_buy_unselect.
        for (int i = 0; i < TAB_TITLE.length; i++) {
            mTabEntities.add(new TabBottomBean(TAB_TITLE[i], TAB_ICON_SELECT[i], TAB_ICON_UNSELECT[i]));
        }
        // Called without a null check, so attachView must run before queryTabInfo.
        mView.getTabInfoResult(mTabEntities);
    }
}

/*
 * Edits three service categories of the logged-in user's profile: major, vocation and domain, each
 * shown in a ServiceGridView. initData starts a chain that fetches the category lists one after
 * another, type "1", then "2", then "3", and after each response asks the presenter for the user's
 * profile. getUserInfoResult keeps that profile and marks its saved ids on the pickers. The save
 * button copies the current selections into the kept profile and sends the whole profile as JSON.
 * On success it posts UserCardEvent and closes.
 */
package com.solvano.module.card.ui;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSONObject;
import com.solvano.common.res.base.BaseCardFragment;
import com.solvano.common.res.http.callback.SimpleCallBack;
import com.solvano.common.res.http.exception.ApiException;
import com.solvano.common.res.http.result.PageEntity;
import com.solvano.common.res.utils.SPUtils;
import com.solvano.common.res.utils.ToastUtils;
import com.solvano.module.card.R;
import com.solvano.module.card.api.CardApiFactory;
import com.solvano.module.card.contract.UserBaseInfoContract;
import com.solvano.module.card.model.ServiceBean;
import com.solvano.module.card.model.UserBaseInfoBean;
import com.solvano.module.card.model.UserCardEvent;
import com.solvano.module.card.presenter.UserBaseInfoPresenter;
import com.solvano.module.card.view.ServiceGridView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/card/UserCardServiceFragment")
public class UserCardServiceFragment extends BaseCardFragment implements View.OnClickListener, UserBaseInfoContract.View {

    private ServiceGridView mPickerMajor;
    private ServiceGridView mPickerVocation;
    private ServiceGridView mPickerDomain;
    private UserBaseInfoPresenter mPresenter;
    /**
     * Read from SPUtils under "userId" and used for every profile query.
     */
    private String mUserId;
    /**
     * Holds the profile from the latest getUserInfoResult. It is both the save payload and the
     * guard that blocks saving before the profile loads.
     */
    private UserBaseInfoBean mInfoBean;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_info_service;
    }

    @Override
    protected void initView(View view) {
        mPickerMajor = view.findViewById(R.id.picker_major);
        mPickerVocation = view.findViewById(R.id.picker_vocation);
        mPickerDomain = view.findViewById(R.id.picker_domain);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mToolBar.setToolBarTitle("服务范围");
        mToolBar.setRightOnClickListener(this);

        mToolBar.setRightText("保存");

        mUserId = SPUtils.getInstance().getString("userId");

        mPresenter = new UserBaseInfoPresenter(getActivity());
        mPresenter.attachView(this);

        queryServiceList("1");
    }

    @Override
    public void onClick(View v) {
        postUserTas();
    }

    private void postUserTas() {
        // Nothing is saved until the profile has loaded.
        if (mInfoBean == null) {
            return;
        }
        // A null selection leaves that category's id as it was loaded from the profile.
        ServiceBean majorService = mPickerMajor.getSelect();
        ServiceBean vocationService = mPickerVocation.getSelect();
        ServiceBean domainService = mPickerDomain.getSelect();

        if (majorService != null) {
            // ServiceBean holds ids as strings but the profile holds integers, so ids must parse
            // as numbers, e.g. "12" becomes 12.
            mInfoBean.setMajorId(Integer.parseInt(majorService.getId()));
        }

        if (vocationService != null) {
            mInfoBean.setVocationId(Integer.parseInt(vocationService.getId()));
        }

        if (domainService != null) {
            mInfoBean.setDomainId(Integer.parseInt(domainService.getId()));
        }

        // The whole profile is serialised, so fields this screen does not edit are sent back
        // unchanged.
        String paramJson = JSONObject.toJSONString(mInfoBean);

        mPresenter.updateUserInfo(paramJson);
    }

    private void queryServiceList(String type) {
        CardApiFactory.getInstance().queryServiceList(type, new SimpleCallBack<PageEntity<ServiceBean>>() {
            @Override
            public void onError(ApiException e) {
                // An error on any type shows the empty state and ends the chain, so later types
                // are never requested.
                mStateLayout.showEmpty();
            }

            @Override
            public void onSuccess(PageEntity<ServiceBean> pageEntity) {
                dealListData(type, pageEntity);
            }
        });
    }

    private void dealListData(String type, PageEntity<ServiceBean> pageEntity) {
        List<ServiceBean> list = pageEntity.getList();
        switch (type) {
            case "1":
                // Each picker is made visible only when its list is non-null and non-empty, but
                // the next type is requested either way.
                if (list != null && list.size() != 0) {
                    mPickerMajor.setVisibility(View.VISIBLE);
                    mPickerMajor.setServiceData("专业", list);
                }
                queryServiceList("2");
                break;

            case "2":
                if (list != null && list.size()!= 0) {
                    mPickerVocation.setVisibility(View.VISIBLE);
                    mPickerVocation.setServiceData("行业", list);
                }
                queryServiceList("3");
                break;

            // Type "3" ends the chain, with no further list request.
            case "3":
                if (list != null && list.size()!= 0) {
                    mPickerDomain.setVisibility(View.VISIBLE);
                    mPickerDomain.setServiceData("领域", list);
                }
        }

        // Runs after every type, so the profile is fetched up to three times. Each reply re-marks
        // whichever pickers have data by then.
        mPresenter.queryUseInfo(mUserId);
    }


    @Override
    public void updateUserInfoResult() {
        EventBus.getDefault().post(new UserCardEvent());
        ToastUtils.showMessage(getActivity(), "保存成功");
        dismiss();
    }

    @Override
    public void getUserInfoResult(UserBaseInfoBean infoBean) {
        mInfoBean = infoBean;
        Integer majorId = infoBean.getMajorId();
        Integer vocationId = infoBean.getVocationId();
        Integer domainId = infoBean.getDomainId();

        if (majorId != null) {
            // markSelectId takes the id as a string, so the integer is turned back into text, e.g.
            // 12 becomes "12".
            mPickerMajor.markSelectId(majorId + "");
        }
        if (vocationId != null) {
            mPickerVocation.markSelectId(vocationId + "");
        }
        if (domainId != null) {
            mPickerDomain.markSelectId(domainId + "");
        }
    }

    @Override
    public void getUserInfoError() {

    }
}

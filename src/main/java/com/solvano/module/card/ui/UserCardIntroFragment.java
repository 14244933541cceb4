/*
 * Edits the user's self-introduction, using the same presenter and record as the basic-info
 * screen. initData loads the record by the stored userId, and getUserInfoResult keeps it in
 * mInfoBean and fills the single text box. The toolbar save writes the trimmed text into the
 * record and sends the whole record as JSON. On success it posts a UserCardEvent and dismisses the
 * dialog.
 */
package com.solvano.module.card.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSONObject;
import com.solvano.common.res.base.BaseCardFragment;
import com.solvano.common.res.utils.SPUtils;
import com.solvano.common.res.utils.ToastUtils;
import com.solvano.module.card.R;
import com.solvano.module.card.contract.UserBaseInfoContract;
import com.solvano.module.card.model.UserBaseInfoBean;
import com.solvano.module.card.model.UserCardEvent;
import com.solvano.module.card.presenter.UserBaseInfoPresenter;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/card/UserCardIntroFragment")
public class UserCardIntroFragment extends BaseCardFragment implements UserBaseInfoContract.View, View.OnClickListener {


    private EditText mEtUserIntro;
    private UserBaseInfoPresenter mPresenter;
    private UserBaseInfoBean mInfoBean;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_card_intro;
    }

    @Override
    protected void initView(View view) {
        mEtUserIntro = view.findViewById(R.id.et_user_intro);

        mToolBar.setToolBarTitle("个人简介");
        mToolBar.setRightOnClickListener(this);
        mToolBar.setRightText("保存");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mStateLayout.showLoading();

        String userId = SPUtils.getInstance().getString("userId");

        mPresenter = new UserBaseInfoPresenter(getActivity());
        mPresenter.attachView(this);
        mPresenter.queryUseInfo(userId);
    }



    @Override
    public void onClick(View v) {
        postUserInfo();
    }

    private void postUserInfo() {
        // Nothing is saved while the record is loading or after its load failed.
        if (mInfoBean == null) {
            return;
        }

        // Trimming means text that is only whitespace is saved as an empty introduction.
        String intro = mEtUserIntro.getText().toString().trim();
        // All other fields go back exactly as loaded, because the whole record is serialized.
        mInfoBean.setIntroduce(intro);

        String json = JSONObject.toJSONString(mInfoBean);
        mPresenter.updateUserInfo(json);
    }

    @Override
    public void updateUserInfoResult() {
        EventBus.getDefault().post(new UserCardEvent());
        ToastUtils.showMessage(getActivity(), "保存成功");
        dismiss();
    }

    @Override
    public void getUserInfoResult(UserBaseInfoBean infoBean) {
        // Saving needs this record, and postUserInfo does nothing until it is set.
        mInfoBean=infoBean;
        mStateLayout.showContent();
        // An empty stored introduction leaves the text box as the layout made it.
        if (!TextUtils.isEmpty(infoBean.getIntroduce()))
            mEtUserIntro.setText(infoBean.getIntroduce());
    }

    @Override
    public void getUserInfoError() {
        // mInfoBean stays null here, so later save clicks return early.
        mStateLayout.showEmpty();
    }
}

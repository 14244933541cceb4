/*
 * Card-style dialog for changing the bound phone number in two steps. The first tap on tv_mobile,
 * while the code field is hidden, checks the account password through MobilePresenter as an MD5
 * digest. checkPwdResult then swaps the password field for the code field and requests an SMS code
 * for the entered number. A later tap sends the number and the code to changeMobile, and
 * changeMobileResult closes the dialog and opens login. Each successful code request starts a
 * 60-second countdown on tv_change_code.
 */
package com.solvano.module.login.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.solvano.common.res.base.BaseCardFragment;
import com.solvano.common.res.utils.EncryptUtils;
import com.solvano.common.res.utils.ToastUtils;
import com.solvano.module.login.R;
import com.solvano.module.login.contract.MobileContract;
import com.solvano.module.login.presenter.MobilePresenter;
import com.solvano.module.login.router.LoginPath;
import com.solvano.module.login.router.LoginRouter;
import com.solvano.module.login.utils.TimeCountUtils;

import java.util.HashMap;
import java.util.Map;

@Route(path = LoginPath.MOBILE_FRAGMENT)
public class MobileFragment extends BaseCardFragment implements MobileContract.View, View.OnClickListener {

    private EditText mEtChangeMobile;
    private EditText mEtChangePwd;
    private EditText mEtChangeCode;
    private TextView mTvChangeCode;
    private TextView mTvMobile;

    private MobilePresenter mPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_app_mobile;
    }

    @Override
    protected void initView(View rootView) {
        mToolBar.setToolBarTitle("更换手机号");

        mEtChangeMobile = rootView.findViewById(R.id.et_change_mobile);
        mEtChangePwd = rootView.findViewById(R.id.et_change_pwd);
        mEtChangeCode = rootView.findViewById(R.id.et_change_code);
        mTvChangeCode = rootView.findViewById(R.id.tv_change_code);
        mTvMobile = rootView.findViewById(R.id.tv_mobile);

        mTvMobile.setOnClickListener(this);
        mTvChangeCode.setOnClickListener(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The presenter is built with the host activity and then attached to this fragment as its
        // view.
        mPresenter = new MobilePresenter(getActivity());
        mPresenter.attachView(this);
    }

    @Override
    public void onClick(View v) {
        // Two separate checks; the ids differ, so at most one runs per click.
        if (v.getId() == R.id.tv_mobile) {
            changeMobile();
        }

        if (v.getId() == R.id.tv_change_code) {
            senCode("sms");
        }
    }

    @Override
    public void changeMobileResult() {
        // Unlike dismiss, dismissAllowingStateLoss does not throw if the host has already saved
        // its state.
        dismissAllowingStateLoss();
        new LoginRouter().toLogin();
    }

    @Override
    public void sendCodeResult() {
        // 60000 ms total with 1000 ms ticks gives 60 ticks; each successful send starts a new
        // timer.
        TimeCountUtils timeCountUtils = new TimeCountUtils(60000L, 1000L, mTvChangeCode);
        timeCountUtils.start();
    }

    @Override
    public void checkPwdResult() {
        mEtChangePwd.setVisibility(View.GONE);
        mEtChangeCode.setVisibility(View.VISIBLE);
        // The first code is requested automatically once the password has been accepted.
        senCode("sms");
    }

    private void senCode(String codeType) {
        // Only emptiness is checked here; the number is neither trimmed nor length-checked.
        String mobile = mEtChangeMobile.getText().toString();
        if (TextUtils.isEmpty(mobile)) {
            ToastUtils.showMessage(getActivity(), "请输入手机号");
            return;
        }

        Map<String, String> param = new HashMap<>();
        param.put("mobile", mobile);
        param.put("codeType", codeType);
        mPresenter.sendCodeForMobile(param);
    }

    private void changeMobile() {
        String mobile = mEtChangeMobile.getText().toString().trim();
        String pwd = mEtChangePwd.getText().toString().trim();
        String code = mEtChangeCode.getText().toString().trim();

        if (TextUtils.isEmpty(mobile)) {
            ToastUtils.showMessage(getActivity(), "请输入手机号");
            return;
        }

        // The code field's visibility marks the step: visible means the password has already
        // passed.
        if (mEtChangeCode.getVisibility() == View.VISIBLE) {
            if (TextUtils.isEmpty(code)) {
                ToastUtils.showMessage(getActivity(), "请输入验证码");
                return;
            }
            Map<String, String> param = new HashMap<>();
            param.put("mobile", mobile);
            param.put("code", code);
            mPresenter.changeMobile(param);
        } else {
            if (TextUtils.isEmpty(pwd)) {
                ToastUtils.showMessage(getActivity(), "请输入密码");
                return;
            }
            // Only the MD5 digest of the trimmed password is sent.
            mPresenter.checkPwd(EncryptUtils.MD5(pwd));
        }
    }
}

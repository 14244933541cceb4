/*
 * Card-style dialog for resetting the password with an SMS code. A tap on tv_reset_code sends the
 * mobile number through ResetPresenter; on success, sendCodeResult starts a 60-second countdown on
 * that view and shows ll_reset_pwd. A tap on tv_reset checks that number, code and password are
 * all non-empty, then sends them with the password as an MD5 digest. restResult closes the dialog
 * and opens login.
 */
package com.solvano.module.login.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.solvano.common.res.base.BaseCardFragment;
import com.solvano.common.res.utils.EncryptUtils;
import com.solvano.common.res.utils.ToastUtils;
import com.solvano.module.login.R;
import com.solvano.module.login.contract.ResetContract;
import com.solvano.module.login.presenter.ResetPresenter;
import com.solvano.module.login.router.LoginPath;
import com.solvano.module.login.router.LoginRouter;
import com.solvano.module.login.utils.TimeCountUtils;

import java.util.HashMap;
import java.util.Map;

@Route(path = LoginPath.REST_FRAGMENT)
public class ResetFragment extends BaseCardFragment implements ResetContract.View, View.OnClickListener {

    private EditText mEtResetMobile;
    private EditText mEtResetCode;
    private EditText mEtResetPwd;
    private TextView mTvResetCode;
    private TextView mTvReset;
    private LinearLayout mLlReset;

    private ResetPresenter mPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_app_reset;
    }

    @Override
    protected void initView(View rootView) {
        mToolBar.setToolBarTitle("重置密码");

        mEtResetMobile = rootView.findViewById(R.id.et_reset_mobile);
        mEtResetCode = rootView.findViewById(R.id.et_reset_code);
        mTvResetCode = rootView.findViewById(R.id.tv_reset_code);
        mEtResetPwd = rootView.findViewById(R.id.et_reset_pwd);
        mTvReset = rootView.findViewById(R.id.tv_reset);
        mLlReset = rootView.findViewById(R.id.ll_reset_pwd);

        mTvReset.setOnClickListener(this);
        mTvResetCode.setOnClickListener(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Restores the number saved under "mobile"; if that key is missing, getString returns
            // null and setText shows an empty field.
            mEtResetMobile.setText(savedInstanceState.getString("mobile"));
        }
        mPresenter = new ResetPresenter(getActivity());
        // ResetPresenter gets the host activity and then this fragment as its view.
        mPresenter.attachView(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_reset_code) {
            sendResetCode("sms");

        } else if (v.getId() == R.id.tv_reset) {
            resetPwd();

        }
    }

    @Override
    public void restResult() {
        // dismissAllowingStateLoss avoids the exception dismiss throws after the host has saved
        // its state.
        dismissAllowingStateLoss();
        new LoginRouter().toLogin();
    }

    @Override
    public void sendCodeResult() {
        // 60000 ms with 1000 ms ticks counts down 60 seconds on the send-code view.
        TimeCountUtils timeCountUtils = new TimeCountUtils(60000L, 1000L, mTvResetCode);
        timeCountUtils.start();
        // The password section appears only after a code has been sent successfully.
        mLlReset.setVisibility(View.VISIBLE);
    }

    private void sendResetCode(String codeType) {
        // Only emptiness is checked; the number is sent untrimmed.
        String mobile = mEtResetMobile.getText().toString();
        if (TextUtils.isEmpty(mobile)) {
            ToastUtils.showMessage(getActivity(), "请输入手机号");
            return;
        }

        Map<String, String> param = new HashMap<>();
        param.put("mobile", mobile);
        param.put("codeType", codeType);
        mPresenter.sendCodeForReset(param);
    }

    private void resetPwd() {
        String mobile = mEtResetMobile.getText().toString();
        String pwd = mEtResetPwd.getText().toString();
        String code = mEtResetCode.getText().toString();

        // Checks run in this order, so only the first missing field is reported.
        if (TextUtils.isEmpty(mobile)) {
            ToastUtils.showMessage(getActivity(), "请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showMessage(getActivity(), "请输入验证码");
            return;
        }
        if (TextUtils.isEmpty(pwd)) {
            ToastUtils.showMessage(getActivity(), "请输入密码");
            return;
        }

        Map<String, String> param = new HashMap<>();
        param.put("mobile", mobile);
        param.put("code", code);
        // The server receives the MD5 digest, never the typed password.
        param.put("password", EncryptUtils.MD5(pwd));
        mPresenter.resetPwd(param);

    }
}

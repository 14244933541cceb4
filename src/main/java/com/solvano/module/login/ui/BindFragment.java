/*
 * Binds a phone number to a third-party login. The user requests a code, and the server's answer
 * says whether the number belongs to an existing user; the form then asks for a password only for
 * a new one. BindPresenter sends the requests and reports back through sendBindCodeResult and
 * registerResult. The final request merges the third-party params JSON with the mobile, the code
 * and, for new users, an MD5 of the password. Success dismisses the dialog and opens the main
 * screen.
 */
package com.solvano.module.login.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.solvano.common.res.base.BaseCardFragment;
import com.solvano.common.res.utils.EncryptUtils;
import com.solvano.common.res.utils.ToastUtils;
import com.solvano.module.login.R;
import com.solvano.module.login.contract.BindContract;
import com.solvano.module.login.presenter.BindPresenter;
import com.solvano.module.login.router.LoginPath;
import com.solvano.module.login.router.LoginRouter;
import com.solvano.module.login.utils.TimeCountUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * @describe：第三方登录绑定手机号码
 */

@Route(path = LoginPath.BIND_FRAGMENT)
public class BindFragment extends BaseCardFragment implements BindContract.View, View.OnClickListener {


    private EditText mEtBindMobile;
    private EditText mEtBindCode;
    private EditText mEtBindPwd;
    private LinearLayout mLlBindPwd;

    private TextView mTvBindCode;
    private TextView mTvBind;
    private BindPresenter mBindPresenter;
    /**
     * JSON string of third-party login parameters; it is the base map that bindRegister extends.
     */
    private String mPartParams;
    /**
     * Starts false, so a password is required until a code result says the number is registered.
     */
    private boolean mIsBind;//当前手机号是否是老用户

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_app_bind;
    }

    @Override
    protected void initView(View view) {
        mToolBar.setToolBarTitle("绑定手机号");
        mEtBindMobile = view.findViewById(R.id.et_bind_mobile);
        mEtBindCode = view.findViewById(R.id.et_bind_code);
        mEtBindPwd = view.findViewById(R.id.et_bind_pwd);
        mLlBindPwd = view.findViewById(R.id.ll_bind_pwd);
        mTvBindCode = view.findViewById(R.id.tv_bind_code);
        mTvBind = view.findViewById(R.id.tv_bind);

        mTvBindCode.setOnClickListener(this);
        mTvBind.setOnClickListener(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        // Params are read only from the saved state bundle; when that bundle is null, mPartParams
        // stays null.
        if (savedInstanceState != null) {
            mPartParams = savedInstanceState.getString("params");
        }
        mBindPresenter = new BindPresenter(getActivity());
        mBindPresenter.attachView(this);
    }


    @Override
    public void registerResult() {
        dismissAllowingStateLoss();
        new LoginRouter().toMain();
    }

    @Override
    public void sendBindCodeResult(Integer result) {
        changeCodeUI();
        if (result == 0) {//未绑定
            mIsBind = false;
            mLlBindPwd.setVisibility(View.VISIBLE);
        } else {//已注册
            mIsBind = true;
            mLlBindPwd.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_bind_code) {
            senBindCode("sms");
        } else if (v.getId() == R.id.tv_bind) {
            bindRegister();
        }
    }

    private void changeCodeUI() {
        ToastUtils.showMessage(getActivity(), "发送成功");
        // A new timer on the send-code button is started for every successful send.
        TimeCountUtils timeCountUtils = new TimeCountUtils(60000, 1000, mTvBindCode);
        timeCountUtils.start();
    }

    private void senBindCode(String sendType) {
        String mobile = mEtBindMobile.getText().toString();
        if (TextUtils.isEmpty(mobile)) {
            ToastUtils.showMessage(getActivity(), "请输入手机号");
            return;
        }
        Map<String, String> codeMap = new HashMap<>();
        codeMap.put("mobile", mobile);
        // Unlike bindRegister, this sends the mobile untrimmed.
        codeMap.put("sign", "YOUR_SIGN");
        codeMap.put("codeType", sendType);
        mBindPresenter.sendCodeForBind(codeMap);
    }

    private void bindRegister() {
        String mobile = mEtBindMobile.getText().toString().trim();
        String code = mEtBindCode.getText().toString().trim();
        String pwd = mEtBindPwd.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            ToastUtils.showMessage(getActivity(), "请输入手机号");
            return;
        }

        if (TextUtils.isEmpty(code)) {
            ToastUtils.showMessage(getActivity(), "请输入验证码");
            return;
        }

        // A password is required only when the number is not an existing user.
        if (TextUtils.isEmpty(pwd) && !mIsBind) {
            ToastUtils.showMessage(getActivity(), "请输入密码");
            return;
        }

        Map authcParam = JSON.parseObject(mPartParams);
        authcParam.put("mobile", mobile);
        authcParam.put("code", code);
        if (!mIsBind) {
            // Only the MD5 hash of the trimmed password is sent, never the plain text.
            authcParam.put("password", EncryptUtils.MD5(pwd));
        }
        mBindPresenter.registerForThird(authcParam);
    }
}

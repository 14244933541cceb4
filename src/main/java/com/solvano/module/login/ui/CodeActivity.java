/*
 * Logs in with a one-time code sent to the phone number passed as the "mobile" extra. initData
 * creates the presenter and immediately requests an SMS code. The presenter answers through
 * sendCodeSuccess or sendCodeError, which toggle the status lines and, on success, start the
 * resend timer. When the code field reports input complete, loginForCode runs; a successful login
 * closes all activities and then opens the main screen. The toolbar's right text opens the help
 * dialog, and the send link offers an SMS or voice resend.
 */
package com.solvano.module.login.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.solvano.common.lib.utils.ActivityManager;
import com.solvano.common.lib.utils.KeyBoardUtils;
import com.solvano.common.res.base.BaseToolbarActivity;
import com.solvano.common.res.http.exception.ApiException;
import com.solvano.module.login.R;
import com.solvano.module.login.contract.CodeContract;
import com.solvano.module.login.presenter.CodePresenter;
import com.solvano.module.login.router.LoginPath;
import com.solvano.module.login.router.LoginRouter;
import com.solvano.module.login.utils.TimeCountUtils;
import com.solvano.module.login.view.VerificationAction;
import com.solvano.module.login.view.VerificationCodeEditText;

import java.util.HashMap;
import java.util.Map;

/**
 * @describe：发送验证码
 */

@Route(path = LoginPath.CODE_ACTIVITY)
public class CodeActivity extends BaseToolbarActivity implements CodeContract.View, View.OnClickListener {

    private VerificationCodeEditText mEtCode;
    private TextView mTvCodeError;
    private TextView mTvCodeSuccess;
    private TextView mTvCodeSend;
    /**
     * Read from the intent in initData and reused for every send and for the login call.
     */
    private String mMobile;
    private CodePresenter mPresenter;
    private TimeCountUtils mTimeCount;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_app_code;
    }

    @Override
    protected void initView() {
        mToolBar.setRightText("帮助");
        mToolBar.setRightOnClickListener(this);
        mToolBar.getDivider().setVisibility(View.GONE);

        mEtCode = findViewById(R.id.et_code);
        mTvCodeSuccess = findViewById(R.id.tv_code_success);
        mTvCodeError = findViewById(R.id.tv_code_error);
        mTvCodeSend = findViewById(R.id.tv_code_send);
        mTvCodeSend.setOnClickListener(this);
        mTvCodeSend.setOnClickListener(this);
        // mMobile is read when input completes, not when the listener is set, so assigning it
        // later in initData is enough.
        mEtCode.setOnVerificationCodeChangedListener(new VerificationAction.OnVerificationCodeChangedListener() {
            @Override
            public void onVerCodeChanged(CharSequence s, int start, int beforeCount, int count) {
            }

            @Override
            public void onInputCompleted(CharSequence s) {
                login(mMobile, s.toString());
            }
        });
    }

    @Override
    protected void initData() {
        mPresenter = new CodePresenter(this);
        mPresenter.attachView(this);
        // The presenter must exist before this first send, which goes out as soon as the screen is
        // set up.
        mMobile = getIntent().getStringExtra("mobile");
        //默认发送短信验证码
        sendCode(mMobile, "sms");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_toolbar_right) {
            openUserHelper();
        } else if (v.getId() == R.id.tv_code_send) {
            switchCode();
        }
    }

    private void login(String mobile, String code) {
        mEtCode.hideKeyBoard(CodeActivity.this);
        mPresenter.loginForCode(mobile, code);
    }

    private void openUserHelper() {
        KeyBoardUtils.closeKeybord(mEtCode, CodeActivity.this);
        LoginRouter.toHelper(getSupportFragmentManager());
    }

    private void switchCode() {
        KeyBoardUtils.closeKeybord(mEtCode, CodeActivity.this);

        String[] items = new String[]{"重新获取验证码", "接听语音验证码"};

        new AlertDialog.Builder(this).setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Item 0 resends by SMS, and item 1 by voice ("speech").
                sendCode(mMobile, which == 0 ? "sms" : "speech");
            }
        }).create().show();
    }

    private void sendCode(String mobile, String sendType) {
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        // The key is "sendType" here, while BindFragment's code request uses "codeType".
        map.put("sendType", sendType);
        mPresenter.sendCodeForLogin(map);
    }


    @Override
    public void loginSuccess() {
        KeyBoardUtils.closeKeybord(mEtCode, CodeActivity.this);
        //关闭其他页面，进入主界面
        ActivityManager.getInstance().finishAllActivity();
        new LoginRouter().toMain();
    }

    @Override
    public void loginError(ApiException e) {
        mTvCodeSuccess.setVisibility(View.GONE);
        mTvCodeError.setVisibility(View.VISIBLE);
        // Only one of the success and error lines is visible at a time, because each callback sets
        // both.
        mTvCodeError.setText(e.getMessage());
    }


    @Override
    public void sendCodeSuccess() {
        mEtCode.showKeyBoard(CodeActivity.this);
        // The number is always shown with the +86 prefix, whatever the mobile value.
        mTvCodeSuccess.setText(String.format("验证码已发送至+86 %s", mMobile));
        mTvCodeSuccess.setVisibility(View.VISIBLE);
        mTvCodeError.setVisibility(View.GONE);
        // The timer is kept in a field so onDestroy can cancel it; its onFinish runs the base
        // behaviour and then makes the send link visible again.
        mTimeCount = new TimeCountUtils(60000, 1000, mTvCodeSend) {
            @Override
            public void onFinish() {
                super.onFinish();
                mTvCodeSend.setVisibility(View.VISIBLE);
            }
        };
        mTimeCount.start();
    }

    @Override
    public void sendCodeError(ApiException e) {
        mEtCode.hideKeyBoard(CodeActivity.this);
        mTvCodeSuccess.setVisibility(View.GONE);
        mTvCodeError.setVisibility(View.VISIBLE);
        mTvCodeError.setText(e.getMessage());
    }

    @Override
    protected void onDestroy() {
        // The timer is cancelled before super.onDestroy, so its callbacks stop touching this
        // activity's views.
        KeyBoardUtils.closeKeybord(mEtCode, CodeActivity.this);
        if (mTimeCount != null) {
            mTimeCount.cancel();
        }
        super.onDestroy();
    }
}

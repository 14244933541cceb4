/*
 * Runs the phone-number login screen in two modes: SMS code, the default because isLoginForPwd
 * starts false, and password. Every edit to either field and every mode switch calls activeButton,
 * which keeps the login TextView unclickable and drawn as pressed until the input is complete. A
 * tap on it either hands the number to LoginRouter for the code step or passes number and password
 * to LoginPresenter, which also handles the third-party buttons. The presenter answers through
 * loginAppResult, which opens the main screen and closes this one, or loginThirdResult, which
 * turns the returned user map into JSON for a bind page.
 */
package com.solvano.module.login.ui;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.solvano.common.lib.utils.ActivityManager;
import com.solvano.common.lib.utils.KeyBoardUtils;
import com.solvano.common.res.base.BaseToolbarActivity;
import com.solvano.common.res.widget.edittext.LEditText;
import com.solvano.module.login.R;
import com.solvano.module.login.contract.LoginContract;
import com.solvano.module.login.presenter.LoginPresenter;
import com.solvano.module.login.router.LoginPath;
import com.solvano.module.login.router.LoginRouter;

import java.util.Map;

@Route(path = LoginPath.LOGIN_ACTIVITY)
public class LoginActivity extends BaseToolbarActivity implements LoginContract.View, View.OnClickListener {

    private TextView mTvLoginSwitch, mTvLogin, mTvLoginAgreement, mTvLoginTip;
    private ImageView mIvLoginWeibo, mIvLoginWechat;
    private LEditText mEtLoginMobile, mEtLoginPwd;

    private LoginPresenter mPresenter;
    /**
     * Starts false, so the screen opens in SMS-code mode; only switchLogin flips it.
     */
    private boolean isLoginForPwd;

    // 定义跳转方法
    public static void startActivity(Context context) {
        // The Intent carries no extras and sets no FLAG_ACTIVITY_NEW_TASK, so the context passed
        // in is expected to be an Activity.
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_app_login;
    }

    @Override
    protected void initView() {
        // Taps on the right side of the toolbar reach onClick, which treats the id
        // ll_toolbar_right as the help action.
        mToolBar.setRightText("帮助");
        mToolBar.setRightOnClickListener(this);
        mToolBar.getLeftImageView().setVisibility(View.GONE);
        mToolBar.getDivider().setVisibility(View.GONE);

        mIvLoginWeibo = findViewById(R.id.iv_login_weibo);
        mIvLoginWechat = findViewById(R.id.iv_login_wechat);
        mEtLoginMobile = findViewById(R.id.et_login_mobile);
        mEtLoginPwd = findViewById(R.id.et_login_pwd);
        mTvLogin = findViewById(R.id.tv_login);
        mTvLoginSwitch = findViewById(R.id.tv_login_switch);
        mIvLoginWeibo = findViewById(R.id.iv_login_weibo);
        mIvLoginWechat = findViewById(R.id.iv_login_wechat);
        mTvLoginAgreement = findViewById(R.id.tv_login_agreement);
        mTvLoginTip = findViewById(R.id.tv_login_tips);
        mTvLoginTip.setOnClickListener(this);

        // Html.fromHtml renders the markup in the string resource, and the whole TextView is one
        // click target that opens the agreement.
        mTvLoginAgreement.setText(Html.fromHtml(getResources().getString(R.string.user_agreement)));

        mIvLoginWechat.setOnClickListener(this);
        mTvLoginSwitch.setOnClickListener(this);
        mIvLoginWeibo.setOnClickListener(this);
        mTvLoginAgreement.setOnClickListener(this);
        mTvLogin.setOnClickListener(this);

        // Runs once here so the button starts disabled; with both fields empty it returns at the
        // mobile check.
        activeButton();
        initMobileEditText();
        initPasswordEditText();
    }

    private void initMobileEditText() {
        mEtLoginMobile.setEditTextHint("请输入手机号");
        mEtLoginMobile.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
        // Caps input at 11 digits, the exact length activeButton requires.
        mEtLoginMobile.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        mEtLoginMobile.setLeftText("+86");
        final ImageView clearIcon = mEtLoginMobile.getRightIcon();
        mEtLoginMobile.setRightIconRes(R.drawable.ic_input_clear, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEtLoginMobile.getEditText().setText("");
                // Setting empty text also fires afterTextChanged below, which hides the icon again
                // and re-runs activeButton.
                clearIcon.setVisibility(View.GONE);
            }
        });
        mEtLoginMobile.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon is visible only while the field holds at least one character.
                if (!TextUtils.isEmpty(s.toString())) {
                    clearIcon.setVisibility(View.VISIBLE);
                } else {
                    clearIcon.setVisibility(View.GONE);
                }
                activeButton();
            }
        });
        // Hidden at start because afterTextChanged does not fire until the first edit.
        clearIcon.setVisibility(View.GONE);
    }

    private void initPasswordEditText() {
        mEtLoginPwd.setEditTextHint("请输入密码");
        // TYPE_CLASS_TEXT with the password variation masks the typed characters.
        mEtLoginPwd.getEditText().setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
        mEtLoginPwd.setLeftIconRes(R.drawable.btn_selector_eye, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dealPwdClick(mEtLoginPwd.getLeftIcon());
            }
        });
        mEtLoginPwd.setRightText("忘记密码", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                forgetApp();
            }
        });
        mEtLoginPwd.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                activeButton();
            }
        });
    }

    /**
     * The icon's selected state doubles as the visibility flag, where selected means plain text.
     * First tap: flag is false, so the icon becomes selected and the field shows visible-password
     * text; second tap: flag is true, so it masks again.
     */
    private void dealPwdClick(ImageView icon) {
        boolean flag = icon.isSelected();
        icon.setSelected(!flag);
        if (flag) {
            mEtLoginPwd.getEditText().setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
        } else {
            mEtLoginPwd.getEditText().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        }
        // Puts the cursor back at the end of the text after the input type changes.
        mEtLoginPwd.getEditText().setSelection(mEtLoginPwd.getEditText().getText().length());
    }

    /**
     * setPressed(true) serves as the disabled look. The number must be exactly 11 characters; in
     * password mode the password also needs at least 6. Example: an 11-digit number with a
     * 5-character password leaves the button disabled, while the same number in code mode enables
     * it.
     */
    private void activeButton() {
        mTvLogin.setClickable(false);
        mTvLogin.setPressed(true);
        String mobile = mEtLoginMobile.getEditText().getText().toString();
        String pwd = mEtLoginPwd.getEditText().getText().toString();
        if (TextUtils.isEmpty(mobile) || mobile.length() != 11) {
            return;
        }
        if (isLoginForPwd) {
            if (TextUtils.isEmpty(pwd) || pwd.length() < 6) return;
            mTvLogin.setClickable(true);
            mTvLogin.setPressed(false);
        } else {
            mTvLogin.setClickable(true);
            mTvLogin.setPressed(false);
        }
    }

    @Override
    protected void initData() {
        // Passes this activity to ActivityManager.finishAllActivity; MainActivity calls the
        // no-argument form when it exits the app.
        ActivityManager.getInstance().finishAllActivity(this);
        // loginForThird and loginForPwd dereference mPresenter, so it has to be set before those
        // clicks can arrive.
        mPresenter = new LoginPresenter(this);
        mPresenter.attachView(this);
    }

    @Override
    public void onClick(View v) {
        // The same button either logs in with the password or moves to the SMS-code step,
        // depending on the mode.
        if (v.getId() == R.id.tv_login) {
            if (isLoginForPwd) {
                loginForPwd();
            } else {
                openSendCode();
            }

        } else if (v.getId() == R.id.ll_toolbar_right) {
            openUserHelper();

        } else if (v.getId() == R.id.tv_login_switch) {
            switchLogin();

        } else if (v.getId() == R.id.iv_login_wechat) {
            // The platform name string is passed to the presenter unchanged.
            loginForThird("Wechat");

        } else if (v.getId() == R.id.iv_login_weibo) {
            loginForThird("SinaWeibo");

        } else if (v.getId() == R.id.tv_login_agreement) {
            openUserAgreement();

        }
    }

    private void openUserHelper() {
        LoginRouter.toHelper(getSupportFragmentManager());
    }

    private void openUserAgreement() {
        LoginRouter.toAgreement(getSupportFragmentManager());
    }

    private void switchLogin() {
        isLoginForPwd = !isLoginForPwd;
        // Recomputed right after the toggle because the enabling rule differs between the two
        // modes.
        activeButton();

        if (isLoginForPwd) {
            mTvLoginTip.setVisibility(View.GONE);
            mEtLoginPwd.setVisibility(View.VISIBLE);
            mTvLoginSwitch.setText("验证码登录");
            mTvLogin.setText("登录");
        } else {
            mTvLoginTip.setVisibility(View.VISIBLE);
            mEtLoginPwd.setVisibility(View.GONE);
            // Clearing the hidden password also fires its watcher, so activeButton runs with an
            // empty password.
            mEtLoginPwd.getEditText().setText("");
            mTvLoginSwitch.setText("账号登录");
            mTvLogin.setText("获取短信验证码");
        }


    }

    private void openSendCode() {
        // activeButton only enabled this path for an 11-character number; the keyboard is closed
        // before LoginRouter opens the code step.
        String mobile = mEtLoginMobile.getEditText().getText().toString().trim();

        KeyBoardUtils.closeKeybord(mEtLoginMobile.getEditText(), this);
        LoginRouter.toCode(mobile);
    }

    private void loginForThird(String platform) {
        mPresenter.loginForThird(platform);
    }

    private void loginForPwd() {
        String mobile = mEtLoginMobile.getEditText().getText().toString().trim();
        // The password is trimmed before sending, while activeButton counted its untrimmed length.
        String pwd = mEtLoginPwd.getEditText().getText().toString().trim();
        mPresenter.loginForApp(mobile, pwd);
    }

    private void forgetApp() {
        // The current number, which may be empty, is passed so the reset page can use it.
        String mobile = mEtLoginMobile.getEditText().getText().toString().trim();
        LoginRouter.toReset(getSupportFragmentManager(), mobile);
    }

    @Override
    public void loginAppResult() {
        new LoginRouter().toMain();
        // Finishing removes the login screen, so Back from the main screen does not return here.
        finish();
    }

    @Override
    public void loginThirdResult(Map<String, Object> userInfo) {
        // 第三方登录信息
        String userInfoStr = JSON.toJSONString(userInfo);
        // The bind page receives the user map as a fastjson string.
        LoginRouter.toBind(getSupportFragmentManager(), userInfoStr);
    }

}

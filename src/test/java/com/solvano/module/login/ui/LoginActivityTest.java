/*
 * Exercises LoginActivity's two login paths and the screens around them, driving real views and
 * checking the backend maps and the saved preferences. The SMS path goes through CodeActivity: its
 * countdown, the resend choice, and the login that happens once six correct digits are typed. The
 * password path stays on LoginActivity. Further tests check when the login button is enabled, the
 * help and agreement cards, the code screen's errors and the H5 page's BACK handling. A login
 * counts when the next started activity is MainActivity and the userId preference is set.
 */
package com.solvano.module.login.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;

import com.solvano.common.res.utils.SPUtils;
import com.solvano.common.res.web.progress.ProgressWebView;
import com.solvano.module.login.R;
import com.solvano.module.login.router.LoginRouter;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Data;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Logging in on LoginActivity by SMS code and by password, its help and agreement cards, its rules, and the H5 page. */
public class LoginActivityTest extends LoginTestCase {

    @Test
    public void smsCodeIsSentCountedDownResentByVoiceAndTheRightOneLogsIn() {
        LoginActivity login = launch(LoginActivity.class);
        typeField(login, R.id.et_login_mobile, DEMO_MOBILE);
        // In SMS mode the button requests a code and starts CodeActivity.
        tap(login, R.id.tv_login);

        CodeActivity code = opened(CodeActivity.class);
        assertEquals("验证码已发送至+86 " + DEMO_MOBILE, text(code, R.id.tv_code_success));
        View resend = code.findViewById(R.id.tv_code_send);
        // After one second the resend label is counting down and cannot be clicked; after 60 more
        // seconds it turns into the 收不到验证码? prompt and can be clicked again.
        idle(1000);
        assertTrue(text(code, R.id.tv_code_send).endsWith("秒后重新获取"));
        assertFalse(resend.isClickable());
        idle(60000);
        assertEquals("收不到验证码?", text(code, R.id.tv_code_send));
        assertTrue(resend.isClickable());

        // The code object stored under login:<mobile> is kept, so the test can show that the voice
        // resend replaces it.
        Data.Code sms = backend.codes.get("login:" + DEMO_MOBILE);
        resend.performClick();
        ShadowAlertDialog choice = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertArrayEquals(new CharSequence[]{"重新获取验证码", "接听语音验证码"}, choice.getItems());
        // Item 1 is the voice-call option; it must store a new code object under the same key.
        choice.clickOnItem(1);
        assertNotSame(sms, backend.codes.get("login:" + DEMO_MOBILE));

        String right = backend.lastCode(DEMO_MOBILE);
        // Picks a wrong code that surely differs from the right one: 111111 if the right code is
        // 000000, otherwise 000000.
        type(code, R.id.et_code, right.equals("000000") ? "111111" : "000000");
        assertEquals("验证码错误", text(code, R.id.tv_code_error));
        assertEquals(View.VISIBLE, code.findViewById(R.id.tv_code_error).getVisibility());
        // No button tap follows: typing the right six digits logs in on its own.
        type(code, R.id.et_code, right);

        assertOpened(MainActivity.class);
        // The login saves the user id and mobile, sets isLogin to true and sets isFirst to false.
        assertEquals(DEMO_USER + "", sp("userId"));
        assertEquals(DEMO_MOBILE, sp("userMobile"));
        assertTrue(SPUtils.getInstance().getBoolean("isLogin", false));
        assertFalse(SPUtils.getInstance().getBoolean("isFirst", true));
    }

    @Test
    public void passwordLogsInAndAWrongOneShowsTheServersMessage() {
        LoginActivity login = launch(LoginActivity.class);
        // 654321 is not DEMO_PASSWORD, so the backend rejects it: its message is shown as a toast,
        // no screen starts and userId stays empty.
        loginWithPassword(login, DEMO_MOBILE, "654321");
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        assertNull(nextStartedActivity());
        assertEquals("", sp("userId"));

        // The screen is still in password mode with the mobile filled in, so only the password is
        // retyped.
        typeField(login, R.id.et_login_pwd, DEMO_PASSWORD);
        tap(login, R.id.tv_login);

        assertOpened(MainActivity.class);
        assertEquals(DEMO_USER + "", sp("userId"));
        // The saved uuid and token must be the ones the backend holds for this user.
        assertEquals(backend.users.get(DEMO_USER).uuid, sp("uuid"));
        assertNotNull(backend.tokens.get(DEMO_USER));
        assertEquals(backend.tokens.get(DEMO_USER), sp("userToken"));
    }

    @Test
    public void helpCardDialsTheSupportNumber() {
        LoginActivity login = launch(LoginActivity.class);
        // The toolbar's right item opens the helper card.
        tap(login, R.id.ll_toolbar_right);

        tap(card(login, "helper"), R.id.ll_helper_phone);

        // Tapping the phone row starts an ACTION_DIAL intent with a tel: URI.
        Intent dial = nextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:0000-00000000"), dial.getData());
    }

    @Test
    public void agreementCardLoadsTheAgreement() {
        LoginActivity login = launch(LoginActivity.class);
        assertEquals("登录即表示同意《用户协议》", text(login, R.id.tv_login_agreement));
        // Tapping the agreement line shows the agreement card, whose web view loads the
        // registration agreement page.
        tap(login, R.id.tv_login_agreement);

        ProgressWebView page = card(login, "agreement").findViewById(R.id.agree_web);
        assertEquals("https://api.example/view/agreement/register.html",
                shadowOf(page.getWebView()).getLastLoadedUrl());
    }

    @Test
    public void loginButtonNeedsElevenDigitsAndInPasswordModeSixCharacters() {
        LoginActivity login = launch(LoginActivity.class);
        View button = login.findViewById(R.id.tv_login);
        // The button stays disabled until the mobile has 11 digits; the 10 digits of 1380000000
        // keep it off.
        assertFalse(button.isClickable());
        typeField(login, R.id.et_login_mobile, "1380000000");
        assertFalse(button.isClickable());
        typeField(login, R.id.et_login_mobile, DEMO_MOBILE);
        assertTrue(button.isClickable());

        // Password mode relabels the button, shows the password field and disables the button
        // again until the password reaches 6 characters: 12345 fails and 123456 passes.
        tap(login, R.id.tv_login_switch);
        assertEquals("登录", text(login, R.id.tv_login));
        assertEquals(View.VISIBLE, login.findViewById(R.id.et_login_pwd).getVisibility());
        assertFalse(button.isClickable());
        typeField(login, R.id.et_login_pwd, "12345");
        assertFalse(button.isClickable());
        typeField(login, R.id.et_login_pwd, "123456");
        assertTrue(button.isClickable());

        // Back in SMS mode the password field is hidden, and the 11-digit mobile alone enables the
        // button again.
        tap(login, R.id.tv_login_switch);
        assertEquals("获取短信验证码", text(login, R.id.tv_login));
        assertEquals(View.GONE, login.findViewById(R.id.et_login_pwd).getVisibility());
        assertTrue(button.isClickable());
    }

    @Test
    public void codeScreenWaitsForSixDigitsAndShowsWhyNoCodeWasSent() {
        LoginActivity login = launch(LoginActivity.class);
        // An 11-digit number starting with 2 still enables the button and opens CodeActivity,
        // which shows the format error in place of the sent message.
        typeField(login, R.id.et_login_mobile, "20000000000");
        tap(login, R.id.tv_login);
        CodeActivity bad = opened(CodeActivity.class);
        assertEquals("手机号格式不正确", text(bad, R.id.tv_code_error));
        assertEquals(View.GONE, bad.findViewById(R.id.tv_code_success).getVisibility());

        typeField(login, R.id.et_login_mobile, DEMO_MOBILE);
        tap(login, R.id.tv_login);
        CodeActivity code = opened(CodeActivity.class);
        // Five of the six digits trigger no check: no error, no new screen and no login.
        type(code, R.id.et_code, backend.lastCode(DEMO_MOBILE).substring(0, 5));
        assertNull(nextStartedActivity());
        assertEquals(View.GONE, code.findViewById(R.id.tv_code_error).getVisibility());
        assertEquals("", sp("userId"));
    }

    @Test
    public void h5PageClosesOnBackButNotOnAnotherKey() {
        // Routes to the H5 page the way the app does, then opens the AppWebViewActivity that was
        // started.
        new LoginRouter().toH5(backend.getBaseUrl() + "share/app.html");
        AppWebViewActivity page = opened(AppWebViewActivity.class);

        // A key other than BACK leaves the page open; BACK finishes it.
        page.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertFalse(page.isFinishing());
        page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(page.isFinishing());
    }
}

/*
 * Tests WeChat and Weibo login from LoginActivity's icons, with each backend user's bindings held
 * in its thirdParty map. A bound account logs straight in. An unbound one goes through the bind
 * card, which registers a new user for an unknown mobile or binds the account to the user who owns
 * the mobile. Binding changes backend state, so a @Before step unbinds the Weibo account first.
 */
package com.solvano.module.login.ui;

import android.view.View;

import com.solvano.module.login.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import backend.Codec;
import backend.Data;

import static org.junit.Assert.assertEquals;

/** WeChat and Weibo login through the ShareSDK stand-in, whose local accounts are local_wechat and local_sinaweibo. */
public class ThirdPartyLoginTest extends LoginTestCase {

    private static final String WEIBO_ID = "local_sinaweibo";

    @Before
    public void weiboAccountIsUnbound() {
        // remove(key, value) drops the weibo entry only where it holds this account, so every test
        // starts with the account unbound.
        for (Data.User user : backend.users.values()) {
            user.thirdParty.remove("weibo", WEIBO_ID);
        }
    }

    @Test
    public void knownWechatAccountLogsIn() {
        // Binding local_wechat to the demo user makes the WeChat tap log in with no card.
        backend.users.get(DEMO_USER).thirdParty.put("wechat", "local_wechat");
        LoginActivity login = launch(LoginActivity.class);

        tap(login, R.id.iv_login_wechat);

        assertOpened(MainActivity.class);
        assertEquals(DEMO_USER + "", sp("userId"));
    }

    @Test
    public void unknownWeiboAccountRegistersANewUserThroughTheBindCard() {
        String mobile = freshMobile();
        View bind = bindCard();
        type(bind, R.id.et_bind_mobile, mobile);
        tap(bind, R.id.tv_bind_code);
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
        // A mobile with no account needs a password, so the password row appears once the code is
        // sent.
        assertEquals(View.VISIBLE, bind.findViewById(R.id.ll_bind_pwd).getVisibility());

        type(bind, R.id.et_bind_code, backend.lastCode(mobile));
        tap(bind, R.id.tv_bind);
        // Binding without a password is refused with a prompt.
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        type(bind, R.id.et_bind_pwd, "weibo01");
        tap(bind, R.id.tv_bind);

        assertOpened(MainActivity.class);
        Data.User user = userByMobile(mobile);
        assertEquals(WEIBO_ID, user.thirdParty.get("weibo"));
        assertEquals(Codec.md5("weibo01"), user.password);
        assertEquals(user.id + "", sp("userId"));
        assertEquals("SinaWeibo用户", sp("userName"));
    }

    @Test
    public void unknownWeiboAccountBindsAnExistingUserWithoutAPassword() {
        Data.User user = freshUser(null);
        View bind = bindCard();
        type(bind, R.id.et_bind_mobile, user.mobile);
        tap(bind, R.id.tv_bind_code);
        // For a mobile that already has an account, the password row stays hidden.
        assertEquals(View.GONE, bind.findViewById(R.id.ll_bind_pwd).getVisibility());

        type(bind, R.id.et_bind_code, backend.lastCode(user.mobile));
        tap(bind, R.id.tv_bind);

        assertOpened(MainActivity.class);
        assertEquals(WEIBO_ID, user.thirdParty.get("weibo"));
        // The existing password is kept: it is still the hash of DEMO_PASSWORD.
        assertEquals(Codec.md5(DEMO_PASSWORD), user.password);
        assertEquals(user.id + "", sp("userId"));
    }

    private static View bindCard() {
        LoginActivity login = launch(LoginActivity.class);
        tap(login, R.id.iv_login_weibo);
        return card(login, "bind");
    }
}

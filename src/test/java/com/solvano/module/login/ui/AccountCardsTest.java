/*
 * Runs the account flows that open as cards over a screen: resetting a forgotten password from
 * LoginActivity, and changing the mobile number from MainActivity. Each test makes its own user
 * with freshUser and reads the SMS code the backend issued through backend.lastCode. Each outcome
 * is checked both in the app, by the next screen opened, and in the backend's records, such as the
 * user's mobile or the tokens map.
 */
package com.solvano.module.login.ui;

import android.view.View;

import com.solvano.common.res.router.AppRouter;
import com.solvano.module.login.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import backend.Data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The account cards: a forgotten password reset, the mobile number changed, and a lost session. */
public class AccountCardsTest extends LoginTestCase {

    @Test
    public void forgottenPasswordIsResetAndTheNewOneLogsIn() {
        Data.User user = freshUser(null);
        LoginActivity login = launch(LoginActivity.class);
        typeField(login, R.id.et_login_mobile, user.mobile);
        // The test switches to password mode before looking for 忘记密码, and clickText asserts that
        // exactly one view shows that text.
        tap(login, R.id.tv_login_switch);
        clickText(login, "忘记密码");

        View reset = card(login, "bind");
        // The reset card opens with the mobile already filled in from the login screen.
        assertEquals(user.mobile, text(reset, R.id.et_reset_mobile));
        tap(reset, R.id.tv_reset_code);
        // Asking for a code reveals the new-password row.
        assertEquals(View.VISIBLE, reset.findViewById(R.id.ll_reset_pwd).getVisibility());
        type(reset, R.id.et_reset_code, backend.lastCode(user.mobile));
        type(reset, R.id.et_reset_pwd, "newpwd1");
        tap(reset, R.id.tv_reset);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());

        // A successful reset starts a new LoginActivity, where the new password must log in.
        loginWithPassword(opened(LoginActivity.class), user.mobile, "newpwd1");
        assertOpened(MainActivity.class);
        assertEquals(user.id + "", sp("userId"));
    }

    @Test
    public void mobileNumberIsChangedAfterThePasswordAndACode() {
        Data.User user = freshUser(null);
        String mobile = freshMobile();
        View change = mobileCard(user);
        type(change, R.id.et_change_mobile, mobile);
        type(change, R.id.et_change_pwd, "secret0");
        tap(change, R.id.tv_mobile);
        assertEquals(View.VISIBLE, change.findViewById(R.id.et_change_pwd).getVisibility());
        // With a wrong password no code is sent to the new number, and the password field stays
        // up.
        assertNull(backend.lastCode(mobile));

        type(change, R.id.et_change_pwd, DEMO_PASSWORD);
        tap(change, R.id.tv_mobile);
        // The right password swaps the password field for the code field; a third tap, with the
        // code typed, completes the change.
        assertEquals(View.GONE, change.findViewById(R.id.et_change_pwd).getVisibility());
        assertEquals(View.VISIBLE, change.findViewById(R.id.et_change_code).getVisibility());
        type(change, R.id.et_change_code, backend.lastCode(mobile));
        tap(change, R.id.tv_mobile);

        assertOpened(LoginActivity.class);
        // user is the backend's own record, so its mobile field shows the change.
        assertEquals(mobile, user.mobile);
    }

    @Test
    public void aLostSessionSendsTheAppBackToLogin() {
        Data.User user = freshUser(null);
        View change = mobileCard(user);
        // Dropping the user's token from the backend makes the next request fail as signed out,
        // and the app must return to LoginActivity.
        backend.tokens.remove(user.id);

        type(change, R.id.et_change_mobile, freshMobile());
        type(change, R.id.et_change_pwd, DEMO_PASSWORD);
        tap(change, R.id.tv_mobile);

        assertOpened(LoginActivity.class);
    }

    /** The change-mobile card, opened from the main screen as the settings card does. */
    private static View mobileCard(Data.User user) {
        // Signs in as this user before MainActivity launches, then opens the card through
        // AppRouter with MainActivity's fragment manager; the card is found by the tag mobile.
        signIn(user.id);
        MainActivity main = launch(MainActivity.class);
        AppRouter.getInstance().toChangeMobile(main.getSupportFragmentManager());
        return card(main, "mobile");
    }
}

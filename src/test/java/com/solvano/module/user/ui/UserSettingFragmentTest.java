package com.solvano.module.user.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.solvano.module.login.ui.LoginActivity;
import com.solvano.module.login.ui.MainActivity;
import com.solvano.module.login.ui.MainTabsTestCase;
import com.solvano.module.login.ui.MobileFragment;
import com.solvano.module.login.ui.ResetFragment;
import com.solvano.module.user.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import backend.Data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Settings (UserSettingFragment, from the 我的 tab): change mobile, reset password, log out. */
public class UserSettingFragmentTest extends MainTabsTestCase {

    private MainActivity main;

    private UserSettingFragment openSettings() {
        main = startMain();
        UserHomeFragment home = (UserHomeFragment) tab(main, 3);
        home.getView().findViewById(R.id.ll_app_setting).performClick();
        home.getChildFragmentManager().executePendingTransactions();
        return (UserSettingFragment) home.getChildFragmentManager().findFragmentByTag("userSetting");
    }

    private static Fragment open(UserSettingFragment settings, int row, String tag) {
        tap(settings.getView(), row);
        FragmentManager fm = settings.getChildFragmentManager();
        fm.executePendingTransactions();
        return fm.findFragmentByTag(tag);
    }

    private static String openedScreen() {
        return nextStartedActivity().getComponent().getClassName();
    }

    /** The rows open the change-mobile and reset-password cards, whose flows the login tests run. */
    @Test
    public void opensTheChangeMobileAndResetPasswordCards() {
        Data.User me = freshUser(null);
        UserSettingFragment settings = openSettings();
        assertEquals(me.mobile.substring(0, 3) + "****" + me.mobile.substring(7),
                ((TextView) settings.getView().findViewById(R.id.tv_app_mobile)).getText().toString());

        assertTrue(open(settings, R.id.ll_app_bind, "mobile") instanceof MobileFragment);
        assertTrue(open(settings, R.id.ll_app_reset, "bind") instanceof ResetFragment);
    }

    @Test
    public void logsOutAfterConfirming() {
        signIn(DEMO_USER);
        tap(openSettings().getView(), R.id.tv_app_logout);
        MaterialDialog confirm = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("温馨提示", confirm.getTitleView().getText().toString());
        confirm.getActionButton(DialogAction.POSITIVE).performClick();

        assertEquals("", sp().getString("userId"));
        assertEquals("", sp().getString("userToken"));
        assertTrue(main.isFinishing());
        assertEquals(LoginActivity.class.getName(), openedScreen());
    }
}

package com.solvano.module.login.ui;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.solvano.AppTestCase;
import com.solvano.common.res.utils.SPUtils;
import com.solvano.common.res.widget.edittext.LEditText;
import com.solvano.module.login.R;

import org.robolectric.Robolectric;

import java.util.ArrayList;

import backend.Data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/**
 * Helpers of the login module's tests: new mobiles, the login screen's fields, the cards shown and
 * the screen the app opened.
 */
public abstract class LoginTestCase extends AppTestCase {

    protected static final String DEMO_MOBILE = "13800000000";
    protected static final String DEMO_PASSWORD = "123456";

    private static int sequence = (int) (System.nanoTime() % 1000000);

    /** An 11-digit mobile number no account has. */
    protected static String freshMobile() {
        while (true) {
            String mobile = String.format("139%08d", ++sequence);
            if (userByMobile(mobile) == null) {
                return mobile;
            }
        }
    }

    protected static Data.User userByMobile(String mobile) {
        for (Data.User user : backend.users.values()) {
            if (mobile.equals(user.mobile)) {
                return user;
            }
        }
        return null;
    }

    protected static String sp(String key) {
        return SPUtils.getInstance().getString(key);
    }

    protected static <T extends Activity> T launch(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    /** Checks that the next screen the app started is of this type. */
    protected static Intent assertOpened(Class<? extends Activity> type) {
        idle(0);
        Intent intent = nextStartedActivity();
        assertNotNull("no screen opened", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The next screen the app started, checked and opened. */
    protected static <T extends Activity> T opened(Class<T> type) {
        return Robolectric.buildActivity(type, assertOpened(type)).setup().get();
    }

    /** The card shown with this tag; its view. */
    protected static View card(FragmentActivity host, String tag) {
        Fragment card = shown(host.getSupportFragmentManager(), tag);
        assertNotNull("card " + tag + " not shown", card);
        return card.getView();
    }

    /** Types into the LEditText field of the login screen. */
    protected static void typeField(Activity screen, int id, String text) {
        ((LEditText) screen.findViewById(id)).getEditText().setText(text);
    }

    /** Taps the view showing this text. */
    protected static void clickText(Activity screen, String text) {
        ArrayList<View> found = new ArrayList<>();
        screen.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        assertEquals(text, 1, found.size());
        found.get(0).performClick();
    }

    /** Logs in with a password on the login screen, as the user switches to it. */
    protected static void loginWithPassword(LoginActivity login, String mobile, String password) {
        typeField(login, R.id.et_login_mobile, mobile);
        tap(login, R.id.tv_login_switch);
        typeField(login, R.id.et_login_pwd, password);
        tap(login, R.id.tv_login);
    }
}

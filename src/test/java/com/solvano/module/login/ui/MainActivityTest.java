package com.solvano.module.login.ui;

import android.support.v4.app.DialogFragment;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solvano.common.res.componts.update.dialog.AppUpdateFragment;
import com.solvano.module.course.ui.HomeBuyFragment;
import com.solvano.module.course.ui.HomeFindFragment;
import com.solvano.module.login.R;
import com.solvano.module.tools.ui.ToolHomeFragment;
import com.solvano.module.user.ui.UserHomeFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/** MainActivity: its four tabs, the update check on start and the double BACK that exits. */
public class MainActivityTest extends MainTabsTestCase {

    @Test
    public void theFourTabsSwitchBetweenTheirPages() {
        signIn(DEMO_USER);
        sp().put("adHSApp", false);
        MainActivity main = startMain();
        ViewGroup tabs = main.findViewById(R.id.tb_main);
        String[] titles = {"首页", "已购", "应用", "我的"};
        Class<?>[] pages = {HomeFindFragment.class, HomeBuyFragment.class, ToolHomeFragment.class, UserHomeFragment.class};

        assertEquals(HomeFindFragment.class, shownPage(main).getClass());
        assertNull(main.getSupportFragmentManager().findFragmentByTag("updateDialog")); // the same version
        for (int i = 3; i >= 0; i--) {
            ViewGroup tab = (ViewGroup) tabs.getChildAt(i);
            assertEquals(titles[i], ((TextView) tab.getChildAt(1)).getText().toString());
            assertEquals(pages[i], tab(main, i).getClass());
            assertTrue(tab.isSelected());
            assertTrue(shownPage(main).getUserVisibleHint());
        }
    }

    @Test
    public void aNewerVersionOnTheServerShowsTheUpdateDialogOnStart() {
        signIn(DEMO_USER);
        int code = backend.data.version.versionCode;
        backend.data.version.versionCode = 2;
        try {
            DialogFragment dialog = (DialogFragment) startMain().getSupportFragmentManager()
                    .findFragmentByTag("updateDialog");
            assertTrue(dialog instanceof AppUpdateFragment);
            TextView content = dialog.getDialog().findViewById(com.solvano.common.res.R.id.tv_update_content);
            assertEquals(backend.data.version.content, content.getText().toString());
        } finally {
            backend.data.version.versionCode = code;
        }
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() throws InterruptedException {
        signIn(DEMO_USER);
        MainActivity main = startMain();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            pressBack(main);
            assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
            Thread.sleep(2100); // MainActivity reads the wall clock
            ShadowToast.reset();
            pressBack(main); // too slow: asks again
            assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
            assertFalse(main.isFinishing());
            try {
                pressBack(main);
                fail("no exit");
            } catch (SecurityException exit) {
                assertEquals("exit 0", exit.getMessage());
            }
            assertTrue(main.isFinishing());
        } finally {
            System.setSecurityManager(null);
        }
    }

    private static void pressBack(MainActivity main) {
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }
}

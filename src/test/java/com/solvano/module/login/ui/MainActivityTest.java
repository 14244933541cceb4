/*
 * Checks MainActivity's bottom tabs and its exit on a second BACK press, with each test starting
 * signed in through MainTabsTestCase. The tab test walks every tab and checks its title, its page
 * class, its selected state and the page's visible hint. The exit test installs a SecurityManager
 * that turns System.exit into a SecurityException, so the exit can be asserted without ending the
 * test run. The manager is removed in finally.
 */
package com.solvano.module.login.ui;

import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.TextView;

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
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/** MainActivity: its four tabs and the double BACK that exits (the update check on start: AppUpdateTest). */
public class MainActivityTest extends MainTabsTestCase {

    @Test
    public void theFourTabsSwitchBetweenTheirPages() {
        signIn(DEMO_USER);
        // Setting adHSApp to false keeps the advert dialog from showing on the 应用 tab during the
        // walk.
        sp().put("adHSApp", false);
        MainActivity main = startMain();
        ViewGroup tabs = main.findViewById(R.id.tb_main);
        String[] titles = {"首页", "已购", "应用", "我的"};
        Class<?>[] pages = {HomeFindFragment.class, HomeBuyFragment.class, ToolHomeFragment.class, UserHomeFragment.class};

        assertEquals(HomeFindFragment.class, shownPage(main).getClass());
        // Walks from the last tab down to the first: the screen starts on tab 0, so every tap
        // moves to a tab other than the current one.
        for (int i = 3; i >= 0; i--) {
            ViewGroup tab = (ViewGroup) tabs.getChildAt(i);
            // Each tab's title is its second child view.
            assertEquals(titles[i], ((TextView) tab.getChildAt(1)).getText().toString());
            assertEquals(pages[i], tab(main, i).getClass());
            assertTrue(tab.isSelected());
            assertTrue(shownPage(main).getUserVisibleHint());
        }
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() throws InterruptedException {
        signIn(DEMO_USER);
        MainActivity main = startMain();
        // checkPermission allows everything, including the later setSecurityManager(null); only
        // checkExit throws, which turns System.exit into an exception the test can catch.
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
            // Clearing the toasts means the next check proves a new toast was shown.
            ShadowToast.reset();
            pressBack(main); // too slow: asks again
            assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
            assertFalse(main.isFinishing());
            // The third press comes within two seconds of the second, so MainActivity exits with
            // status 0.
            try {
                pressBack(main);
                fail("no exit");
            } catch (SecurityException exit) {
                assertEquals("exit 0", exit.getMessage());
            }
            assertTrue(main.isFinishing());
        } finally {
            // Removing the manager lets later tests exit normally.
            System.setSecurityManager(null);
        }
    }

    private static void pressBack(MainActivity main) {
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }
}

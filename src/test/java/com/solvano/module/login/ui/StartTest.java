/*
 * Checks the start screens that follow a first run: the guide's four pages and its start button,
 * and the splash screen's two routes once isFirst is false. Each route is judged by the activity
 * started next, with idle moving time past the splash's delay.
 */
package com.solvano.module.login.ui;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.solvano.common.res.utils.SPUtils;
import com.solvano.module.login.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

/** The start after the first run's splash (LaunchTest covers that): the guide, and the splash's later branches. */
public class StartTest extends LoginTestCase {

    @Test
    public void guideShowsItsPagesAndItsLastPagesStartButtonOpensLoginForGood() {
        GuideActivity guide = launch(GuideActivity.class);
        ViewPager pages = guide.findViewById(R.id.vp_guide);
        assertEquals(4, pages.getAdapter().getCount());
        // The start button stays hidden until the last of the 4 pages, index 3.
        assertEquals(View.GONE, guide.findViewById(R.id.tv_start).getVisibility());

        pages.setCurrentItem(3);
        assertEquals(View.VISIBLE, guide.findViewById(R.id.tv_start).getVisibility());
        tap(guide, R.id.tv_start);

        assertOpened(LoginActivity.class);
        // Leaving the guide clears isFirst.
        assertFalse(SPUtils.getInstance().getBoolean("isFirst", true));
    }

    @Test
    public void splashWithoutAStoredUserOpensLoginAfterItsDelay() {
        // With isFirst false and no signed-in user, the splash should lead to login.
        SPUtils.getInstance().put("isFirst", false);
        launch(SplashActivity.class);

        // Nothing has started at 2900 ms; the login screen starts by 3000 ms.
        idle(2900);
        assertNull(nextStartedActivity());
        idle(100);
        assertOpened(LoginActivity.class);
    }

    @Test
    public void splashWithAStoredUserOpensMain() {
        signIn(DEMO_USER);
        launch(SplashActivity.class);

        idle(3000);
        assertOpened(MainActivity.class);
    }
}

package com.solvano.module.login.ui;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.solvano.AppTestCase;
import com.solvano.common.res.utils.SPUtils;
import com.solvano.module.login.R;

import org.robolectric.Robolectric;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;

import static org.junit.Assert.assertNotNull;

/**
 * Tests that begin logged in on MainActivity: starts it as the splash screen would and taps its
 * bottom tabs.
 */
public abstract class MainTabsTestCase extends AppTestCase {

    protected static MainActivity startMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(500);
        return main;
    }

    /** Taps the bottom tab at the position and returns the page it shows. */
    protected static Fragment tab(MainActivity main, int position) {
        ViewGroup tabs = main.findViewById(R.id.tb_main);
        tabs.getChildAt(position).performClick();
        idle(500);
        main.getSupportFragmentManager().executePendingTransactions();
        return shownPage(main);
    }

    protected static Fragment shownPage(MainActivity main) {
        ViewPager pager = main.findViewById(R.id.vp_main);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
    }

    protected static SPUtils sp() {
        return SPUtils.getInstance();
    }

    /** The next activity the app starts, waiting for a background download to finish. */
    protected static Intent awaitStarted() throws InterruptedException {
        Intent intent = null;
        for (int i = 0; i < 200 && intent == null; i++) {
            Thread.sleep(25);
            idle(0);
            intent = nextStartedActivity();
        }
        assertNotNull("nothing started", intent);
        return intent;
    }

    protected static byte[] get(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }
}

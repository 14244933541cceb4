/*
 * Runs the app's cold start end to end: it resolves and builds the launcher activity, moves the
 * main looper past the splash delay, then builds the activity that start asked for, saves a
 * screenshot of it and checks it. The optional app.user property picks the expected screen: unset
 * or empty expects the guide, while a user id signs that user in first and expects the main screen
 * on its home tab.
 */
package com.solvano;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solvano.module.course.ui.HomeFindFragment;
import com.solvano.module.login.R;
import com.solvano.module.login.ui.GuideActivity;
import com.solvano.module.login.ui.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The app's start (README): launches the manifest's launcher activity, lets the splash delay pass
 * and prints the screen that opened, with a screenshot under target/. With -Dapp.user=<id> that
 * user of the backend stand-in is stored first, as after a login.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchTest extends AppTestCase {

    @Test
    public void launchesTheAppAndOpensTheFirstScreen() throws Exception {
        String user = System.getProperty("app.user", "");
        if (!user.isEmpty()) {
            // Integer.parseInt fails the test with NumberFormatException if app.user is not a
            // whole number.
            signIn(Integer.parseInt(user));
        }
        Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
                .setup();
        // Robolectric only records the activity the launcher starts and does not run it, so it is
        // fetched and built by hand below.
        idle(3000);

        Intent opened = nextStartedActivity();
        Activity screen = Robolectric.buildActivity(Class.forName(opened.getComponent().getClassName())
                .asSubclass(Activity.class), opened).setup().get();
        idle(1000);
        File png = screenshot(screen);
        System.out.println("Opened " + screen.getClass().getSimpleName() + ", screenshot " + png);

        assertEquals(user.isEmpty() ? GuideActivity.class : MainActivity.class, screen.getClass());
        if (screen instanceof MainActivity) {
            // on its first tab, 首页, showing that tab's page
            ViewPager pager = screen.findViewById(R.id.vp_main);
            // The tab layout's first child is the 首页 tab; its second child, index 1, is the label
            // TextView checked below.
            ViewGroup tab = (ViewGroup) ((ViewGroup) screen.findViewById(R.id.tb_main)).getChildAt(0);
            assertEquals(0, pager.getCurrentItem());
            assertTrue(tab.isSelected());
            assertEquals("首页", ((TextView) tab.getChildAt(1)).getText().toString());
            Fragment page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(0);
            assertEquals(HomeFindFragment.class, page.getClass());
            // The visible hint and isShown together show that page 0 is really displayed, not only
            // created.
            assertTrue(page.getUserVisibleHint() && page.getView().isShown());
        }
    }

    private static File screenshot(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        // Sized from the laid-out decor view, and GraphicsMode NATIVE makes the draw give real
        // pixels; a zero width or height would make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The target directory must already exist, or FileOutputStream throws
        // FileNotFoundException; the name comes from the class name, so each run overwrites that
        // screen's previous shot.
        File file = new File("target", "screen-" + activity.getClass().getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsoluteFile();
    }
}

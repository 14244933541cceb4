/*
 * Exercises the main screen's silent version check against the backend's version record, which
 * each test edits and the before/after pair restores. A server version above the app's offers an
 * update dialog; its install needs storage permission and ends in an installer intent. An equal
 * version shows nothing, and an answer that arrives while the screen is stopped is still offered
 * on return.
 */
package com.solvano.common.res.componts.update;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import com.solvano.AppTestCase;
import com.solvano.common.lib.utils.AppUtils;
import com.solvano.common.res.R;
import com.solvano.common.res.api.AppURLService;
import com.solvano.common.res.componts.update.dialog.AppUpdateFragment;
import com.solvano.module.login.ui.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.schedulers.TestScheduler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The silent update check of the main screen (AppUpdateUtils.updateAppVersion). */
public class AppUpdateTest extends AppTestCase {

    /**
     * The backend's versionCode before the test, put back afterwards because the backend lives on
     * across all tests.
     */
    private int serverVersion;

    @Before
    public void keepServerVersion() {
        serverVersion = backend.data.version.versionCode;
    }

    @After
    public void restoreServerVersion() {
        backend.data.version.versionCode = serverVersion;
    }

    private static MainActivity openMain() {
        signIn(DEMO_USER);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void aHigherServerVersionIsOfferedAndItsApkDownloadedForTheInstaller() throws Exception {
        backend.data.version.versionCode = AppUtils.getAppVersionCode() + 1;
        MainActivity main = openMain();
        AppUpdateFragment update = shown(main.getSupportFragmentManager(), "updateDialog");
        assertEquals(backend.data.version.content,
                ((TextView) update.getView().findViewById(R.id.tv_update_content)).getText().toString());
        View sure = update.getView().findViewById(R.id.tv_update_sure);

        // With storage not yet granted, the first tap only asks for it; answering with a denial
        // for both requested permissions must produce the toast.
        sure.performClick(); // storage is asked for first
        ShadowActivity.PermissionsRequest ask = shadowOf(main).getLastRequestedPermission();
        int denied = PackageManager.PERMISSION_DENIED;
        main.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, new int[]{denied, denied});
        assertEquals("请授权存储空间权限，否则App无法更新", ShadowToast.getTextOfLatestToast());

        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        sure.performClick();
        Intent install = null;
        // The download finishes off the test thread, so this polls up to 100 rounds of 50 ms real
        // sleep plus 50 ms of looper time, ignoring any started activity that is not ACTION_VIEW.
        // If none comes, install stays null and the next line fails with a NullPointerException.
        for (int i = 0; i < 100 && install == null; i++) {
            Thread.sleep(50);
            idle(50);
            Intent started = nextStartedActivity();
            install = started != null && Intent.ACTION_VIEW.equals(started.getAction()) ? started : null;
        }
        assertEquals("application/vnd.android.package-archive", install.getType());
        File apk = new File(AppURLService.BASE_PATH, "hesong.apk");
        assertTrue(apk.length() > 0);
        assertNull(shown(main.getSupportFragmentManager(), "updateDialog"));
    }

    @Test
    public void theSameServerVersionShowsNothing() {
        backend.data.version.versionCode = AppUtils.getAppVersionCode();
        assertNull(shown(openMain().getSupportFragmentManager(), "updateDialog"));
    }

    @Test
    public void anUpdateFoundAfterTheUserLeftIsOfferedWhenTheyComeBack() {
        backend.data.version.versionCode = AppUtils.getAppVersionCode() + 1;
        // Replaces the trampoline that AppTestCase set for the main thread, so the version reply
        // is held until triggerActions; AppTestCase's @After resets it.
        TestScheduler replies = new TestScheduler();
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> replies);
        signIn(DEMO_USER);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // Stopping first and only then delivering the reply models a check that finishes while the
        // user is away; the dialog must appear after restart and resume.
        main.pause().stop();
        replies.triggerActions();
        main.restart().resume();
        assertNotNull(shown(main.get().getSupportFragmentManager(), "updateDialog"));
    }
}

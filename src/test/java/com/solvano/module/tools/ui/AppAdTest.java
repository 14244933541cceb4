/*
 * Tests the 和讼 advert on the 应用 tab, which is tab 2 of MainActivity. The dialog lives in that
 * page's child fragment manager under the tag ad, and the detail screen is reached from the tab's
 * advert line. The adHSApp preference decides whether the dialog appears; closing the dialog or
 * tapping its image sets it to false, and openDetail sets it to false itself. The detail's button
 * either launches the app, when a package and launcher activity are registered in the shadow
 * package manager, or downloads the APK, which needs storage permission.
 */
package com.solvano.module.tools.ui;

import android.Manifest;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.solvano.common.res.api.AppURLService;
import com.solvano.common.res.web.progress.ProgressWebView;
import com.solvano.module.login.ui.MainActivity;
import com.solvano.module.login.ui.MainTabsTestCase;
import com.solvano.module.tool.R;
import com.solvano.module.tools.model.ToolDataProvider;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The 和讼 advert: its dialog on the 应用 tab and its detail screen (AppAdDetailActivity). */
public class AppAdTest extends MainTabsTestCase {

    private static final String HS_PACKAGE = "com.hesong.app.android";

    /**
     * Taps tab 2 and looks the dialog up by tag in the tools page's child fragment manager; null
     * means no advert is shown.
     */
    private static Fragment adDialog(MainActivity main) {
        return tab(main, 2).getChildFragmentManager().findFragmentByTag("ad");
    }

    @Test
    public void theAdvertShowsOnTheToolsTabUntilClosed() {
        signIn(DEMO_USER);
        DialogFragment ad = (DialogFragment) adDialog(startMain());
        assertTrue(ad.getDialog().isShowing());

        ad.getDialog().findViewById(R.id.iv_ad_close).performClick();
        idle(100);
        // After the close tap and idle(100) the dialog is dismissed, adHSApp is false, and a fresh
        // MainActivity shows no advert.
        assertNull(ad.getDialog());
        assertFalse(sp().getBoolean("adHSApp", true));
        assertNull(adDialog(startMain()));
    }

    @Test
    public void theDetailOpensTheAdvertisedAppWhenInstalled() {
        signIn(DEMO_USER);
        // Registers the package and a launcher activity with ACTION_MAIN and CATEGORY_LAUNCHER, so
        // the package manager can resolve a launch intent for it.
        ShadowPackageManager packages = shadowOf(app().getPackageManager());
        PackageInfo hs = new PackageInfo();
        hs.packageName = HS_PACKAGE;
        hs.applicationInfo = new ApplicationInfo();
        hs.applicationInfo.packageName = HS_PACKAGE;
        packages.installPackage(hs);
        ComponentName launcher = new ComponentName(HS_PACKAGE, HS_PACKAGE + ".MainActivity");
        packages.addActivityIfNotPresent(launcher);
        IntentFilter main = new IntentFilter(Intent.ACTION_MAIN);
        main.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addIntentFilterForActivity(launcher, main);

        openDetail().findViewById(R.id.ad_detail_deal).performClick();

        // With the app installed, the button starts that launcher activity.
        assertEquals(launcher, nextStartedActivity().getComponent());
    }

    @Test
    public void theDetailDownloadsTheAdvertisedAppWhenNotInstalled() throws Exception {
        signIn(DEMO_USER);
        // Granting both storage permissions lets the button go straight to the download.
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        openDetail().findViewById(R.id.ad_detail_deal).performClick();

        // The download runs in the background, so awaitStarted polls up to 200 times at 25 ms
        // each, about 5 seconds, for the install intent.
        Intent install = awaitStarted();
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The saved hesong.apk under AppURLService.BASE_PATH must match, byte for byte, the APK
        // the backend serves.
        assertArrayEquals(get(backend.getBaseUrl() + backend.data.advertApk),
                Files.readAllBytes(new File(AppURLService.BASE_PATH, "hesong.apk").toPath()));
    }

    @Test
    public void theAdvertImageOpensItsDetailAndTheAdvertStaysClosed() {
        signIn(DEMO_USER);
        DialogFragment ad = (DialogFragment) adDialog(startMain());
        ad.getDialog().findViewById(R.id.iv_ad_img).performClick();

        assertEquals(AppAdDetailActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        // Tapping the image also turns the advert off.
        assertFalse(sp().getBoolean("adHSApp", true));
    }

    @Test
    public void theDetailDownloadsNothingWithoutTheStoragePermission() {
        signIn(DEMO_USER);
        AppAdDetailActivity detail = openDetail();
        detail.findViewById(R.id.ad_detail_deal).performClick();

        ShadowActivity.PermissionsRequest ask = shadowOf(detail).getLastRequestedPermission();
        // Answers the last permission request with both permissions denied, which must show the
        // storage-permission toast.
        detail.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals("请授权存储空间权限，否则App无法更新", ShadowToast.getTextOfLatestToast());
    }

    /** Opens the detail screen as the tools tab's advert line does. */
    private static AppAdDetailActivity openDetail() {
        // Setting adHSApp to false keeps the dialog from opening over the tools page, so
        // ll_ad_tips can be tapped.
        sp().put("adHSApp", false);
        tab(startMain(), 2).getView().findViewById(R.id.ll_ad_tips).performClick();
        Intent detail = nextStartedActivity();
        assertNotNull(detail);
        // Builds the detail screen from the started intent, then checks its title and that its web
        // view loaded ToolDataProvider.INTRO_IMG_URL.
        AppAdDetailActivity screen = Robolectric.buildActivity(AppAdDetailActivity.class, detail).setup().get();
        assertEquals("和讼APP介绍", ((TextView) screen.findViewById(R.id.tv_toolbar_center)).getText().toString());
        ProgressWebView intro = screen.findViewById(R.id.ad_detail_web);
        assertEquals(ToolDataProvider.INTRO_IMG_URL, shadowOf(intro.getWebView()).getLastLoadedUrl());
        return screen;
    }
}

package com.solvano.module.user.ui;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.solvano.common.res.api.AppURLService;
import com.solvano.common.res.componts.user.UserCenterUtils;
import com.solvano.module.card.ui.UserCardActivity;
import com.solvano.module.login.ui.MainActivity;
import com.solvano.module.login.ui.MainTabsTestCase;
import com.solvano.module.user.R;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.util.Arrays;

import backend.Data;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The 我的 tab (UserHomeFragment): my summary and its rows (my card, feedback, version, cache, rating). */
public class UserHomeFragmentTest extends MainTabsTestCase {

    private MainActivity main;

    private UserHomeFragment openMyTab() {
        main = startMain();
        return (UserHomeFragment) tab(main, 3);
    }

    /** Fills Glide's disk cache directory with a file of the given size. */
    private static File cacheFile(long bytes) throws Exception {
        File dir = Glide.getPhotoCacheDir(app());
        File file = new File(dir, "cached.0");
        try (RandomAccessFile f = new RandomAccessFile(file, "rw")) {
            f.setLength(bytes);
        }
        return file;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void showsMySummaryWithAPhoneLikeNameMasked() throws Exception {
        Data.User me = freshUser("13912345678");
        me.postName = "律师";
        me.workingYear = 3;
        me.provinceName = "浙江省";
        me.cityName = "杭州市";
        me.phone = "0571-8888888";
        me.email = "me@example.com";
        cacheFile(2 * 1024 * 1024);
        UserHomeFragment home = openMyTab();

        assertEquals("139****5678", text(home.getView(), R.id.tv_self_name));
        assertEquals("律师 | 工作3年 | 浙江省·杭州市", text(home.getView(), R.id.tv_self_des));
        assertEquals("0571-8888888", text(home.getView(), R.id.tv_self_phone));
        assertEquals("me@example.com", text(home.getView(), R.id.tv_self_email));
        assertEquals("V1.0", text(home.getView(), R.id.tv_app_version));
        assertTrue(text(home.getView(), R.id.tv_app_cache).matches("2\\.0\\dMB")); // and what Glide keeps
        assertEquals(me.uuid, sp().getString("uuid"));
        // my avatar: the picture the backend serves for me, cropped to a circle
        ImageView avatar = home.getView().findViewById(R.id.iv_self_img);
        byte[] served = get(backend.getBaseUrl() + "img/avatar/" + me.id + ".png");
        int colour = BitmapFactory.decodeByteArray(served, 0, served.length).getPixel(48, 48);
        for (int i = 0; i < 100 && centre(avatar) != colour; i++) {
            Thread.sleep(50);
            idle(50);
        }
        assertEquals(colour, centre(avatar));
    }

    private static int centre(ImageView view) {
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    @Test
    public void refreshesAfterMyCardChanges() {
        Data.User me = freshUser("王五");
        me.email = "wang@example.com";
        UserHomeFragment home = openMyTab();
        assertEquals("王五", text(home.getView(), R.id.tv_self_name));
        assertEquals("wang@example.com", text(home.getView(), R.id.tv_self_email));

        me.name = "王小五";
        me.workingYear = 8;
        me.email = "";
        UserCenterUtils.notiyUserInfo();
        idle(100);

        assertEquals("王小五", text(home.getView(), R.id.tv_self_name));
        assertEquals("个人用户 | 工作8年", text(home.getView(), R.id.tv_self_des));
        assertEquals("未填写", text(home.getView(), R.id.tv_self_email));
    }

    @Test
    public void myCardOpensMyCard() {
        signIn(DEMO_USER);
        tap(openMyTab().getView(), R.id.ll_self_center);

        Intent card = nextStartedActivity();
        assertEquals(UserCardActivity.class.getName(), card.getComponent().getClassName());
        assertEquals(String.valueOf(DEMO_USER), card.getStringExtra("id"));
    }

    @Test
    public void sendsFeedbackButRefusesAnEmptyText() {
        Data.User me = freshUser(null);
        UserHomeFragment home = openMyTab();
        tap(home.getView(), R.id.ll_app_feedback);
        UserFeedbackFragment feedback = (UserFeedbackFragment) home.getChildFragmentManager().findFragmentByTag("userFeedback");
        EditText text = feedback.getView().findViewById(R.id.et_user_feedback);
        View submit = feedback.getView().findViewById(R.id.ll_toolbar_right);
        int sent = backend.feedback.size();

        text.setText("   ");
        submit.performClick();
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        assertEquals(sent, backend.feedback.size());

        text.setText("希望增加夜间模式");
        submit.performClick();
        home.getChildFragmentManager().executePendingTransactions();

        Data.Feedback last = backend.feedback.get(backend.feedback.size() - 1);
        assertEquals("希望增加夜间模式", last.content);
        assertEquals(Integer.valueOf(me.id), last.userId);
        assertEquals("感谢你的反馈", ShadowToast.getTextOfLatestToast());
        assertNull(home.getChildFragmentManager().findFragmentByTag("userFeedback"));
    }

    @Test
    public void aNewerVersionIsOfferedAndDownloadedToTheInstaller() throws Exception {
        signIn(DEMO_USER);
        UserHomeFragment home = openMyTab();
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        checkForANewerVersion(home).getActionButton(DialogAction.POSITIVE).performClick();

        Intent install = awaitStarted();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        File apk = new File(AppURLService.BASE_PATH, "hesong.apk");
        assertArrayEquals(get(backend.getBaseUrl() + "download/" + backend.data.version.apk),
                Files.readAllBytes(apk.toPath()));
    }

    /** Taps 检查更新 while the server offers version 2; returns the dialog that offers it. */
    private static MaterialDialog checkForANewerVersion(UserHomeFragment home) {
        int code = backend.data.version.versionCode;
        backend.data.version.versionCode = 2;
        try {
            tap(home.getView(), R.id.ll_app_version);
        } finally {
            backend.data.version.versionCode = code;
        }
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("新版本提示", dialog.getTitleView().getText().toString());
        assertEquals(backend.data.version.content, dialog.getContentView().getText().toString());
        return dialog;
    }

    @Test
    public void theSameVersionIsTheLatest() {
        signIn(DEMO_USER);
        tap(openMyTab().getView(), R.id.ll_app_version);

        assertEquals("当前是最新版本", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void clearsTheImageCache() throws Exception {
        signIn(DEMO_USER);
        File cached = cacheFile(2 * 1024 * 1024);
        UserHomeFragment home = openMyTab();
        assertTrue(text(home.getView(), R.id.tv_app_cache).endsWith("MB"));

        tap(home.getView(), R.id.ll_app_cache);
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        for (int i = 0; i < 50 && !"清除成功".equals(ShadowToast.getTextOfLatestToast()); i++) {
            idle(1000);
            Thread.sleep(50);
        }

        assertEquals("清除成功", ShadowToast.getTextOfLatestToast());
        assertFalse(cached.exists());
        assertFalse(progress.isShowing());
        assertEquals("0.00KB", text(home.getView(), R.id.tv_app_cache));
    }

    @Test
    public void ratesTheAppInTheMarketOrSaysItCannot() {
        signIn(DEMO_USER);
        UserHomeFragment home = openMyTab();
        shadowOf(app()).checkActivities(true);
        tap(home.getView(), R.id.ll_app_score);
        assertEquals("本机型暂不支持哦", ShadowToast.getTextOfLatestToast());

        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + app().getPackageName()));
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.packageName = "com.example.market";
        store.activityInfo.name = "com.example.market.Details";
        shadowOf(app().getPackageManager()).addResolveInfoForIntent(market, store);
        tap(home.getView(), R.id.ll_app_score);

        Intent started = shadowOf(main).getNextStartedActivity();
        assertNotNull(started);
        assertTrue(market.filterEquals(started));
    }

    @Test
    public void aBareProfileKeepsTheDefaults() {
        freshUser("张三");
        UserHomeFragment home = openMyTab();

        assertEquals("张三", text(home.getView(), R.id.tv_self_name));
        assertEquals("个人用户", text(home.getView(), R.id.tv_self_des));
        assertEquals("未填写", text(home.getView(), R.id.tv_self_phone));
        assertEquals("未填写", text(home.getView(), R.id.tv_self_email));
    }

    @Test
    public void aFailedLoadShowsTheErrorState() {
        Data.User me = freshUser(null);
        backend.users.remove(me.id);
        UserHomeFragment home = openMyTab();

        assertFalse(home.getView().findViewById(R.id.ll_self_center).isShown());
        ViewGroup state = (ViewGroup) home.getView();
        boolean errorShown = false;
        for (int i = 0; i < state.getChildCount(); i++) {
            View child = state.getChildAt(i);
            errorShown |= child.isShown() && child instanceof TextView
                    && "加载失败".equals(((TextView) child).getText().toString());
        }
        assertTrue(errorShown);
    }

    @Test
    public void theUpdateDownloadsNothingWithoutTheStoragePermission() {
        signIn(DEMO_USER);
        UserHomeFragment home = openMyTab();
        checkForANewerVersion(home).getActionButton(DialogAction.POSITIVE).performClick();

        ShadowActivity.PermissionsRequest ask = shadowOf(main).getLastRequestedPermission();
        assertTrue(Arrays.asList(ask.requestedPermissions).contains(Manifest.permission.WRITE_EXTERNAL_STORAGE));
        main.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals("请授权存储空间权限，否则App无法更新", ShadowToast.getTextOfLatestToast());
    }
}

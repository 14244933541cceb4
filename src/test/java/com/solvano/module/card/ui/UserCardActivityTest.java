/*
 * Drives the card page through Robolectric against the `backend` object. Each test either creates
 * a card owner with `freshCardOwner` or signs in as `DEMO_USER` and opens another user's card. It
 * then taps views and checks the rendered text and visibility, the intents the page starts, the
 * toasts, and the backend user record. Owner and visitor cards show different controls, so each
 * test picks its viewer first. Share results are read from the newest log line tagged "ShareSDK".
 * The saved long image is caught by an output stream registered on the content resolver before the
 * save tap.
 */
package com.solvano.module.card.ui;

import android.Manifest;
import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.WebView;
import android.widget.PopupWindow;

import com.solvano.common.res.componts.share.ThirdPartSharePicker;
import com.solvano.common.res.utils.SPUtils;
import com.solvano.module.card.CardTestCase;
import com.solvano.module.card.R;
import com.solvano.module.course.ui.CourseDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.util.List;

import backend.Data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The card page: my card and a teacher's, pull to refresh, adding the owner to the contacts, the
 * owner's résumé menu, sharing the card and its long image.
 */
public class UserCardActivityTest extends CardTestCase {

    @Test
    public void showsEverySectionOfMyCardAndReloadsOnPull() {
        Data.User me = freshCardOwner();
        UserCardActivity card = openCard(me.id);

        View page = card.getWindow().getDecorView();
        assertEquals("张明", text(page, R.id.tv_user_info_name));
        // The description line joins sex, position and working years with " | ".
        assertEquals("男 | 律师 | 5年", text(page, R.id.tv_user_info_des));
        assertEquals("明德律师事务所", text(page, R.id.tv_user_info_company));
        assertEquals("010-88886666", text(page, R.id.tv_user_info_phone));
        assertEquals("zhangming@example.com", text(page, R.id.tv_user_info_email));
        // The address shows province and city joined by "·".
        assertEquals("北京市·北京市", text(page, R.id.tv_user_info_address));
        assertEquals(me.introduce, text(page, R.id.tv_user_intro));
        assertEquals("中国政法大学", text(row(page, R.id.rv_card_edu, 0), R.id.tv_item_edu_school));
        // A work entry's time is start and end joined by "——". An open end shows "至今", as the
        // education test confirms for an empty `endTime`.
        assertEquals("2017-3——至今", text(row(page, R.id.rv_card_work, 0), R.id.tv_item_work_time));
        assertEquals("律师执业证", text(row(page, R.id.rv_card_honor, 0), R.id.tv_item_honor_name));
        assertEquals(1, rows(page, R.id.rv_card_position));
        assertEquals(2, rows(page, R.id.rv_card_project));
        assertEquals("民商法", text(page, R.id.tv_card_service_major));
        assertEquals("互联网", text(page, R.id.tv_card_service_vocation));
        assertEquals("合同纠纷", text(page, R.id.tv_card_service_domain));
        // An owner sees the edit bar and the more button but no add-to-contacts button. The
        // visitor test asserts the inverse.
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_card_edit).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.ll_card_contact).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.fl_card_more).getVisibility());
        // Opening one's own card stores the avatar URL under "userImg". The URL is the base URL,
        // then "img/avatar/", the user id and ".png".
        assertEquals(backend.getBaseUrl() + "img/avatar/" + me.id + ".png", SPUtils.getInstance().getString("userImg"));

        // The record is changed directly, with no save through the UI, so the text can only update
        // if pull-to-refresh reloads from the backend.
        me.introduce = "刚刚改过的简介";
        pullDown(page.findViewById(R.id.rfl_user_card));
        assertEquals("刚刚改过的简介", text(page, R.id.tv_user_intro));
    }

    @Test
    public void visitorOpensATeachersCardFromTheCourseAndAddsHimToTheContacts() {
        signIn(DEMO_USER);
        // Both contacts permissions are granted up front, so the contact tap goes straight to the
        // insert intent. The last test denies them instead.
        shadowOf(app()).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS);
        Activity course = Robolectric.buildActivity(CourseDetailActivity.class,
                new Intent(app(), CourseDetailActivity.class).putExtra("id", "4")).setup().get();
        idle(0);
        course.findViewById(R.id.iv_course_teacher).performClick();
        // The card is built from the intent the teacher tap started, so that intent's extras
        // decide whose card shows.
        UserCardActivity card = Robolectric.buildActivity(UserCardActivity.class, nextStartedActivity()).setup().get();
        idle(0);

        View page = card.getWindow().getDecorView();
        assertEquals("李清", text(page, R.id.tv_user_info_name));
        assertEquals(View.GONE, page.findViewById(R.id.ll_card_edit).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_card_contact).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.fl_card_more).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.user_card_honor).getVisibility());
        // A visitor's view of another user's card leaves "userImg" empty.
        assertTrue(SPUtils.getInstance().getString("userImg").isEmpty());

        tap(page, R.id.ll_card_contact);
        Intent insert = nextStartedActivity();
        // Adding to contacts is an `ACTION_INSERT` intent carrying the owner's name and phone as
        // `ContactsContract` extras.
        assertEquals(Intent.ACTION_INSERT, insert.getAction());
        assertEquals("李清", insert.getStringExtra(ContactsContract.Intents.Insert.NAME));
        assertEquals("021-55556666", insert.getStringExtra(ContactsContract.Intents.Insert.PHONE));
    }

    @Test
    public void ownersMoreMenuHidesAndOpensTheResumeAndRefreshesIt() {
        Data.User me = freshCardOwner();
        UserCardActivity card = openCard(me.id);

        View menu = openMore(card);
        // While the résumé is public, the menu offers only "hide". After hiding, it offers only
        // "open".
        assertEquals(View.GONE, menu.findViewById(R.id.ll_resume_open).getVisibility());
        tap(menu, R.id.ll_resume_hide);
        // The menu action writes `pubState` on the backend record as well as toasting.
        assertFalse(me.pubState);
        assertEquals("简历已隐藏", ShadowToast.getTextOfLatestToast());

        // The menu is opened again after each action, so every popup reflects the latest
        // `pubState`.
        menu = openMore(card);
        assertEquals(View.GONE, menu.findViewById(R.id.ll_resume_hide).getVisibility());
        tap(menu, R.id.ll_resume_open);
        assertTrue(me.pubState);
        assertEquals("简历已开启", ShadowToast.getTextOfLatestToast());

        // A fresh owner has never refreshed the résumé. The refresh action must set this time.
        assertNull(me.resumeRefreshTime);
        tap(openMore(card), R.id.ll_resume_refresh);
        assertNotNull(me.resumeRefreshTime);
        assertEquals("刷新成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sharesTheCard() {
        signIn(DEMO_USER);
        // User 2 is not the signed-in user, so this is a visitor sharing someone else's card.
        UserCardActivity card = openCard(2);

        tap(card.getWindow().getDecorView(), R.id.ll_card_share);
        ThirdPartSharePicker picker = last(card.getSupportFragmentManager(), ThirdPartSharePicker.class);
        tap(picker.getView(), R.id.ll_share_wechat);

        String shared = lastShare();
        // The share log is also the assertion message, so a failure prints what was actually
        // shared.
        assertTrue(shared, shared.startsWith("share to Wechat") && shared.contains("title=王立的名片"));
        // The shared link is built from the user's `uuid`, not the numeric id, under "share/card/"
        // with ".html".
        assertTrue(shared, shared.contains("url=" + backend.getBaseUrl() + "share/card/" + backend.users.get(2).uuid + ".html"));
        // The picker removes itself once a channel is chosen.
        assertFalse(picker.isAdded());
    }

    @Test
    public void showsTheCardAsOneLongImageSharesItAndSavesItToThePhone() throws Exception {
        signIn(DEMO_USER);
        UserCardActivity card = openCard(DEMO_USER);
        tap(card.getWindow().getDecorView(), R.id.ll_card_photo);
        UserCardReviewActivity review = Robolectric.buildActivity(UserCardReviewActivity.class, nextStartedActivity())
                .setup().get();
        idle(0);

        // The long image lives at the same share path as the card link, with ".png" in place of
        // ".html".
        String image = backend.getBaseUrl() + "share/card/" + backend.users.get(DEMO_USER).uuid + ".png";
        assertEquals(image, shadowOf((WebView) review.findViewById(R.id.wv_base)).getLastLoadedUrl());

        tap(review.getWindow().getDecorView(), R.id.ll_review_share);
        tap(last(review.getSupportFragmentManager(), ThirdPartSharePicker.class).getView(), R.id.ll_share_friend);
        // The friend share sends the image URL itself with `shareType=2`, not a page link.
        assertTrue(lastShare(), lastShare().contains("imageUrl=" + image) && lastShare().contains("shareType=2"));

        // the phone's gallery, where the first image inserted into the media store (id 1) is written
        ByteArrayOutputStream gallery = new ByteArrayOutputStream();
        // Registered before the save tap, so the bytes written for this media store URI land in
        // `gallery`.
        shadowOf(app().getContentResolver()).registerOutputStream(
                ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1), gallery);
        tap(review.getWindow().getDecorView(), R.id.ll_review_save);
        // The save completes asynchronously. The loop polls up to 100 times, 50 ms apart (about 5
        // s), letting queued work run each time until a toast appears.
        for (int i = 0; i < 100 && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(50);
            idle(0);
        }
        assertEquals("已保存到相册", ShadowToast.getTextOfLatestToast());
        assertTrue(gallery.size() > 0);
    }

    @Test
    public void aVisitorWhoRefusesTheContactsPermissionIsToldSoAndNothingOpens() {
        signIn(DEMO_USER);
        UserCardActivity card = openCard(3);

        tap(card.getWindow().getDecorView(), R.id.ll_card_contact);
        // Robolectric records the permission request without answering it, so the test answers it
        // itself. It passes one `PERMISSION_DENIED` per requested permission.
        ShadowActivity.PermissionsRequest asked = shadowOf(card).getLastRequestedPermission();
        card.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        idle(0);

        assertEquals("获取权限失败", ShadowToast.getTextOfLatestToast());
        // Drains every started intent. None of them may be a contacts insert.
        for (Intent started; (started = nextStartedActivity()) != null; ) {
            assertNotEquals(Intent.ACTION_INSERT, started.getAction());
        }
    }

    private static View openMore(UserCardActivity card) {
        // Taps the more button, takes the newest popup window, checks that it is showing and
        // returns its content view, where the menu items are looked up.
        tap(card.getWindow().getDecorView(), R.id.fl_card_more);
        PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return popup.getContentView();
    }

    /** What the share stand-in was last asked to share. */
    private static String lastShare() {
        // Throws `IndexOutOfBoundsException` when nothing was logged under "ShareSDK", because
        // `logs.size() - 1` is then -1.
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("ShareSDK");
        return logs.get(logs.size() - 1).msg;
    }
}

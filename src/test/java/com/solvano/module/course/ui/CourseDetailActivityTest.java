/*
 * Exercises the course detail screen: which player or buy cover it shows, how related courses
 * reload it in place, and how buying and sharing go through. openCourse fires the router and
 * builds the screen from the resulting intent. mediaUrl forms the address a player must hold, and
 * lastOrder finds the order the pay card posted. Tests that alter seed data put it back in a
 * finally block, and the purchase tests start from a fresh user so that nothing is already bought.
 */
package com.solvano.module.course.ui;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.solvano.common.res.componts.pay.PayCardDialog;
import com.solvano.module.course.CourseTestCase;
import com.solvano.module.course.R;
import com.solvano.module.course.router.CourseRouter;
import com.solvano.module.course.view.AudioPlayerView;
import com.solvano.module.course.view.VideoPlayerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import backend.Data;
import cn.jzvd.Jzvd;

import static androidx.test.platform.app.InstrumentationRegistry.getInstrumentation;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CourseDetailActivityTest extends CourseTestCase {

    /**
     * Goes through the router as the app does, so the screen receives exactly the extras the
     * router puts on its intent.
     */
    private static CourseDetailActivity openCourse(String id) {
        new CourseRouter().toCourseDetail(id);
        return openStarted(CourseDetailActivity.class);
    }

    /**
     * The backend base URL followed by media/ and the file name; course 1, for example, expects
     * …media/course-1.wav.
     */
    private static String mediaUrl(String file) {
        return backend.getBaseUrl() + "media/" + file;
    }

    /** Courses the user may watch: the audio or video player gets the decrypted URL, the slides show. */
    @Test
    public void aWatchableCoursePlaysItsMediaAndShowsItsSlides() {
        signIn(DEMO_USER);
        CourseDetailActivity audio = openCourse("1");
        AudioPlayerView audioPlayer = audio.findViewById(R.id.course_player_audio);
        assertTrue(audioPlayer.isShown());
        // Course 1 is audio, so the audio player must be shown with its file and the buy cover
        // must stay hidden.
        assertEquals(mediaUrl("course-1.wav"), audioPlayer.jzDataSource.getCurrentUrl());
        assertFalse(audio.findViewById(R.id.fl_course_thumb).isShown());
        String page = text(audio);
        assertEquals("合同订立中的要约与承诺", title(audio));
        assertTrue(page, page.contains("讲解要约、要约邀请与承诺的区分"));
        assertTrue(page.contains("民商法\n金融\n合同纠纷\n免费"));
        assertTrue(page.contains("<<合同法实务班>>"));
        // The class label must link to class 101, and the teacher avatar to the user card screen
        // of another module, checked by class name alone.
        audio.findViewById(R.id.tv_course_class).performClick();
        assertEquals("101", startedId(CourseClassDetailActivity.class));
        audio.findViewById(R.id.iv_course_teacher).performClick();
        assertEquals("com.solvano.module.card.ui.UserCardActivity", nextStartedActivity().getComponent().getClassName());
        RecyclerView slides = audio.findViewById(R.id.rv_course_page);
        assertTrue(slides.isShown());
        // Course 1 has three slides, shown because the demo user may watch it.
        assertEquals(3, rows(slides));

        CourseDetailActivity video = openCourse("4");
        VideoPlayerView videoPlayer = video.findViewById(R.id.course_player_video);
        assertTrue(videoPlayer.isShown());
        assertFalse(video.findViewById(R.id.course_player_audio).isShown());
        assertEquals(mediaUrl("course-4.mp4"), videoPlayer.jzDataSource.getCurrentUrl());
    }

    /** A course the user may not watch shows its cover with the price and buy button; the cover opens the pay card. */
    @Test
    public void aCourseNotBoughtShowsTheBuyCard() {
        // A new user has bought nothing, so paid course 2 must show its cover, its price and the
        // buy button, and hide both the video player and the slides.
        freshUser(null);
        CourseDetailActivity course = openCourse("2");
        assertTrue(course.findViewById(R.id.fl_course_thumb).isShown());
        assertFalse(course.findViewById(R.id.course_player_video).isShown());
        assertTrue(text(course).contains("￥99.00\n购买"));
        assertFalse(course.findViewById(R.id.rv_course_page).isShown());

        // The cover is itself a buy control: tapping it must open the pay card with the course
        // title and price.
        course.findViewById(R.id.fl_course_thumb).performClick();
        PayCardDialog pay = shown(course.getSupportFragmentManager(), "payCard");
        assertNotNull(pay);
        assertTrue(text(pay.getView()).contains("合同违约责任的认定\n￥99.00"));
    }

    /**
     * A related course reloads the page with that course: one not bought shows its cover, one to
     * hear plays, one of slides alone keeps neither the cover nor the player of the course before.
     */
    @Test
    public void aRelatedCourseReloadsThePage() {
        freshUser(null);
        CourseDetailActivity course = openCourse("2");
        assertTrue(course.findViewById(R.id.fl_course_thumb).isShown());
        RecyclerView related = course.findViewById(R.id.rv_course_more);
        // Related row 1 is a free course with four slides and no media; opening it in place must
        // hide the cover left from course 2.
        String free = text(row(related, 1));
        assertTrue(free, free.contains("民间借贷纠纷实务") && free.contains("免费"));
        row(related, 1).performClick();
        assertEquals("民间借贷纠纷实务", title(course));
        assertFalse(course.findViewById(R.id.fl_course_thumb).isShown());
        assertEquals(4, rows((RecyclerView) course.findViewById(R.id.rv_course_page)));

        // The related rows are rebuilt for each course shown, so after course 1 opens, its row 0
        // is course 2 with its price.
        row(related, 0).performClick();
        AudioPlayerView audio = course.findViewById(R.id.course_player_audio);
        assertEquals("合同订立中的要约与承诺", title(course));
        assertTrue(audio.isShown());
        assertEquals(mediaUrl("course-1.wav"), audio.jzDataSource.getCurrentUrl());
        assertTrue(text(row(related, 0)).contains("合同违约责任的认定"));
        assertTrue(text(row(related, 0)).contains("￥99.00"));

        // Back to the slides-only course: the audio player of course 1 must not stay visible.
        row(related, 1).performClick();
        assertEquals("民间借贷纠纷实务", title(course));
        assertFalse(audio.isShown());
    }

    /**
     * A related course opened in place shows what it has itself after a free audio course without
     * a summary: its bought price, its summary, and its video, which stops when the page pauses.
     */
    @Test
    public void aRelatedCourseShowsItsOwnPriceSummaryAndVideo() {
        signIn(2); // teaches courses 1 and 2, so may watch both
        // The first seeded course loses its summary here and gets it back in finally, so later
        // tests see the seed unchanged.
        Data.Course first = backend.data.courses.get(0);
        String summary = first.summary;
        first.summary = null;
        try {
            CourseDetailActivity course = openCourse("1");
            // Without a summary the intro block is hidden; after switching to course 2, which has
            // one, the block must show again.
            assertFalse(course.findViewById(R.id.ll_course_intro).isShown());
            View priced = row((RecyclerView) course.findViewById(R.id.rv_course_more), 0);
            assertTrue(text(priced).contains("合同违约责任的认定"));
            priced.performClick();

            assertTrue(text(course).contains("￥99.00\n已购买"));
            assertTrue(course.findViewById(R.id.ll_course_intro).isShown());
            VideoPlayerView video = course.findViewById(R.id.course_player_video);
            // Starting the video and then pausing the activity must return the player to its
            // normal, non-playing state.
            video.startVideo();
            getInstrumentation().callActivityOnPause(course);
            assertEquals(Jzvd.CURRENT_STATE_NORMAL, video.currentState);
        } finally {
            first.summary = summary;
        }
    }

    /**
     * canWatch: once the server has the payment, the paid answer reloads the page, which plays
     * the course and reads 已购买; a 名家讲堂 course shares as a linked course.
     */
    @Test
    public void aBoughtCoursePlaysAndAnInvitedCourseSharesLinked() {
        int user = freshUser(null).id;
        // Course 5 is paid: 订阅 opens the pay card, the post button creates an order, and the
        // backend then marks that order paid by its number.
        CourseDetailActivity course = openCourse("5");
        course.findViewById(R.id.tv_course_sub).performClick();
        PayCardDialog pay = shown(course.getSupportFragmentManager(), "payCard");
        pay.getView().findViewById(R.id.tv_pay_post).performClick();
        backend.completePayment(lastOrder(user).orderNo);
        // Hands the pay screen's success result back to the course screen; the reload must then
        // play course-5.wav, read 已购买 and disable the buy button.
        ShadowActivity.IntentForResult started = shadowOf(course).getNextStartedActivityForResult();
        shadowOf(course).receiveResult(started.intent, Activity.RESULT_OK,
                new Intent().putExtra("pay_result", "success"));
        idle(500);
        AudioPlayerView audio = course.findViewById(R.id.course_player_audio);
        assertTrue(audio.isShown());
        assertEquals(mediaUrl("course-5.wav"), audio.jzDataSource.getCurrentUrl());
        assertFalse(course.findViewById(R.id.fl_course_thumb).isShown());
        assertTrue(text(course).contains("￥129.00\n已购买"));
        assertFalse(course.findViewById(R.id.tv_course_sub).isEnabled());
        assertEquals(2, rows((RecyclerView) course.findViewById(R.id.rv_course_page)));

        // Course 10 must share through a picker tagged linkedCourse, and the shared text must
        // carry its title.
        course = openCourse("10");
        course.findViewById(R.id.ll_toolbar_right).performClick();
        assertTrue(shareToWechat(course, "linkedCourse").contains("公司章程设计要点"));
    }

    /**
     * Scans every order and keeps the last one owned by the user, failing the test when there is
     * none; which order counts as last follows the map's iteration order.
     */
    private static Data.Order lastOrder(int user) {
        Data.Order last = null;
        for (Data.Order o : backend.orders.values()) {
            if (o.userId == user) {
                last = o;
            }
        }
        assertNotNull("no order", last);
        return last;
    }
}

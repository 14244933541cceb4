/*
 * Drives the class list and class detail screens and checks the outcome both on screen and in
 * backend.subscriptions and backend.orders. Each test starts a screen through CourseRouter, builds
 * it from the intent that was fired, then taps rows or buttons. A free class must subscribe at
 * once. A paid class must open the pay card tagged payCard, and it may count as subscribed only
 * after the backend completes the payment and the pay screen returns success.
 */
package com.solvano.module.course.ui;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.solvano.common.res.componts.pay.PayCardDialog;
import com.solvano.module.course.CourseTestCase;
import com.solvano.module.course.R;
import com.solvano.module.course.router.CourseRouter;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import backend.Data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CourseClassTest extends CourseTestCase {

    /**
     * True when any record pairs this user with this class id; duplicate records change nothing,
     * and an empty list gives false.
     */
    private boolean subscribed(int user, int classId) {
        for (Data.Subscription s : backend.subscriptions) {
            if (s.userId == user && s.categoryId == classId) {
                return true;
            }
        }
        return false;
    }

    /** The classes of a major: a free one is subscribed from its row, a paid one opens the pay card. */
    @Test
    public void classListSubscribesAFreeClassAndOffersToPayForAPaidOne() {
        // A freshly made user, so no subscription left from elsewhere can make a class read as
        // subscribed.
        int user = freshUser(null).id;
        CourseRouter.toClassList("1", "民商法");
        CourseClassListActivity list = openStarted(CourseClassListActivity.class);
        RecyclerView rows = list.findViewById(R.id.rv_course_class);
        assertTrue(text(row(rows, 0)).contains("合同法实务班\n从订立到违约，一次讲透合同实务"));
        assertTrue(text(row(rows, 0)).contains("合同订立中的要约与承诺"));
        // Class 101 of major 1 is free, so the pay button on its row subscribes directly, and the
        // row must then redraw as 已订阅.
        row(rows, 0).findViewById(R.id.tv_item_class_pay).performClick();
        assertTrue(subscribed(user, 101));
        assertTrue(text(row(rows, 0)).contains("已订阅"));

        CourseRouter.toClassList("2", "刑事法");
        list = openStarted(CourseClassListActivity.class);
        rows = list.findViewById(R.id.rv_course_class);
        // Class 102 of major 2 is paid, so the same button must open the pay card instead, and no
        // subscription may exist before payment.
        row(rows, 0).findViewById(R.id.tv_item_class_pay).performClick();
        PayCardDialog pay = shown(list.getSupportFragmentManager(), "payCard");
        assertNotNull(pay);
        assertTrue(text(pay.getView()).contains("刑事辩护进阶班\n￥299.00"));
        assertFalse(subscribed(user, 102));
    }

    /** A class listed again without its counts shows none, not the counts its row had before. */
    @Test
    public void aClassWithoutCountsShowsNone() {
        signIn(DEMO_USER);
        CourseRouter.toClassList("1", "民商法");
        CourseClassListActivity list = openStarted(CourseClassListActivity.class);
        RecyclerView rows = list.findViewById(R.id.rv_course_class);
        assertTrue(text(rows).contains("同学："));
        // Feeds the list the same classes with subNum and courseCount set to empty strings; the
        // rows must drop their count labels rather than keep the ones bound before.
        list.getClassList(withoutCounts(rows));
        idle(500);
        assertFalse(text(rows).contains("同学：") || text(rows).contains("课程："));
    }

    /** A class's page: info, teachers and members, its courses, the free subscription and share. */
    @Test
    public void classDetailShowsTheClassSubscribesAndShares() {
        int user = freshUser(null).id;
        new CourseRouter().toClassDetail("103");
        CourseClassDetailActivity detail = openStarted(CourseClassDetailActivity.class);
        String page = text(detail);
        assertEquals("劳动法实务班", title(detail));
        assertTrue(page.contains("劳动与社会保障法\n免费"));
        assertTrue(page.contains("结合仲裁与诉讼实践，讲解劳动争议的常见问题。"));
        assertTrue(page.contains("课程资料在课程详情中下载。"));
        assertTrue(page.contains("劳动合同解除与经济补偿") && page.contains("工伤认定与赔偿"));
        ViewGroup teachers = detail.findViewById(R.id.course_teacher).findViewById(R.id.ll_course_user_root);
        ViewGroup students = detail.findViewById(R.id.course_student).findViewById(R.id.ll_course_user_root);
        assertEquals(1, teachers.getChildCount());
        // Member count before subscribing; it must grow by one but stop at three, so 2 becomes 3
        // and 3 stays 3.
        int before = students.getChildCount();

        detail.findViewById(R.id.tv_class_sub).performClick();
        assertTrue(subscribed(user, 103));
        assertTrue(text(detail).contains("已订阅"));
        assertFalse(detail.findViewById(R.id.tv_class_sub).isEnabled());
        assertEquals(Math.min(3, before + 1), students.getChildCount());

        RecyclerView courses = detail.findViewById(R.id.rv_course_list);
        // The second course of class 103 must open the course screen with id 7.
        row(courses, 1).performClick();
        assertEquals("7", startedId(CourseDetailActivity.class));

        detail.findViewById(R.id.ll_toolbar_right).performClick();
        // The picker must be shown under the tag category, and the logged share text must carry
        // both the class title and its share page path.
        String shared = shareToWechat(detail, "category");
        assertTrue(shared, shared.contains("劳动法实务班") && shared.contains("share/category/103.html"));
    }

    /** A paid class: its price and 订阅 open the pay card; once paid the page reads 已订阅. */
    @Test
    public void aPaidClassIsBoughtThroughThePayCard() {
        int user = freshUser(null).id;
        new CourseRouter().toClassDetail("102");
        CourseClassDetailActivity detail = openStarted(CourseClassDetailActivity.class);
        assertEquals("￥299.00", text(detail.findViewById(R.id.tv_class_price)).trim());
        assertEquals("订阅", text(detail.findViewById(R.id.tv_class_sub)).trim());
        detail.findViewById(R.id.tv_class_sub).performClick();
        PayCardDialog pay = shown(detail.getSupportFragmentManager(), "payCard");
        assertTrue(text(pay.getView()).contains("刑事辩护进阶班\n￥299.00"));
        pay.getView().findViewById(R.id.tv_pay_post).performClick();
        // Takes the last order of this user found while iterating backend.orders; it must point at
        // class 102 under the module class.
        Data.Order order = null;
        for (Data.Order o : backend.orders.values()) {
            if (o.userId == user) {
                order = o;
            }
        }
        assertEquals("class", order.module);
        assertEquals(102, order.referId);
        assertFalse(subscribed(user, 102));

        // Marks the order paid on the backend, then hands the screen started for a result a
        // RESULT_OK with pay_result success; that answer must reload the class as subscribed with
        // the button disabled.
        backend.completePayment(order.orderNo);
        ShadowActivity.IntentForResult started = shadowOf(detail).getNextStartedActivityForResult();
        shadowOf(detail).receiveResult(started.intent, Activity.RESULT_OK,
                new Intent().putExtra("pay_result", "success"));
        idle(500);
        assertTrue(text(detail).contains("已订阅"));
        assertFalse(detail.findViewById(R.id.tv_class_sub).isEnabled());
    }
}

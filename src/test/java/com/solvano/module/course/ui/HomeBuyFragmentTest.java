/*
 * Tests the bought tab of the main screen. Subscriptions and paid orders are written straight into
 * the backend, and the tab's class and course pages are then read. page finds a child page by its
 * type argument. The test pulls down or scrolls those pages to reach the records added later and
 * the second page.
 */
package com.solvano.module.course.ui;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.solvano.module.course.CourseTestCase;
import com.solvano.module.course.R;
import com.solvano.module.login.ui.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import backend.Data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class HomeBuyFragmentTest extends CourseTestCase {

    /**
     * Adds a free subscription record for the user and class directly, without going through any
     * screen.
     */
    private static void subscribe(int user, int classId) {
        Data.Subscription s = new Data.Subscription();
        s.userId = user;
        s.categoryId = classId;
        s.via = "free";
        s.createdAt = System.currentTimeMillis();
        backend.subscriptions.add(s);
    }

    /**
     * Records a paid course order numbered T<user>-<course>; paidAt takes the course id, so course
     * 12 has the largest value of the twelve.
     */
    private static void buy(int user, int courseId) {
        Data.Order o = new Data.Order();
        o.orderNo = "T" + user + "-" + courseId;
        o.chargeId = "ch_" + o.orderNo;
        o.userId = user;
        o.module = "course";
        o.referId = courseId;
        o.paid = true;
        o.paidAt = courseId;
        backend.orders.put(o.orderNo, o);
    }

    /**
     * Returns the list of the child page whose type argument matches, and fails the test when none
     * does.
     */
    private static RecyclerView page(HomeBuyFragment buy, String type) {
        for (Fragment f : buy.getChildFragmentManager().getFragments()) {
            if (type.equals(f.getArguments().getString("type"))) {
                return f.getView().findViewById(R.id.rv_page);
            }
        }
        throw new AssertionError("no page " + type);
    }

    /** 已购 shows my classes and my courses, ten a page, with refresh and load more. */
    @Test
    public void boughtTabListsMyClassesAndCoursesWithRefreshAndLoadMore() {
        int user = freshUser(null).id;
        subscribe(user, 101);
        // Twelve bought courses, two more than a page of ten, so loading more is needed to reach
        // the last two.
        for (int id = 1; id <= 12; id++) {
            buy(user, id);
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(1000);
        ((ViewGroup) main.findViewById(R.id.tb_main)).getChildAt(1).performClick();
        idle(500);
        HomeBuyFragment buy = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeBuyFragment) {
                buy = (HomeBuyFragment) f;
            }
        }

        RecyclerView classes = page(buy, "category");
        assertEquals(1, rows(classes));
        assertTrue(text(row(classes, 0)).contains("合同法实务班"));
        // A second subscription added after the page loaded must appear after a pull-down refresh,
        // and first in the list.
        subscribe(user, 103);
        pullDown((ViewGroup) classes.getParent());
        assertEquals(2, rows(classes));
        assertTrue(text(row(classes, 0)).contains("劳动法实务班"));
        row(classes, 0).performClick();
        assertEquals("103", startedId(CourseClassDetailActivity.class));

        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.tb_course)).getChildAt(0);
        tabs.getChildAt(1).performClick();
        idle(500);
        RecyclerView courses = page(buy, "course");
        // The first page holds ten rows, and row 0 is course 12, whose paidAt is the largest.
        assertEquals(10, rows(courses));
        assertTrue(text(row(courses, 0)).contains("离婚财产分割实务"));
        scrollToEnd(courses);
        assertEquals(12, rows(courses));
        courses.scrollToPosition(0);
        row(courses, 0).performClick();
        assertEquals("12", startedId(CourseDetailActivity.class));
    }
}

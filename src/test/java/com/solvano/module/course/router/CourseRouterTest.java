/*
 * Checks the intro, slide and related-course pages that CourseRouter builds, with the demo user
 * signed in. The router starts a course screen first, and the test builds that screen from the
 * intent the router fired. Each page is then added over the screen's content, so a tap on a
 * related course acts on that same screen.
 */
package com.solvano.module.course.router;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.solvano.module.course.CourseTestCase;
import com.solvano.module.course.R;
import com.solvano.module.course.ui.CourseDetailActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class CourseRouterTest extends CourseTestCase {

    /**
     * Adds the page over the host's content and commits it at once, so the caller can read its
     * view; the idle lets the page finish loading first.
     */
    private static Fragment show(CourseDetailActivity host, Fragment page) {
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        idle(500);
        return page;
    }

    /**
     * The pages no screen opens yet work when called: the HTML intro, the slide images, and the
     * related courses, whose tap switches the course screen they are shown on.
     */
    @Test
    public void theUnreachedCoursePagesWorkWhenCalled() {
        signIn(DEMO_USER);
        new CourseRouter().toCourseDetail("1");
        CourseDetailActivity course = openStarted(CourseDetailActivity.class);

        // The expected text is the paragraph's words with the tags stripped, so the intro must
        // render the HTML rather than show the markup.
        Fragment intro = show(course, CourseRouter.toCourseInfo("<p>要约与<b>承诺</b></p>"));
        assertEquals("要约与承诺", text(intro.getView()).trim());
        // The slides are given as a JSON array of two image URLs on the test backend, and one row
        // per URL is expected.
        Fragment pages = show(course, CourseRouter.toCoursePage(
                "[\"" + backend.getBaseUrl() + "img/ppt/1-1.png\",\"" + backend.getBaseUrl() + "img/ppt/1-2.png\"]"));
        assertEquals(2, rows((RecyclerView) pages.getView().findViewById(R.id.rv_course_page)));

        Fragment more = show(course, CourseRouter.toCourseMore("1"));
        RecyclerView related = more.getView().findViewById(R.id.rv_course_more);
        assertEquals(4, rows(related));
        // Tapping the first related course must change the title of the host screen in place.
        row(related, 0).performClick();
        assertEquals("合同违约责任的认定", title(course));
    }
}

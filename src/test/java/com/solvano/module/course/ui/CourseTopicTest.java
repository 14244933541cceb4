/*
 * Checks the topic list and topic detail screens against the topics seeded in backend.data. The
 * list test adds topics to go past one page and restores the seed in finally, so later tests see
 * the seeded list.
 */
package com.solvano.module.course.ui;

import android.support.v7.widget.RecyclerView;

import com.solvano.module.course.CourseTestCase;
import com.solvano.module.course.R;
import com.solvano.module.course.router.CourseRouter;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import backend.Data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class CourseTopicTest extends CourseTestCase {

    /** The topic list pages through the server's topics (ten a page) and opens the one tapped. */
    @Test
    public void topicListPagesAndOpensATopic() {
        signIn(DEMO_USER);
        List<Data.Category> seeded = backend.data.topics;
        List<Data.Category> more = new ArrayList<>(seeded);
        // Nine extra topics, ids 9201 to 9209, join the seeded ones; with ten a page the list
        // shows 10 rows, then 12 after loading more, so there are three seeded topics.
        for (int i = 0; i < 9; i++) {
            Data.Category t = new Data.Category();
            t.id = 9201 + i;
            t.title = "专题" + t.id;
            more.add(t);
        }
        backend.data.topics = more;
        try {
            CourseRouter.toTopicList();
            CourseTopicListActivity topics = openStarted(CourseTopicListActivity.class);
            assertEquals("专题列表", title(topics));
            RecyclerView list = topics.findViewById(R.id.rv_page);
            assertEquals(10, rows(list));
            scrollToEnd(list);
            assertEquals(12, rows(list));
            // Back at the top, row 2 is the third seeded topic, which must open with id 203.
            list.scrollToPosition(0);
            row(list, 2).performClick();
            assertEquals("203", startedId(CourseTopicDetailActivity.class));
        } finally {
            backend.data.topics = seeded;
        }
    }

    /** A topic's page: its title, its courses (each opening the course) and share. */
    @Test
    public void topicDetailShowsItsCoursesAndShares() {
        signIn(DEMO_USER);
        new CourseRouter().toTopicDetail("201");
        CourseTopicDetailActivity topic = openStarted(CourseTopicDetailActivity.class);
        String page = text(topic);
        assertEquals("新手律师成长专题", title(topic));
        assertTrue(page.contains("合同订立中的要约与承诺") && page.contains("律师执业礼仪与沟通")
                && page.contains("法律检索与文书写作"));
        RecyclerView courses = topic.findViewById(R.id.fl_course_topic_course);
        // The second course of topic 201 must open the course screen with id 14.
        row(courses, 1).performClick();
        assertEquals("14", startedId(CourseDetailActivity.class));

        topic.findViewById(R.id.ll_toolbar_right).performClick();
        // A topic shares under the tag category, as a class does, with its own share page path.
        String shared = shareToWechat(topic, "category");
        assertTrue(shared, shared.contains("新手律师成长专题") && shared.contains("share/category/201.html"));
    }
}

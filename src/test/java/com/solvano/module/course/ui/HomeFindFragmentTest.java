/*
 * Checks the home page of the main screen: the topic banner, the majors, the hot classes and the
 * hot courses. Each tap is checked by the screen and the id it starts. Counts and names are read
 * from backend.data where the test can, and classTitle maps a class id back to its seeded title.
 */
package com.solvano.module.course.ui;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.solvano.module.course.CourseTestCase;
import com.solvano.module.course.R;
import com.solvano.module.course.view.ClassHotView;
import com.solvano.module.login.ui.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import backend.Data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class HomeFindFragmentTest extends CourseTestCase {

    /** 首页 as MainActivity shows it: banner, majors, hot classes and hot courses, each opening its screen. */
    @Test
    public void homeShowsItsSectionsAndEachOpensItsScreen() {
        signIn(DEMO_USER);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(1000);

        ViewGroup banner = main.findViewById(R.id.banner_course);
        ViewPager pages = (ViewPager) banner.getChildAt(0);
        // One banner page per seeded topic, and the first page must open topic 201.
        assertEquals(backend.data.topics.size(), pages.getAdapter().getCount());
        pages.getChildAt(0).performClick();
        assertEquals("201", startedId(CourseTopicDetailActivity.class));
        // The topic entry must start the topic list; building it checks the class of that intent.
        main.findViewById(R.id.ll_course_topic).performClick();
        openStarted(CourseTopicListActivity.class);

        String home = text(main);
        for (Data.Item major : backend.data.majors) {
            assertTrue(home.contains(major.name));
        }
        RecyclerView majors = main.findViewById(R.id.rv_class_major);
        // The second major must open the class list, and that list's text must include the major's
        // name.
        row(majors, 1).performClick();
        CourseClassListActivity classes = openStarted(CourseClassListActivity.class);
        assertTrue(text(classes).contains(backend.data.majors.get(1).name));

        RecyclerView hotClasses = main.findViewById(R.id.rv_course_class);
        // The row text is read before the tap, then the id that was started is mapped to its
        // seeded title, which must appear in that text.
        String firstClass = text(row(hotClasses, 0));
        row(hotClasses, 0).performClick();
        String classId = startedId(CourseClassDetailActivity.class);
        assertTrue(firstClass.contains(classTitle(classId)));

        RecyclerView hotCourses = main.findViewById(R.id.rv_course_hot);
        assertTrue(text(row(hotCourses, 0)).contains("刑事辩护的基本流程"));
        row(hotCourses, 0).performClick();
        assertEquals("4", startedId(CourseDetailActivity.class));
    }

    /** A hot class sent again without its counts shows none, not the counts its row had before. */
    @Test
    public void aHotClassWithoutCountsShowsNone() {
        signIn(DEMO_USER);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(1000);
        RecyclerView hotClasses = main.findViewById(R.id.rv_course_class);
        // Hot class rows show their counts at first; fed again with subNum and courseCount
        // emptied, they must show no count labels at all.
        assertTrue(text(hotClasses).contains("同学："));
        ((ClassHotView) main.findViewById(R.id.class_hot)).setClassHotList(withoutCounts(hotClasses));
        idle(500);
        assertFalse(text(hotClasses).contains("同学：") || text(hotClasses).contains("课程："));
    }

    /**
     * Finds a class title by id in backend.data.classes; for an unknown id it returns a text no
     * row contains, so the caller's assertion fails.
     */
    private static String classTitle(String id) {
        for (Data.Category c : backend.data.classes) {
            if (String.valueOf(c.id).equals(id)) {
                return c.title;
            }
        }
        return "no class " + id;
    }
}

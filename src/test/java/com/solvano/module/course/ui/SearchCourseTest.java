/*
 * Drives the course search screen against the backend data, from the main screen's search icon or
 * from a direct open. Each test types a keyword, fires the keyboard's search action and counts the
 * rows of the class and course result lists. Every keyword goes through the private search helper,
 * so each search uses the same editor action and the same idle(500) before any rows are read. In
 * the first test, the history saved under the preference key course links its two halves: a
 * rebuilt screen must list that history and replay a keyword from it.
 */
package com.solvano.module.course.ui;

import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.solvano.common.res.componts.search.SearchPublicActivity;
import com.solvano.common.res.utils.SPUtils;
import com.solvano.module.course.CourseTestCase;
import com.solvano.module.course.R;
import com.solvano.module.login.ui.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class SearchCourseTest extends CourseTestCase {

    /**
     * Enters a keyword the way a keyboard does: it sets the text, then sends the IME_ACTION_SEARCH
     * editor action. The idle(500) that follows lets callers read the result lists as soon as the
     * call returns.
     */
    private static void search(SearchPublicActivity search, String keyword) {
        EditText box = search.findViewById(R.id.et_search);
        box.setText(keyword);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle(500);
    }

    /** From the search icon of 首页: classes and courses by keyword, remembered in the history. */
    @Test
    public void searchFindsClassesAndCoursesAndKeepsTheHistory() {
        signIn(DEMO_USER);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(1000);
        main.findViewById(R.id.iv_course_search).performClick();
        SearchPublicActivity search = openStarted(SearchPublicActivity.class);
        RecyclerView classes = results(search, SearchClassFragment.class);
        RecyclerView courses = results(search, SearchCourserFragment.class);
        // Before any keyword the lists hold their first, unfiltered load: 6 classes and 10
        // courses.
        assertEquals(6, rows(classes));
        assertEquals(10, rows(courses));

        search(search, "合同");
        assertTrue(search.findViewById(R.id.fl_search_result).isShown());
        // The same RecyclerView objects now hold the filtered rows: 2 classes and 3 courses for
        // this keyword.
        assertEquals(2, rows(classes));
        assertTrue(text(row(classes, 1)).contains("合同法实务班"));
        assertEquals(3, rows(courses));
        assertTrue(text(row(courses, 0)).contains("劳动合同解除与经济补偿"));
        search(search, "刑事");
        assertTrue(text(row(classes, 0)).contains("刑事辩护进阶班"));
        // History is stored as a JSON array with the newest keyword first, so searching 合同 and
        // then 刑事 gives ["刑事","合同"].
        assertEquals("[\"刑事\",\"合同\"]", SPUtils.getInstance().getString("course"));

        // A second screen built from the same intent must read that stored history back.
        search = Robolectric.buildActivity(SearchPublicActivity.class, search.getIntent()).setup().get();
        idle(500);
        RecyclerView history = search.findViewById(R.id.rv_search_history);
        // Each history row shows its keyword followed by ×, in the stored order, so row 1 is 合同.
        assertTrue(text(history).matches("刑事\\s×\\s合同\\s×\\s"));
        row(history, 1).performClick();
        idle(500);
        // Tapping a history row puts its keyword back in the box and runs it again, which the 3
        // course rows confirm.
        assertEquals("合同", ((EditText) search.findViewById(R.id.et_search)).getText().toString());
        assertEquals(3, rows(results(search, SearchCourserFragment.class)));
        row(results(search, SearchClassFragment.class), 0).performClick();
        // The first class found for 合同 opens the class detail with id 103.
        assertEquals("103", startedId(CourseClassDetailActivity.class));
    }

    /** A keyword searched after loading more of the list shows the first page of its results. */
    @Test
    public void aKeywordAfterLoadingMoreShowsItsFirstPage() {
        signIn(DEMO_USER);
        SearchPublicActivity search = openSearch("course");
        idle(500);
        RecyclerView courses = results(search, SearchCourserFragment.class);
        scrollToEnd(courses);
        // Loading more grows the course list from its first 10 rows to 15.
        assertEquals(15, rows(courses));
        search(search, "合同");
        // The list has 3 rows, not 15 plus 3: a new keyword replaces the loaded pages instead of
        // appending to them.
        assertEquals(3, rows(courses));
        assertTrue(courses.isShown());
    }

    /** A keyword searched after one that found nothing still shows its results. */
    @Test
    public void aKeywordAfterOneThatFoundNothingShowsItsResults() {
        signIn(DEMO_USER);
        SearchPublicActivity search = openSearch("course");
        idle(500);
        RecyclerView courses = results(search, SearchCourserFragment.class);
        search(search, "海商");
        // 海商 finds nothing, so the course list is hidden.
        assertFalse(courses.isShown());
        search(search, "合同");
        assertEquals(3, rows(courses));
        // The list must be shown again once a keyword has results.
        assertTrue(courses.isShown());
    }
}

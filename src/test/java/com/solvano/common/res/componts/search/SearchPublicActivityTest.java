/*
 * Checks the per-module search history. Six keywords submitted through the keyboard's search
 * action leave the five newest in preferences under the module name, newest first. Reopening the
 * screen lists those five.
 */
package com.solvano.common.res.componts.search;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.solvano.common.res.R;
import com.solvano.common.res.utils.SPUtils;
import com.solvano.module.course.CourseTestCase;
import com.solvano.module.course.ui.SearchCourserFragment;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** The search screen of the course module (HomeFindFragment's search icon). */
public class SearchPublicActivityTest extends CourseTestCase {

    @Test
    public void keepsTheFiveNewestKeywordsOfItsModuleAndSearchesTheTypedOne() {
        signIn(DEMO_USER);
        SearchPublicActivity screen = openSearch("course");
        EditText input = screen.findViewById(R.id.et_search);
        // Six words against a limit of five: 合同, typed first, is dropped, and 公司章程, typed last,
        // heads the stored list.
        for (String word : new String[]{"合同", "刑事", "商标", "专利", "离婚", "公司章程"}) {
            input.setText(word);
            input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        }
        idle(500);
        assertEquals("[\"公司章程\",\"离婚\",\"专利\",\"商标\",\"刑事\"]", SPUtils.getInstance().getString("course"));
        // the search event took the screen to the results, where the course tab found that course
        assertEquals(View.GONE, screen.findViewById(R.id.fl_search_history).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.fl_search_result).getVisibility());
        assertEquals(1, rows(results(screen, SearchCourserFragment.class)));
        // Finishing this screen and opening a new one shows that the history is read back from
        // preferences, not kept in the old screen.
        screen.finish();

        RecyclerView history = openSearch("course").findViewById(R.id.rv_search_history);
        idle(100);
        assertEquals(5, history.getAdapter().getItemCount());
        assertEquals("公司章程", ((TextView) history.getChildAt(0).findViewById(R.id.tv_item_history_word)).getText());
    }
}

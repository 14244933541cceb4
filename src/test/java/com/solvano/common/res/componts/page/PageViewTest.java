package com.solvano.common.res.componts.page;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.view.View;
import android.widget.EditText;

import com.solvano.AppTestCase;
import com.solvano.common.res.CommonUi;
import com.solvano.common.res.R;
import com.solvano.common.res.componts.search.SearchPublicActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

/** PageView as the course search pages its results: 10 courses a page, 15 courses match. */
public class PageViewTest extends AppTestCase {

    @Test
    public void pagesResultsInOnLoadMoreAndStartsOverOnRefresh() {
        signIn(DEMO_USER);
        SearchPublicActivity screen = Robolectric.buildActivity(SearchPublicActivity.class,
                new Intent(app(), SearchPublicActivity.class).putExtra("module", "course")).setup().get();
        EditText input = screen.findViewById(R.id.et_search);
        input.setText("律师"); // every teacher's law firm, so all 15 courses
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ViewPager tabs = screen.findViewById(R.id.search_viewpager);
        tabs.setCurrentItem(1); // 课程
        idle(500);
        RecyclerView list = CommonUi.courseResults(screen);
        View refresh = (View) list.getParent();
        assertEquals(10, list.getAdapter().getItemCount());

        list.scrollBy(0, 100000); // to the end of the list: the next page comes in below
        idle(500);
        assertEquals(15, list.getAdapter().getItemCount());
        list.scrollBy(0, 100000); // that was the last page
        idle(500);
        assertEquals(15, list.getAdapter().getItemCount());

        list.scrollBy(0, -100000);
        CommonUi.drag(refresh, 600); // pull down: page 1 again
        idle(500);
        assertEquals(10, list.getAdapter().getItemCount());
    }
}

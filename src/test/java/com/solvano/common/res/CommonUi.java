package com.solvano.common.res;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;

import com.solvano.common.res.componts.page.PageView;
import com.solvano.module.course.ui.SearchCourserFragment;

import static org.robolectric.Shadows.shadowOf;

/** Helpers of the common library's tests: the search screen's course list, a shown fragment. */
public final class CommonUi {

    private CommonUi() {
    }

    /** The list of the course tab of the search screen (a PageView's). */
    public static RecyclerView courseResults(FragmentActivity search) {
        for (Fragment f : search.getSupportFragmentManager().findFragmentById(R.id.fl_search_result)
                .getChildFragmentManager().getFragments()) {
            if (f instanceof SearchCourserFragment) {
                return ((PageView) f.getView().findViewById(R.id.page_course_search)).getRecyclerView();
            }
        }
        throw new AssertionError("no course tab");
    }

    /** The fragment shown under this tag, after pending transactions ran. */
    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T shown(FragmentActivity activity, String tag) {
        activity.getSupportFragmentManager().executePendingTransactions();
        shadowOf(Looper.getMainLooper()).idle();
        return (T) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }
}

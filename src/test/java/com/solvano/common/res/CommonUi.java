package com.solvano.common.res;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.solvano.common.res.componts.page.PageView;
import com.solvano.module.course.ui.SearchCourserFragment;

import org.robolectric.Robolectric;

import static org.robolectric.Shadows.shadowOf;

/** Helpers of the common library's tests: a host screen, a finger's drag, a shown fragment. */
public final class CommonUi {

    private CommonUi() {
    }

    /** A plain screen of the app's theme to show pickers and cards on, as the app's screens do. */
    public static AppCompatActivity host() {
        return Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    /** A slow drag from the view's middle by dy pixels (negative = upwards), then lifts the finger. */
    public static void drag(View view, float dy) {
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 500, MotionEvent.ACTION_MOVE, x, y + dy * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 6000, MotionEvent.ACTION_UP, x, y + dy, 0));
        shadowOf(Looper.getMainLooper()).idle();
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

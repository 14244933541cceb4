package com.solvano.module.course;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solvano.AppTestCase;
import com.solvano.common.res.componts.search.SearchPublicActivity;
import com.solvano.common.res.componts.share.ThirdPartSharePicker;
import com.solvano.module.course.model.ClassListBean;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Helpers of the course tests: open what the app started, read the screen, the search results, share. */
public abstract class CourseTestCase extends AppTestCase {

    /** Builds the activity the app started last, which must be of the given class. */
    protected static <T extends Activity> T openStarted(Class<T> type) {
        Intent intent = nextStartedActivity();
        assertNotNull("nothing was opened", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle(500);
        return activity;
    }

    /** The id extra of the activity the app started last, which must be of the given class. */
    protected static String startedId(Class<? extends Activity> type) {
        Intent intent = nextStartedActivity();
        assertNotNull("nothing was opened", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent.getStringExtra("id");
    }

    /** All text shown in a view tree, one line per visible TextView. */
    protected static String text(View view) {
        StringBuilder sb = new StringBuilder();
        collect(view, sb);
        return sb.toString();
    }

    private static void collect(View view, StringBuilder sb) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            sb.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), sb);
            }
        }
    }

    protected static String text(Activity activity) {
        return text(activity.getWindow().getDecorView());
    }

    /** The title in a screen's toolbar. */
    protected static String title(Activity activity) {
        return ((TextView) activity.findViewById(R.id.tv_toolbar_center)).getText().toString();
    }

    /** The search screen of a module, as its search icon opens it. */
    protected static SearchPublicActivity openSearch(String module) {
        return Robolectric.buildActivity(SearchPublicActivity.class,
                new Intent(app(), SearchPublicActivity.class).putExtra("module", module)).setup().get();
    }

    /** The classes a class list shows, in a new list, with their student and course counts emptied. */
    @SuppressWarnings("unchecked")
    protected static List<ClassListBean> withoutCounts(RecyclerView list) {
        List<ClassListBean> classes = new ArrayList<>(((BaseQuickAdapter<ClassListBean, ?>) list.getAdapter()).getData());
        for (ClassListBean c : classes) {
            c.setSubNum("");
            c.setCourseCount("");
        }
        return classes;
    }

    /** The result list of a tab (class or course) of the search screen. */
    protected static RecyclerView results(FragmentActivity activity, Class<? extends Fragment> type) {
        Fragment f = find(activity.getSupportFragmentManager(), type);
        return f.getView().findViewById(R.id.rv_page);
    }

    private static Fragment find(FragmentManager manager, Class<? extends Fragment> type) {
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f)) {
                return f;
            }
            Fragment child = f.getHost() == null ? null : find(f.getChildFragmentManager(), type);
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    /** Scrolls a list to its end, as a user does to load more. */
    protected static void scrollToEnd(RecyclerView list) {
        list.scrollBy(0, 100000);
        idle(500);
    }

    /**
     * Picks WeChat in the share picker shown under a tag and returns what went to the share SDK
     * (its log line), after asserting that the picker closed.
     */
    protected static String shareToWechat(FragmentActivity host, String tag) {
        ThirdPartSharePicker picker = shown(host.getSupportFragmentManager(), tag);
        assertNotNull("no share picker", picker);
        ShadowLog.clear();
        picker.getDialog().findViewById(R.id.ll_share_wechat).performClick();
        idle(500);
        assertTrue("share picker still open", picker.isRemoving() || !picker.isAdded());
        StringBuilder sb = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ShareSDK")) {
            sb.append(item.msg);
        }
        return sb.toString();
    }
}

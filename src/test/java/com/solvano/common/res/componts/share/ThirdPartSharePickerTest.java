/*
 * Shares course 3 from its detail screen. The toolbar's share icon shows the picker, and tapping
 * WeChat must log a share whose title and URL come from the backend, then close the picker.
 */
package com.solvano.common.res.componts.share;

import android.content.Intent;

import com.solvano.AppTestCase;
import com.solvano.common.res.R;
import com.solvano.module.course.router.CourseRouter;
import com.solvano.module.course.ui.CourseDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Sharing a course from its detail screen (toolbar share icon). */
public class ThirdPartSharePickerTest extends AppTestCase {

    @Test
    public void sharesTheCoursesShareInfoToTheTappedPlatform() {
        signIn(DEMO_USER);
        new CourseRouter().toCourseDetail("3");
        Intent opened = nextStartedActivity();
        CourseDetailActivity screen = Robolectric.buildActivity(CourseDetailActivity.class, opened).setup().get();
        screen.findViewById(R.id.ll_toolbar_right).performClick();
        ThirdPartSharePicker picker = shown(screen.getSupportFragmentManager(), "course");

        picker.getView().findViewById(R.id.ll_share_wechat).performClick();
        idle(100);
        // ShadowLog keeps android.util.Log calls, so the share is read back from its
        // ShareSDK-tagged entries; the newest is the one this tap made.
        List<ShadowLog.LogItem> shares = ShadowLog.getLogsForTag("ShareSDK");
        String shared = shares.get(shares.size() - 1).msg;
        assertTrue(shared, shared.startsWith("share to Wechat"));
        assertTrue(shared, shared.contains("title=民间借贷纠纷实务"));
        // The share URL is built on the backend's base URL, so it is asserted through getBaseUrl
        // rather than a fixed host.
        assertTrue(shared, shared.contains("url=" + backend.getBaseUrl() + "share/course/3.html"));
        assertNull(shown(screen.getSupportFragmentManager(), "course"));
    }
}

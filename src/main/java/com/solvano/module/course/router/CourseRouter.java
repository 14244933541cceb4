/*
 * Registers a course service at "/course/service" and makes every navigation in the course module
 * an ARouter build on a CoursePath constant. Methods that return Fragment cast the navigation()
 * result to a concrete fragment type and hand it back for embedding. The void methods start a
 * screen and return nothing. Arguments travel as string extras under the keys "id", "name", "type"
 * or "json", and the target screens read them back under those same keys.
 */
package com.solvano.module.course.router;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.solvano.common.res.router.provider.CourseProvider;
import com.solvano.module.course.ui.CourseIntroFragment;
import com.solvano.module.course.ui.CourseMoreFragment;
import com.solvano.module.course.ui.CoursePageFragment;
import com.solvano.module.course.ui.CourseUserPayFragment;
import com.solvano.module.course.ui.HomeBuyFragment;
import com.solvano.module.course.ui.HomeFindFragment;
import com.solvano.module.course.ui.SearchClassFragment;
import com.solvano.module.course.ui.SearchCourserFragment;

@Route(path = "/course/service")
public class CourseRouter implements CourseProvider {
    @Override
    public void init(Context context) {
    }

    @Override
    public Fragment getFindHome() {
        // With no context, navigation() on a fragment route returns a new fragment instance
        // instead of showing anything, and the cast fixes its concrete type.
        return (HomeFindFragment) ARouter.getInstance().build(CoursePath.FIND_HOME).navigation();
    }

    @Override
    public Fragment getBuyHome() {
        return (HomeBuyFragment) ARouter.getInstance().build(CoursePath.BUY_HOME).navigation();
    }

    @Override
    public Fragment getSearchClass() {
        return (SearchClassFragment) ARouter.getInstance().build(CoursePath.SEARCH_CLASS).navigation();
    }

    @Override
    public Fragment getSearchCourse() {
        return (SearchCourserFragment) ARouter.getInstance().build(CoursePath.SEARCH_COURSE).navigation();
    }

    /**
     * The des argument goes in as the "type" extra, so the pay fragment must read it under "type"
     * and not under "des".
     */
    public static Fragment getCoursePay(String des) {
        return (CourseUserPayFragment) ARouter.getInstance().build(CoursePath.COURSE_PAY)
                .withString("type", des)
                .navigation();
    }

    /**
     * The "name" extra becomes the class list screen's toolbar title, and "id" becomes the major
     * id in its query.
     */
    public static void toClassList(String id, String name) {
        ARouter.getInstance().build(CoursePath.CLASS_LIST).withString("id", id)
                .withString("name", name)
                .navigation();
    }

    @Override
    public void toClassDetail(String id) {
        // CourseClassDetailActivity reads this "id" extra when it starts and uses it both for its
        // detail query and for sharing.
        ARouter.getInstance().build(CoursePath.CLASS_DETAIL).withString("id", id)
                .navigation();
    }

    public static void toTopicList() {
        ARouter.getInstance().build(CoursePath.TOPIC_LIST)
                .navigation();
    }

    @Override
    public void toTopicDetail(String id) {
        ARouter.getInstance().build(CoursePath.TOPIC_DETAIL).withString("id", id)
                .navigation();
    }

    @Override
    public void toCourseDetail(String id) {
        ARouter.getInstance().build(CoursePath.COURSE_DETAIL).withString("id", id)
                .navigation();
    }

    /**
     * The json string is passed through as a raw extra; this method does not parse or check it.
     */
    public static Fragment toCourseInfo(String json) {
        return (CourseIntroFragment) ARouter.getInstance().build(CoursePath.COURSE_INFO).withString("json", json)
                .navigation();
    }

    public static Fragment toCoursePage(String json) {
        return (CoursePageFragment) ARouter.getInstance().build(CoursePath.COURSE_PAGE).withString("json", json)
                .navigation();
    }

    public static Fragment toCourseMore(String id) {
        return (CourseMoreFragment) ARouter.getInstance().build(CoursePath.COURSE_MORE).withString("id", id)
                .navigation();
    }

}

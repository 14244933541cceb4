/*
 * Course module contract: supplies home and search Fragments, and navigates to class, course or
 * topic details by ID string.
 */
package com.solvano.common.res.router.provider;

import android.support.v4.app.Fragment;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface CourseProvider extends IProvider {

    Fragment getSearchClass();

    Fragment getSearchCourse();

    void toClassDetail(String classId);

    void toCourseDetail(String courseId);

    void toTopicDetail(String topicId);

    Fragment getBuyHome();

    Fragment getFindHome();
}

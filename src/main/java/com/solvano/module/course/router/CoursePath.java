/*
 * Route path constants shared by the @Route annotations on course screens and the ARouter builds
 * in CourseRouter. A path built here must equal the annotated path exactly, character for
 * character, or navigation finds no target.
 */
package com.solvano.module.course.router;

public interface CoursePath {


    String FIND_HOME = "/course/HomeFindFragment";

    String BUY_HOME = "/course/HomeBuyFragment";

    String SEARCH_CLASS = "/course/SearchClassFragment";

    String SEARCH_COURSE = "/course/SearchCourseFragment";

    String COURSE_PAY = "/course/CourseUserPayFragment";

    String CLASS_LIST = "/course/CourseClassListActivity";

    String CLASS_DETAIL = "/course/CourseClassDetailActivity";

    String TOPIC_LIST = "/course/CourseTopicListFragment";

    String TOPIC_DETAIL = "/course/CourseTopicDetailActivity";

    String COURSE_DETAIL = "/course/CourseDetailActivity";

    String COURSE_INFO = "/course/CourseInfoFragment";

    String COURSE_PAGE = "/course/CoursePageFragment";

    String COURSE_MORE = "/course/CourseMoreFragment";
}

/*
 * Holds one course comment read-only: avatar img, parent_user_name, content and create_time, the
 * last kept as a string rather than a parsed date.
 */
package com.solvano.module.course.model;

/**
 * 课程评论
 */
public class CourseCommentBean {

    private String img;
    private String parent_user_name;
    private String content;
    private String create_time;

    public String getImg() {
        return img;
    }

    public String getParent_user_name() {
        return parent_user_name;
    }

    public String getContent() {
        return content;
    }

    public String getCreate_time() {
        return create_time;
    }
}

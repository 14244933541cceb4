/*
 * Wraps only the id of the course to switch to, settable and readable.
 */
package com.solvano.module.course.model;

/**
 * 切换课程事件, 由 Event 携带发给课程详情
 */
public class CourseDetailEvent {

    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}

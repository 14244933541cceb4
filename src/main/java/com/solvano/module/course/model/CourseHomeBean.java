/*
 * Holds four lists that arrive together: courses, majors, categories and subjects. Each has a
 * getter and a setter that pass the list reference through unchanged, with no other logic.
 */
package com.solvano.module.course.model;

import java.util.List;

/**
 * Unlike the detail bean, this class does not implement Serializable. Under Gson each list stays
 * null when its key is missing.
 */
public class CourseHomeBean {
    /**
     *热门课程
     */
    private List<CourseHotBean> courseList;
    /**
     *  专业  ClassMajorBean
     *  领域  ClassListBean
     */
    private List<ClassMajorBean> majorList;
    private List<ClassListBean> categoryList;

    private List<TopicListBean> subjects;

    public List<ClassListBean> getCategoryList() {
        return categoryList;
    }

    public void setCategoryList(List<ClassListBean> categoryList) {
        this.categoryList = categoryList;
    }

    public List<CourseHotBean> getCourseList() {
        return courseList;
    }

    public void setCourseList(List<CourseHotBean> courseList) {
        this.courseList = courseList;
    }

    public List<ClassMajorBean> getMajorList() {
        return majorList;
    }

    public void setMajorList(List<ClassMajorBean> majorList) {
        this.majorList = majorList;
    }
    public List<TopicListBean> getSubjects() {
        return subjects;
    }

    public void setSubjects(List<TopicListBean> subjects) {
        this.subjects = subjects;
    }



}

/*
 * Holds one related course with the same fields as the hot-course type except the id, which is a
 * String named courseId; code shared between the two must map that field separately.
 */
package com.solvano.module.course.model;

/**
 * 课程详情的相关课程
 */
public class CourseMoreBean {

    private String courseId;
    private String picUrl;
    private String title;
    private String uName;
    private String uLawFirm;
    /**
     * 时长(秒)
     */
    private int courseSeconds;
    private String browseCount;
    private String price;

    public String getCourseId() {
        return courseId;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getUName() {
        return uName;
    }

    public String getULawFirm() {
        return uLawFirm;
    }

    /**
     * Seconds as an int; for example, 3725 splits into 1 h 2 min 5 s when formatted.
     */
    public int getCourseSeconds() {
        return courseSeconds;
    }

    public String getBrowseCount() {
        return browseCount;
    }

    public String getPrice() {
        return price;
    }
}

/*
 * Holds one home-page major category as an int id, a name and a selectedIcon string, all
 * read-only.
 */
package com.solvano.module.course.model;

/**
 * 首页专业类目
 */
public class ClassMajorBean {

    private int id;
    private String majorName;
    private String selectedIcon;

    public int getId() {
        return id;
    }

    public String getMajorName() {
        return majorName;
    }

    public String getSelectedIcon() {
        return selectedIcon;
    }
}

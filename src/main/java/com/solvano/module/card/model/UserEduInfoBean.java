/*
 * Holds one editable education row; every field except id has a setter, so the id stays whatever
 * was loaded and a row built locally keeps a null id.
 */
package com.solvano.module.card.model;

/**
 * One education entry; id is a boxed Integer, so it may be null (a row not saved yet).
 * 结束时间为空表示“至今”。
 */
public class UserEduInfoBean {

    private Integer id;
    private String degree;
    private String schoolName;
    /**
     * Start and end times are plain strings with no format check here, and no check ties endTime
     * to come after startTime, so any such rule is up to the code calling the setters.
     */
    private String startTime;
    private String endTime;
    private String collegeName;
    private String professionName;

    public Integer getId() {
        return id;
    }

    public String getDegree() {
        return degree;
    }

    public void setDegree(String degree) {
        this.degree = degree;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getCollegeName() {
        return collegeName;
    }

    public void setCollegeName(String collegeName) {
        this.collegeName = collegeName;
    }

    public String getProfessionName() {
        return professionName;
    }

    public void setProfessionName(String professionName) {
        this.professionName = professionName;
    }
}

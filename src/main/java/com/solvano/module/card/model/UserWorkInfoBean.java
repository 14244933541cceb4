package com.solvano.module.card.model;

/**
 * One work/internship entry; id is a boxed Integer, so it may be null (a row not saved yet).
 * 结束时间为空表示“至今”。
 */
public class UserWorkInfoBean {

    private Integer id;
    private String startTime;
    private String endTime;
    private String companyName;
    private String workPort;

    public Integer getId() {
        return id;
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

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getWorkPort() {
        return workPort;
    }

    public void setWorkPort(String workPort) {
        this.workPort = workPort;
    }
}

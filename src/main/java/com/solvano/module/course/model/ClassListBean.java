/*
 * Holds one class record as plain mutable data: every field except courseList is a String, counts
 * and prices included, and each getter or setter only reads or writes its own field with no checks
 * or conversion. The nested CourseListBean gives a short summary of one course, and courseList
 * holds a list of those nested objects. Any caller that needs a number, a flag or a date must
 * parse the text itself and allow for null.
 */
package com.solvano.module.course.model;

import java.util.List;

public class ClassListBean {

    /**
     * Every field starts as null, and no constructor or setter substitutes a default, so any
     * getter can return null.
     */
    private String id;
    private String uId;
    /**
     * uHeadImg and uHeadImgUrl are two independent fields; neither accessor reads or fills the
     * other, so callers must pick the one the source populated.
     */
    private String uHeadImg;
    private String uName;
    private String notice;
    private String uPhone;
    private String uRole;
    private String uVerifyState;
    private String imgUrl;
    private String title;
    private String description;
    private String summary;
    /**
     * annualPrice is text, and comparing two prices as Strings ranks "10" below "9", so parse it
     * to a number before sorting or doing arithmetic.
     */
    private String annualPrice;
    private String annualCourseCount;
    /**
     * lastCourseUpdTime is a different field from lastCourseUpdateTime further down; writing one
     * leaves the other unchanged.
     */
    private String lastCourseUpdTime;
    private String lastCourseTitle;
    /**
     * sort is also a String, so ordering classes by it needs numeric parsing first, for the same
     * reason as the prices.
     */
    private String sort;
    private String sortLock;
    /**
     * courseCount, watchCount, payCount, browseCount and homeworkCount are all Strings; an absent
     * count stays null rather than becoming zero.
     */
    private String courseCount;
    private String watchCount;
    private String payCount;
    private String type;
    private String state;
    private String browseCount;
    private String createTime;
    private String subNum;
    /**
     * subMonth and subMonthStr are separate fields; setting one never formats or updates the
     * other.
     */
    private String subMonth;
    private String xmFlag;
    private String xmLawfirmId;
    private String homeworkCount;
    private String xmMajorId;
    private String majorName;
    private String user;
    private String chanelSubscibe;
    private String subUpCourse;
    /**
     * yesOrNoPay and free hold text, not booleans, so any test must compare the string and handle
     * null.
     */
    private String yesOrNoPay;
    private String free;
    private String uHeadImgUrl;
    /**
     * yunPrice is kept apart from annualPrice; no accessor derives one price from the other.
     */
    private String yunPrice;
    private String subBtnTitle;
    private String subMonthStr;
    /**
     * Independent of lastCourseUpdTime above, so the two can hold different values at the same
     * time.
     */
    private String lastCourseUpdateTime;
    /**
     * Here the simple name resolves to the nested ClassListBean.CourseListBean below, which
     * shadows the top-level CourseListBean in this package, so this list holds the four-field
     * nested objects.
     */
    private List<CourseListBean> courseList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * The accessors spell the u prefix as UId, and the other u-prefixed fields follow the same
     * pattern.
     */
    public String getUId() {
        return uId;
    }

    public void setUId(String uId) {
        this.uId = uId;
    }

    public String getUHeadImg() {
        return uHeadImg;
    }

    public void setUHeadImg(String uHeadImg) {
        this.uHeadImg = uHeadImg;
    }

    public String getUName() {
        return uName;
    }

    public void setUName(String uName) {
        this.uName = uName;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public String getUPhone() {
        return uPhone;
    }

    public void setUPhone(String uPhone) {
        this.uPhone = uPhone;
    }

    public String getURole() {
        return uRole;
    }

    public void setURole(String uRole) {
        this.uRole = uRole;
    }

    public String getUVerifyState() {
        return uVerifyState;
    }

    public void setUVerifyState(String uVerifyState) {
        this.uVerifyState = uVerifyState;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getAnnualPrice() {
        return annualPrice;
    }

    public void setAnnualPrice(String annualPrice) {
        this.annualPrice = annualPrice;
    }

    public String getAnnualCourseCount() {
        return annualCourseCount;
    }

    public void setAnnualCourseCount(String annualCourseCount) {
        this.annualCourseCount = annualCourseCount;
    }

    public String getLastCourseUpdTime() {
        return lastCourseUpdTime;
    }

    public void setLastCourseUpdTime(String lastCourseUpdTime) {
        this.lastCourseUpdTime = lastCourseUpdTime;
    }

    public String getLastCourseTitle() {
        return lastCourseTitle;
    }

    public void setLastCourseTitle(String lastCourseTitle) {
        this.lastCourseTitle = lastCourseTitle;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getSortLock() {
        return sortLock;
    }

    public void setSortLock(String sortLock) {
        this.sortLock = sortLock;
    }

    public String getCourseCount() {
        return courseCount;
    }

    public void setCourseCount(String courseCount) {
        this.courseCount = courseCount;
    }

    public String getWatchCount() {
        return watchCount;
    }

    public void setWatchCount(String watchCount) {
        this.watchCount = watchCount;
    }

    public String getPayCount() {
        return payCount;
    }

    public void setPayCount(String payCount) {
        this.payCount = payCount;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getBrowseCount() {
        return browseCount;
    }

    public void setBrowseCount(String browseCount) {
        this.browseCount = browseCount;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getSubNum() {
        return subNum;
    }

    public void setSubNum(String subNum) {
        this.subNum = subNum;
    }

    public String getSubMonth() {
        return subMonth;
    }

    public void setSubMonth(String subMonth) {
        this.subMonth = subMonth;
    }

    public String getXmFlag() {
        return xmFlag;
    }

    public void setXmFlag(String xmFlag) {
        this.xmFlag = xmFlag;
    }

    public String getXmLawfirmId() {
        return xmLawfirmId;
    }

    public void setXmLawfirmId(String xmLawfirmId) {
        this.xmLawfirmId = xmLawfirmId;
    }

    public String getHomeworkCount() {
        return homeworkCount;
    }

    public void setHomeworkCount(String homeworkCount) {
        this.homeworkCount = homeworkCount;
    }

    public String getXmMajorId() {
        return xmMajorId;
    }

    public void setXmMajorId(String xmMajorId) {
        this.xmMajorId = xmMajorId;
    }

    public String getMajorName() {
        return majorName;
    }

    public void setMajorName(String majorName) {
        this.majorName = majorName;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getChanelSubscibe() {
        return chanelSubscibe;
    }

    public void setChanelSubscibe(String chanelSubscibe) {
        this.chanelSubscibe = chanelSubscibe;
    }

    public String getSubUpCourse() {
        return subUpCourse;
    }

    public void setSubUpCourse(String subUpCourse) {
        this.subUpCourse = subUpCourse;
    }

    public String getYesOrNoPay() {
        return yesOrNoPay;
    }

    public void setYesOrNoPay(String yesOrNoPay) {
        this.yesOrNoPay = yesOrNoPay;
    }

    public String getFree() {
        return free;
    }

    public void setFree(String free) {
        this.free = free;
    }

    public String getUHeadImgUrl() {
        return uHeadImgUrl;
    }

    public void setUHeadImgUrl(String uHeadImgUrl) {
        this.uHeadImgUrl = uHeadImgUrl;
    }

    public String getYunPrice() {
        return yunPrice;
    }

    public void setYunPrice(String yunPrice) {
        this.yunPrice = yunPrice;
    }

    public String getSubBtnTitle() {
        return subBtnTitle;
    }

    public void setSubBtnTitle(String subBtnTitle) {
        this.subBtnTitle = subBtnTitle;
    }

    public String getSubMonthStr() {
        return subMonthStr;
    }

    public void setSubMonthStr(String subMonthStr) {
        this.subMonthStr = subMonthStr;
    }

    public String getLastCourseUpdateTime() {
        return lastCourseUpdateTime;
    }

    public void setLastCourseUpdateTime(String lastCourseUpdateTime) {
        this.lastCourseUpdateTime = lastCourseUpdateTime;
    }

    /**
     * Returns the stored reference rather than a copy, so edits to the returned list change this
     * bean's data.
     */
    public List<CourseListBean> getCourseList() {
        return courseList;
    }

    /**
     * Keeps the caller's list by reference: later changes the caller makes show through
     * getCourseList, and passing null clears it.
     */
    public void setCourseList(List<CourseListBean> courseList) {
        this.courseList = courseList;
    }

    /**
     * Static, so it needs no enclosing ClassListBean instance; it is a distinct type from the
     * top-level CourseListBean that the contracts import.
     */
    public static class CourseListBean {

        private String id;
        private String title;
        /**
         * price is a String here as well, so parse it before any arithmetic.
         */
        private String price;
        /**
         * canWatch is text rather than a boolean, and null means it was never set.
         */
        private String canWatch;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getCanWatch() {
            return canWatch;
        }

        public void setCanWatch(String canWatch) {
            this.canWatch = canWatch;
        }
    }
}

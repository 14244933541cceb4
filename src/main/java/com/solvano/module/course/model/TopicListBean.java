/*
 * Holds one topic record as a flat set of String properties, each with a plain getter and setter
 * and no logic, validation or defaults, so every property is null until it is set.
 * CourseHomePresenter reads the id, imgUrl and title of each entry in the home response's subject
 * list and copies them into a TopicBannerBean. The other properties are only stored and returned.
 * Counts, prices, times and paging values are all text here, so any arithmetic or comparison needs
 * the caller to parse them and to handle null or non-numeric input.
 */
package com.solvano.module.course.model;

/**
 * The class is mutable and has no synchronisation. Setters replace the stored reference with no
 * checks, so a record filled on one thread and read on another needs ordering from outside this
 * class.
 */
public class TopicListBean {

    /**
     * CourseHomePresenter uses this value as the banner id. Nothing checks it for null, so a null
     * id here becomes a null banner id.
     */
    private String id;
    /**
     * The u-prefixed fields are reached through accessors such as getUId and setUId, which
     * capitalise the letter after get or set. Under JavaBeans naming rules this gives a property
     * named UId, not uId, so anything that finds properties by accessor name sees that spelling.
     */
    private String uId;
    private String uHeadImg;
    private String uName;
    private String notice;
    private String uPhone;
    private String uRole;
    private String uVerifyState;
    /**
     * CourseHomePresenter copies this value unchanged into the banner image, with no URL check.
     */
    private String imgUrl;
    /**
     * CourseHomePresenter copies this value unchanged into the banner name.
     */
    private String title;
    private String description;
    private String summary;
    /**
     * This price, and the counts and times that follow, are kept exactly as set. The class never
     * parses or formats them, so an empty or non-numeric string passes through untouched.
     */
    private String annualPrice;
    private String annualCourseCount;
    /**
     * This field is independent of lastCourseUpdateTime further down. Each has its own accessors,
     * and setting one leaves the other unchanged.
     */
    private String lastCourseUpdTime;
    private String lastCourseTitle;
    private String sort;
    private String sortLock;
    /**
     * courseCount and courseTotal are separate fields with separate accessors. No code here keeps
     * them equal.
     */
    private String courseCount;
    private String watchCount;
    private String payCount;
    private String type;
    private String state;
    private String browseCount;
    private String createTime;
    private String subNum;
    private String subMonth;
    private String xmFlag;
    private String xmLawfirmId;
    private String homeworkCount;
    private String xmMajorId;
    private String majorName;
    private String status;
    private String categoryMemberTotal;
    private String courseTotal;
    private String curUserId;
    private String yesOrNoPay;
    private String categoryId;
    /**
     * limitStart and limitCount are plain strings too. Nothing here checks that they are numeric,
     * non-negative or consistent with each other.
     */
    private String limitStart;
    private String limitCount;
    /**
     * This property is one String, not a collection. Any list structure is whatever text was
     * assigned, and none of it is parsed here. The same holds for courseList and subscribeList.
     */
    private String memberList; //订阅的成员列表
    private String courseList; //包含的课程列表
    private String subscribeList; //是否在课程列表中
    private String rongcloudGroupid; //融云分组
    /**
     * This field is separate from rongcloudGroupid, and neither setter updates the other.
     */
    private String groupId;
    private String canPubHomework;
    /**
     * This field is distinct from uHeadImg. Both are stored and returned on their own, with no
     * fallback from one to the other.
     */
    private String uHeadImgUrl;
    private String subBtnTitle;
    private String subMonthStr;
    private String lastCourseUpdateTime;

    /**
     * price, free and yunPrice are declared apart from the rest but behave the same way: plain
     * text, null until set, with no link to annualPrice.
     */
    private String price;
    private String free;
    private String yunPrice;

    /**
     * Every getter returns the stored reference directly, and every setter overwrites it,
     * including with null. No accessor has side effects on any other property.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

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

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCategoryMemberTotal() {
        return categoryMemberTotal;
    }

    public void setCategoryMemberTotal(String categoryMemberTotal) {
        this.categoryMemberTotal = categoryMemberTotal;
    }

    public String getCourseTotal() {
        return courseTotal;
    }

    public void setCourseTotal(String courseTotal) {
        this.courseTotal = courseTotal;
    }

    public String getCurUserId() {
        return curUserId;
    }

    public void setCurUserId(String curUserId) {
        this.curUserId = curUserId;
    }

    public String getYesOrNoPay() {
        return yesOrNoPay;
    }

    public void setYesOrNoPay(String yesOrNoPay) {
        this.yesOrNoPay = yesOrNoPay;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getLimitStart() {
        return limitStart;
    }

    public void setLimitStart(String limitStart) {
        this.limitStart = limitStart;
    }

    public String getLimitCount() {
        return limitCount;
    }

    public void setLimitCount(String limitCount) {
        this.limitCount = limitCount;
    }

    public String getMemberList() {
        return memberList;
    }

    public void setMemberList(String memberList) {
        this.memberList = memberList;
    }

    public String getCourseList() {
        return courseList;
    }

    public void setCourseList(String courseList) {
        this.courseList = courseList;
    }

    public String getSubscribeList() {
        return subscribeList;
    }

    public void setSubscribeList(String subscribeList) {
        this.subscribeList = subscribeList;
    }

    public String getRongcloudGroupid() {
        return rongcloudGroupid;
    }

    public void setRongcloudGroupid(String rongcloudGroupid) {
        this.rongcloudGroupid = rongcloudGroupid;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getCanPubHomework() {
        return canPubHomework;
    }

    public void setCanPubHomework(String canPubHomework) {
        this.canPubHomework = canPubHomework;
    }

    public String getUHeadImgUrl() {
        return uHeadImgUrl;
    }

    public void setUHeadImgUrl(String uHeadImgUrl) {
        this.uHeadImgUrl = uHeadImgUrl;
    }

    /**
     * These accessors sit between the uHeadImgUrl and subBtnTitle pairs, out of field order.
     * Source order does not change behaviour.
     */
    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getFree() {
        return free;
    }

    public void setFree(String free) {
        this.free = free;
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
}

/*
 * Holds one topic: a grouping of courses with its owner, subscription and pricing data, counters,
 * paging bounds, and the lists of its courses and members. Apart from the two List<?> fields,
 * every field is a String that starts as null. Each getter and setter reads or replaces just its
 * own field, with no conversion or check. Several fields hold overlapping data under separate
 * names and none is derived from another, so whoever fills the object decides which of each pair
 * is set.
 */
package com.solvano.module.course.model;

import java.util.List;

/**
 * Only the implicit no-argument constructor exists, and equals, hashCode and toString are
 * inherited from Object, so equality is identity.
 */
public class TopicDetailBean {

    private String id;
    /**
     * Accessors for the u-prefixed fields are named getUId, getUHeadImgUrl and so on. Under the
     * JavaBeans Introspector rule, a leading pair of capitals is kept, so tools following that
     * rule see the properties UId and UHeadImgUrl, not uId and uHeadImgUrl.
     */
    private String uId;
    private String uName;
    private String uPhone;
    private String uRole;
    private String uVerifyState;
    private String title;
    private String summary;
    /**
     * uHeadImgUrl and the later uHeadImg are two separate fields with their own accessors. Setting
     * one leaves the other null, so a reader that wants the head image must check whichever one
     * its source fills.
     */
    private String uHeadImgUrl;
    private String imgUrl;
    private String subNum;
    private String majorName;
    private String subBtnTitle;
    private String xmMajorId;
    private String xmFlag;
    private String xmLawfirmId;
    private String subMonth;
    private String subscribeList;
    /**
     * subMonthStr is not derived from subMonth here. Both must be set if a reader expects them to
     * agree.
     */
    private String subMonthStr;
    private String uuid;
    private String lastCourseTitle;
    /**
     * lastCourseUpdTime and lastCourseUpdateTime are independent fields with their own accessors.
     * Setting one does not copy its value into the other.
     */
    private String lastCourseUpdTime;
    private String lastCourseUpdateTime;
    private String courseCount;
    private String watchCount;// 观看数量
    private String payCount;// 付费数量
    private String browseCount;// 浏览数量
    private String createTime;// 创建时间
    private String curUserId;
    /**
     * free holds "0" or "1" as text. yesOrNoPay, price, annualPrice and yunPrice are not tied to
     * it, so a topic with free "0" and price "99" is stored exactly as given, and readers choose
     * which field decides cost.
     */
    private String free;// 费用类型：0-免费，1-付费
    private String annualPrice;// 年价
    private String annualCourseCount;// 年课程数
    private String rongcloudGroupid;// 群ID
    /**
     * Compared as text against "0", "1" and "2". It is null if never set, which matches none of
     * the three types.
     */
    private String type;// 专题类型：0-我的，1-邀请，2-推荐
    private String canPubHomework;
    private String categoryId;
    private String categoryMemberTotal;
    private String groupId;
    private String yesOrNoPay;
    /**
     * limitStart and limitCount are strings that must be parsed before any arithmetic. Nothing
     * here checks that they are numeric or non-negative.
     */
    private String limitStart;
    private String limitCount;
    /**
     * With List<?> the element type is not checked. Through this type, callers can read elements
     * only as Object and cannot add anything but null without a cast.
     */
    private List<?> courseList;
    private List<?> memberList;
    private String notice;

    /**
     * courseTotal, courseCount and annualCourseCount are separate fields. None of them is computed
     * from the size of courseList.
     */
    private String courseTotal;
    private String homeworkCount;
    private String price;
    private String sort;
    private String sortLock;
    private String state;
    private String status;
    private String yunPrice;
    private String uHeadImg;
    private String description;

    public String getAnnualCourseCount() {
        return annualCourseCount;
    }

    public void setAnnualCourseCount(String annualCourseCount) {
        this.annualCourseCount = annualCourseCount;
    }

    public String getAnnualPrice() {
        return annualPrice;
    }

    public void setAnnualPrice(String annualPrice) {
        this.annualPrice = annualPrice;
    }

    public String getBrowseCount() {
        return browseCount;
    }

    public void setBrowseCount(String browseCount) {
        this.browseCount = browseCount;
    }

    public String getCanPubHomework() {
        return canPubHomework;
    }

    public void setCanPubHomework(String canPubHomework) {
        this.canPubHomework = canPubHomework;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryMemberTotal() {
        return categoryMemberTotal;
    }

    public void setCategoryMemberTotal(String categoryMemberTotal) {
        this.categoryMemberTotal = categoryMemberTotal;
    }

    public String getCourseCount() {
        return courseCount;
    }

    public void setCourseCount(String courseCount) {
        this.courseCount = courseCount;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCurUserId() {
        return curUserId;
    }

    public void setCurUserId(String curUserId) {
        this.curUserId = curUserId;
    }

    public String getFree() {
        return free;
    }

    public void setFree(String free) {
        this.free = free;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getLastCourseTitle() {
        return lastCourseTitle;
    }

    public void setLastCourseTitle(String lastCourseTitle) {
        this.lastCourseTitle = lastCourseTitle;
    }

    public String getLastCourseUpdTime() {
        return lastCourseUpdTime;
    }

    public void setLastCourseUpdTime(String lastCourseUpdTime) {
        this.lastCourseUpdTime = lastCourseUpdTime;
    }

    public String getLastCourseUpdateTime() {
        return lastCourseUpdateTime;
    }

    public void setLastCourseUpdateTime(String lastCourseUpdateTime) {
        this.lastCourseUpdateTime = lastCourseUpdateTime;
    }

    public String getMajorName() {
        return majorName;
    }

    public void setMajorName(String majorName) {
        this.majorName = majorName;
    }

    public String getPayCount() {
        return payCount;
    }

    public void setPayCount(String payCount) {
        this.payCount = payCount;
    }

    public String getRongcloudGroupid() {
        return rongcloudGroupid;
    }

    public void setRongcloudGroupid(String rongcloudGroupid) {
        this.rongcloudGroupid = rongcloudGroupid;
    }

    public String getSubBtnTitle() {
        return subBtnTitle;
    }

    public void setSubBtnTitle(String subBtnTitle) {
        this.subBtnTitle = subBtnTitle;
    }

    public String getSubNum() {
        return subNum;
    }

    public void setSubNum(String subNum) {
        this.subNum = subNum;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUHeadImgUrl() {
        return uHeadImgUrl;
    }

    public void setUHeadImgUrl(String uHeadImgUrl) {
        this.uHeadImgUrl = uHeadImgUrl;
    }

    public String getUId() {
        return uId;
    }

    public void setUId(String uId) {
        this.uId = uId;
    }

    public String getUName() {
        return uName;
    }

    public void setUName(String uName) {
        this.uName = uName;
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

    public String getWatchCount() {
        return watchCount;
    }

    public void setWatchCount(String watchCount) {
        this.watchCount = watchCount;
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

    public String getXmMajorId() {
        return xmMajorId;
    }

    public void setXmMajorId(String xmMajorId) {
        this.xmMajorId = xmMajorId;
    }

    public String getSubMonth() {
        return subMonth;
    }

    public void setSubMonth(String subMonth) {
        this.subMonth = subMonth;
    }

    public String getSubscribeList() {
        return subscribeList;
    }

    public void setSubscribeList(String subscribeList) {
        this.subscribeList = subscribeList;
    }

    public String getSubMonthStr() {
        return subMonthStr;
    }

    public void setSubMonthStr(String subMonthStr) {
        this.subMonthStr = subMonthStr;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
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

    public String getYesOrNoPay() {
        return yesOrNoPay;
    }

    public void setYesOrNoPay(String yesOrNoPay) {
        this.yesOrNoPay = yesOrNoPay;
    }

    public String getCourseTotal() {
        return courseTotal;
    }

    public void setCourseTotal(String courseTotal) {
        this.courseTotal = courseTotal;
    }

    public String getHomeworkCount() {
        return homeworkCount;
    }

    public void setHomeworkCount(String homeworkCount) {
        this.homeworkCount = homeworkCount;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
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

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getYunPrice() {
        return yunPrice;
    }

    public void setYunPrice(String yunPrice) {
        this.yunPrice = yunPrice;
    }

    public String getUHeadImg() {
        return uHeadImg;
    }

    public void setUHeadImg(String uHeadImg) {
        this.uHeadImg = uHeadImg;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public List<?> getCourseList() {
        return courseList;
    }

    /**
     * Stores the reference it receives, and getCourseList returns that same reference. Changes a
     * caller makes to the list are therefore visible through this object, and the reverse also
     * holds. Null is stored as is.
     */
    public void setCourseList(List<?> courseList) {
        this.courseList = courseList;
    }

    public List<?> getMemberList() {
        return memberList;
    }

    /**
     * Works like setCourseList, keeping the caller's list reference. Nothing ties the list's size
     * to categoryMemberTotal.
     */
    public void setMemberList(List<?> memberList) {
        this.memberList = memberList;
    }

}

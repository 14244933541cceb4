/*
 * Carries one course entry between whatever fills it and whatever reads it. It holds the course's
 * author, media, free-preview limits, counters, start schedule and the current user's viewing
 * progress. Every field is a String that starts as null, and each accessor pair only reads or
 * replaces its own field, with no parsing, checking or link to any other field. Numbers, times,
 * flags and URLs therefore stay as text, and any conversion or range check falls to the code that
 * sets or reads them. Calls can come in any order, since no accessor depends on another field
 * being set first.
 */
package com.solvano.module.course.model;

/**
 * Has only the implicit no-argument constructor and does not override equals, hashCode or
 * toString. Two instances with identical field values therefore compare unequal with equals and
 * print in the default Object form.
 */
public class CourseListBean {

    private String id;
    /**
     * The accessors for this and the other u-prefixed fields are named getUId, setUId and so on.
     * Under the JavaBeans Introspector rule, a name whose first two letters are capitals keeps
     * them, so tools following that rule see a property called UId, not uId.
     */
    private String uId;
    private String uHeadImg;
    private String uName;
    private String uPhone;
    private String uRole;
    private String uVerifyState;
    private String lawFirm;
    private String title;
    private String summary;
    private String teacherSummary;
    private String picUrl;
    private String courseAudioUrl;
    /**
     * Course length is held as text, and nothing here compares it with curWatchSeconds or
     * maxFreeSeconds. Any progress or preview cutoff must be worked out by a caller that parses
     * the values itself, for example "300" watched out of "1200" seconds.
     */
    private String courseSeconds;
    private String courseVideoUrl;
    private String audioUrl;
    private String pptUrl;
    private String pptPages;
    private String feature;
    private String pptImgUrls;
    private String contentType;
    /**
     * maxFreeSeconds, maxFreeCount and curFreeCount are independent strings. No code here
     * decrements curFreeCount or compares it with maxFreeCount, so the caller that grants a free
     * view must read, parse, update and write back the count itself.
     */
    private String maxFreeSeconds;
    private String maxFreeCount;
    private String curFreeCount;
    private String price;
    /**
     * The counters below are strings with no increment method. A change such as a new praise means
     * reading "9", parsing it, adding one and calling setPraiseCount("10"). A count that was never
     * set stays null, so the parse must allow for that.
     */
    private String browseCount;
    private String payCount;
    private String watchCount;
    private String praiseCount;
    private String favoriteCount;
    private String commentCount;
    private String downloadCount;
    private String majorId;
    private String vocationId;
    private String domainId;
    private String createTime;
    private String publishTime;
    private String status;
    private String categoryId;
    private String categoryName;
    private String earnAmount;// 开课完成后的尝试赚金额
    private String curWatchSeconds;// 当前看到的视频秒数(根据用户获取用户当前观看该视频的具体秒数)
    /**
     * The setter stores any text unchanged, so the one-decimal 0.0–1.0 form described beside this
     * field holds only if the code that fills it keeps to it. A value such as "1.2" or "0.45"
     * would be stored exactly as given.
     */
    private String curWatchScale;// 当前看到的视频时长占比，1位小数范围0.0-1.0
    private String courseFlag;
    private String imId;
    /**
     * beginTimes and beginTime are separate fields that this class never keeps in step. Setting
     * one leaves the other unchanged, and countDown is not recomputed from either, so all three
     * must be set together when the start time changes.
     */
    private String beginTimes;//课程开课时间戳
    private String beginTime;//课程开课时间(yyyy-MM-dd HH:mm:ss)
    private String countDown;//开课倒计时
    /**
     * Stored as text, so readers must compare against the strings "1", "2" and "3". Code holding
     * an int must convert it before comparing. Null means the value was never set, which matches
     * none of the three states.
     */
    private String state;//课程状态1待开课2已开课3已结束
    /**
     * Despite its name this is a single String, not a collection. Any list structure inside it is
     * an encoding chosen by whoever sets it, and this class does not parse it.
     */
    private String learnCourseList;
    private String majorName; //专业
    private String vocationName; //行业
    private String domainName; //领域
    private String uRoleName; //认证
    /**
     * Holds "0" or "1" as text. It is null until set, which is neither value, so a reader needs
     * its own default before deciding whether to allow playback.
     */
    private String canWatch; //是否可观看 0否 1是
    private String questionAmount; //提问数量

    public String getAudioUrl() {
        return audioUrl;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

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

    public String getLawFirm() {
        return lawFirm;
    }

    public void setLawFirm(String lawFirm) {
        this.lawFirm = lawFirm;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getTeacherSummary() {
        return teacherSummary;
    }

    public void setTeacherSummary(String teacherSummary) {
        this.teacherSummary = teacherSummary;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getEarnAmount() {
        return earnAmount;
    }

    public void setEarnAmount(String earnAmount) {
        this.earnAmount = earnAmount;
    }

    public String getCourseSeconds() {
        return courseSeconds;
    }

    public void setCourseSeconds(String courseSeconds) {
        this.courseSeconds = courseSeconds;
    }

    public String getCourseAudioUrl() {
        return courseAudioUrl;
    }

    public void setCourseAudioUrl(String courseAudioUrl) {
        this.courseAudioUrl = courseAudioUrl;
    }

    public String getCourseVideoUrl() {
        return courseVideoUrl;
    }

    public void setCourseVideoUrl(String courseVideoUrl) {
        this.courseVideoUrl = courseVideoUrl;
    }

    public String getPptUrl() {
        return pptUrl;
    }

    public void setPptUrl(String pptUrl) {
        this.pptUrl = pptUrl;
    }

    public String getPptPages() {
        return pptPages;
    }

    public void setPptPages(String pptPages) {
        this.pptPages = pptPages;
    }

    public String getFeature() {
        return feature;
    }

    public void setFeature(String feature) {
        this.feature = feature;
    }

    public String getPptImgUrls() {
        return pptImgUrls;
    }

    public void setPptImgUrls(String pptImgUrls) {
        this.pptImgUrls = pptImgUrls;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getMaxFreeSeconds() {
        return maxFreeSeconds;
    }

    public void setMaxFreeSeconds(String maxFreeSeconds) {
        this.maxFreeSeconds = maxFreeSeconds;
    }

    public String getMaxFreeCount() {
        return maxFreeCount;
    }

    public void setMaxFreeCount(String maxFreeCount) {
        this.maxFreeCount = maxFreeCount;
    }

    public String getCurFreeCount() {
        return curFreeCount;
    }

    public void setCurFreeCount(String curFreeCount) {
        this.curFreeCount = curFreeCount;
    }

    public String getBrowseCount() {
        return browseCount;
    }

    public void setBrowseCount(String browseCount) {
        this.browseCount = browseCount;
    }

    public String getPayCount() {
        return payCount;
    }

    public void setPayCount(String payCount) {
        this.payCount = payCount;
    }

    public String getWatchCount() {
        return watchCount;
    }

    public void setWatchCount(String watchCount) {
        this.watchCount = watchCount;
    }

    public String getPraiseCount() {
        return praiseCount;
    }

    public void setPraiseCount(String praiseCount) {
        this.praiseCount = praiseCount;
    }

    public String getFavoriteCount() {
        return favoriteCount;
    }

    public void setFavoriteCount(String favoriteCount) {
        this.favoriteCount = favoriteCount;
    }

    public String getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(String commentCount) {
        this.commentCount = commentCount;
    }

    public String getDownloadCount() {
        return downloadCount;
    }

    public void setDownloadCount(String downloadCount) {
        this.downloadCount = downloadCount;
    }

    public String getMajorId() {
        return majorId;
    }

    public void setMajorId(String majorId) {
        this.majorId = majorId;
    }

    public String getVocationId() {
        return vocationId;
    }

    public void setVocationId(String vocationId) {
        this.vocationId = vocationId;
    }

    public String getDomainId() {
        return domainId;
    }

    public void setDomainId(String domainId) {
        this.domainId = domainId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getCurWatchSeconds() {
        return curWatchSeconds;
    }

    public void setCurWatchSeconds(String curWatchSeconds) {
        this.curWatchSeconds = curWatchSeconds;
    }

    public String getCourseFlag() {
        return courseFlag;
    }

    public void setCourseFlag(String courseFlag) {
        this.courseFlag = courseFlag;
    }

    public String getImId() {
        return imId;
    }

    public void setImId(String imId) {
        this.imId = imId;
    }

    public String getBeginTimes() {
        return beginTimes;
    }

    public void setBeginTimes(String beginTimes) {
        this.beginTimes = beginTimes;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getCountDown() {
        return countDown;
    }

    public void setCountDown(String countDown) {
        this.countDown = countDown;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getLearnCourseList() {
        return learnCourseList;
    }

    public void setLearnCourseList(String learnCourseList) {
        this.learnCourseList = learnCourseList;
    }

    public String getMajorName() {
        return majorName;
    }

    public void setMajorName(String majorName) {
        this.majorName = majorName;
    }

    public String getVocationName() {
        return vocationName;
    }

    public void setVocationName(String vocationName) {
        this.vocationName = vocationName;
    }

    public String getDomainName() {
        return domainName;
    }

    public void setDomainName(String domainName) {
        this.domainName = domainName;
    }

    public String getURoleName() {
        return uRoleName;
    }

    public void setURoleName(String uRoleName) {
        this.uRoleName = uRoleName;
    }

    public String getCanWatch() {
        return canWatch;
    }

    public void setCanWatch(String canWatch) {
        this.canWatch = canWatch;
    }

    public String getQuestionAmount() {
        return questionAmount;
    }

    public void setQuestionAmount(String questionAmount) {
        this.questionAmount = questionAmount;
    }

    public String getCurWatchScale() {
        return curWatchScale;
    }

    public void setCurWatchScale(String curWatchScale) {
        this.curWatchScale = curWatchScale;
    }
}

/*
 * Holds one course's detail record as plain text fields, plus a nested list of related course
 * entries, with a getter and a setter for each field and no other logic. Every scalar value,
 * counts, seconds and prices included, is a String, so callers parse numbers themselves and get
 * null for any key the source left out. Gson fills the fields by reflection on the fields rather
 * than through the accessors. Under its default naming each field takes the JSON key of the same
 * name; only thisX is renamed, to the key "this". Both the outer class and LearnCourseListEntity
 * implement Serializable, so a detail object can be written with standard Java serialization, list
 * included, as long as the list object is itself serializable, as ArrayList is.
 */
package com.solvano.module.course.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Implements Serializable without declaring serialVersionUID, so the JVM derives the version from
 * the class shape. Adding, removing or retyping a field changes that version, and bytes written
 * before the change then fail to read back with InvalidClassException.
 */
public class CourseDetailBean implements Serializable{

    /**
     * Gson reads the element type from this field's generic signature and builds
     * LearnCourseListEntity objects for the entries. The field stays null when the key is absent,
     * and an empty JSON array gives an empty list rather than null.
     */
    private List<LearnCourseListEntity> learnCourseList;
    /**
     * The identifier is kept as text, so compare ids with equals rather than ==, because each
     * parsed String is a separate object.
     */
    private String id;
    /**
     * Gson binds the fields from uId to uVerifyState to the exact keys uId, uHeadImg and so on.
     * Their getters capitalise the first letter (getUId), which has no effect on Gson because it
     * reads the fields and not the accessors.
     */
    private String uId;
    private String uHeadImg;
    private String uName;
    private String uPhone;
    private String uRole;
    /**
     * Exists only on the outer class; list entries carry uRole but have no uRoleName field.
     */
    private String uRoleName;
    private String uVerifyState;
    private String lawFirm;
    private String title;
    private String summary;
    private String teacherSummary;
    private String picUrl;
    /**
     * Kept as a String, so arithmetic needs parsing first. Double.parseDouble or new BigDecimal
     * throws on null or non-numeric text, so a missing key must be guarded before conversion.
     */
    private String price;
    private String earnAmount;
    /**
     * A text value rather than a boolean, so a test on it has to compare string values; it cannot
     * be used directly as a condition.
     */
    private String free;
    /**
     * The durations courseSeconds, maxFreeSeconds and curWatchSeconds are text. To compare them,
     * parse both sides: Integer.parseInt("90") < Integer.parseInt("300") holds, while
     * "90".compareTo("300") is positive, which would wrongly put 90 seconds after 300.
     */
    private String courseSeconds;
    private String courseAudioUrl;
    private String courseVideoUrl;
    private String pptUrl;
    private String pptPages;
    /**
     * A single String, not a list, so several image URLs would arrive in whatever packed form the
     * source uses; nothing in this class splits them.
     */
    private String pptImgUrls;
    private String feature;
    private String contentType;
    private String maxFreeSeconds;
    /**
     * maxFreeCount and curFreeCount are both text. A remaining-count calculation must parse each
     * and handle null for a missing key; for example "3" and "1" give 3 - 1 = 2.
     */
    private String maxFreeCount;
    private String curFreeCount;
    /**
     * The counters from browseCount to downloadCount are strings. Changing one locally means
     * parse, add and store back a String; for example "41" becomes "42" through
     * setBrowseCount(String.valueOf(Integer.parseInt("41") + 1)).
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
    /**
     * Times are stored exactly as received, with no parsing or format check, so any date handling
     * happens in the caller.
     */
    private String createTime;
    private String publishTime;
    /**
     * Both status and state are kept. They bind to different keys, and nothing in this class ties
     * one to the other.
     */
    private String status;
    private String categoryId;
    /**
     * The outer class names the category with categoryName, while list entries use categoryTitle.
     * Gson matches each one only to its own key, so the two are not interchangeable.
     */
    private String categoryName;
    private String curWatchSeconds;
    private String imId;
    private String state;
    private String majorName;
    private String vocationName;
    private String domainName;
    /**
     * A text flag like the others. canWatchEd further down is a separate key, and nothing here
     * keeps the two consistent.
     */
    private String canWatch;
    /**
     * token and curUserId live on the same object as the course data, so they go with it wherever
     * the bean is passed, and into its Java-serialized form, because neither field is transient.
     */
    private String token;
    private String curUserId;
    private String questionAmount;

    /**
     * These accessors come before the field they use. Java resolves linkInCourse from the class
     * scope, so the order changes nothing for callers, for Gson or for serialization.
     */
    public String getLinkInCourse() {
        return linkInCourse;
    }

    public void setLinkInCourse(String linkInCourse) {
        this.linkInCourse = linkInCourse;
    }

    private String linkInCourse;

    private String beginTimes;
    /**
     * "this" is a reserved word and cannot be a Java field name, so the annotation binds the JSON
     * key "this" to thisX. Gson also writes it back under "this" when serializing.
     */
    @SerializedName("this")
    private String thisX;
    /**
     * Held as text with no numeric range enforced here, so any scaling or percentage logic belongs
     * to the caller.
     */
    private String curWatchScale;
    /**
     * Only a stored string; there is no timing logic in this class, so the value stays as received
     * until setCountDown replaces it.
     */
    private String countDown;
    private String courseFlag;
    private String canWatchEd;
    private String encrypt;

    /**
     * Each accessor below returns or replaces its field as it is. None copies, trims or validates,
     * so a null from a missing key passes straight through to the caller.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Getters named like getUId, with a capital U for the field uId, are seen by JavaBeans-style
     * introspection as a property "UId", because names starting with two capitals are not
     * decapitalised. Gson still uses the field name uId.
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

    public String getPptImgUrls() {
        return pptImgUrls;
    }

    public void setPptImgUrls(String pptImgUrls) {
        this.pptImgUrls = pptImgUrls;
    }

    public String getFeature() {
        return feature;
    }

    public void setFeature(String feature) {
        this.feature = feature;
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

    public String getImId() {
        return imId;
    }

    public void setImId(String imId) {
        this.imId = imId;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    /**
     * Accessor order differs from field order here, with price declared early and its getter much
     * later. Reordering has no effect on behaviour.
     */
    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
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

    public String getCanWatch() {
        return canWatch;
    }

    public void setCanWatch(String canWatch) {
        this.canWatch = canWatch;
    }

    /**
     * Declared among the methods rather than with the other fields, which has no effect on access,
     * Gson or serialization. It sits beside beginTimes, and the two keys are kept as separate
     * fields.
     */
    private String beginTime;

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getCurUserId() {
        return curUserId;
    }

    public void setCurUserId(String curUserId) {
        this.curUserId = curUserId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getQuestionAmount() {
        return questionAmount;
    }

    public void setQuestionAmount(String questionAmount) {
        this.questionAmount = questionAmount;
    }

    public String getFree() {
        return free;
    }

    public void setFree(String free) {
        this.free = free;
    }

    public String getBeginTimes() {
        return beginTimes;
    }

    public void setBeginTimes(String beginTimes) {
        this.beginTimes = beginTimes;
    }

    public String getThisX() {
        return thisX;
    }

    public void setThisX(String thisX) {
        this.thisX = thisX;
    }

    public String getCurWatchScale() {
        return curWatchScale;
    }

    public void setCurWatchScale(String curWatchScale) {
        this.curWatchScale = curWatchScale;
    }

    public String getCountDown() {
        return countDown;
    }

    public void setCountDown(String countDown) {
        this.countDown = countDown;
    }

    public String getCourseFlag() {
        return courseFlag;
    }

    public void setCourseFlag(String courseFlag) {
        this.courseFlag = courseFlag;
    }

    public String getCanWatchEd() {
        return canWatchEd;
    }

    public void setCanWatchEd(String canWatchEd) {
        this.canWatchEd = canWatchEd;
    }

    public String getEncrypt() {
        return encrypt;
    }

    public void setEncrypt(String encrypt) {
        this.encrypt = encrypt;
    }

    public String getURoleName() {
        return uRoleName;
    }

    public void setURoleName(String uRoleName) {
        this.uRoleName = uRoleName;
    }

    /**
     * Returns the stored list itself, so changes made through it change this bean's contents. It
     * is null when the key was absent.
     */
    public List<LearnCourseListEntity> getLearnCourseList() {
        return learnCourseList;
    }

    /**
     * Stores the caller's list by reference, so later changes to that list show up here. For Java
     * serialization the list must be a serializable implementation.
     */
    public void setLearnCourseList(List<LearnCourseListEntity> learnCourseList) {
        this.learnCourseList = learnCourseList;
    }

    /**
     * Static, so Gson can create each entry without an enclosing CourseDetailBean. It implements
     * Serializable on its own account, because the outer bean's serialized form includes these
     * elements; without it, writing the outer object throws NotSerializableException. Its fields
     * overlap the outer class but differ: it adds createTimes, categoryTitle and listen, and lacks
     * free, uRoleName, categoryName, the major, vocation and domain names, publishTime, token and
     * several others.
     */
    public static class LearnCourseListEntity implements Serializable{

        private String id;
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
        private String price;
        private String earnAmount;
        private String courseSeconds;
        private String courseAudioUrl;
        private String courseVideoUrl;
        private String pptUrl;
        private String pptPages;
        private String pptImgUrls;
        private String feature;
        private String contentType;
        private String maxFreeSeconds;
        private String maxFreeCount;
        private String curFreeCount;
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
        /**
         * Kept alongside createTime as a separate key; neither value is derived from the other
         * here.
         */
        private String createTimes;
        private String status;
        private String categoryId;
        private String categoryTitle;
        private String curWatchSeconds;
        private String imId;
        /**
         * A text flag, returned unchanged through getListen, so callers decide which string values
         * mean it is set.
         */
        private String listen;
        private String state;
        private String beginTime;

        private String questionAmount;//回答数

        public String getQuestionAmount() {
            return questionAmount;
        }

        public void setQuestionAmount(String questionAmount) {
            this.questionAmount = questionAmount;
        }



        public String getImId() {
            return imId;
        }

        public void setImId(String imId) {
            this.imId = imId;
        }

        public String getBeginTime() {
            return beginTime;
        }

        public void setBeginTime(String beginTime) {
            this.beginTime = beginTime;
        }

        public String getFeature() {
            return feature;
        }

        public void setFeature(String feature) {
            this.feature = feature;
        }

        public String getBeginTimes() {
            return beginTimes;
        }

        public void setBeginTimes(String beginTimes) {
            this.beginTimes = beginTimes;
        }
        /**
         * Declared after its accessors, next to courseFlag, among the methods. Field position
         * inside the class does not change how Gson matches keys.
         */
        private String beginTimes;


        private String courseFlag;
        public String getCourseFlag() {
            return courseFlag;
        }

        public void setCourseFlag(String courseFlag) {
            this.courseFlag = courseFlag;
        }

        /**
         * The nested accessors follow the same rule as the outer ones: plain reads and writes of
         * the field, with no copying or checks.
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

        /**
         * createTimes has its own accessor pair separate from createTime, so setting one never
         * updates the other.
         */
        public String getCreateTimes() {
            return createTimes;
        }

        public void setCreateTimes(String createTimes) {
            this.createTimes = createTimes;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getCurWatchSeconds() {
            return curWatchSeconds;
        }

        public void setCurWatchSeconds(String curWatchSeconds) {
            this.curWatchSeconds = curWatchSeconds;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getCategoryId() {
            return categoryId;
        }

        public void setCategoryId(String categoryId) {
            this.categoryId = categoryId;
        }

        /**
         * Reads categoryTitle, which only the list entries carry; the outer bean's equivalent is
         * getCategoryName.
         */
        public String getCategoryTitle() {
            return categoryTitle;
        }

        public void setCategoryTitle(String categoryTitle) {
            this.categoryTitle = categoryTitle;
        }

        public String getListen() {
            return listen;
        }

        public void setListen(String listen) {
            this.listen = listen;
        }
    }
}

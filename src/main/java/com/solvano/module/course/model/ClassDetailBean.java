/*
 * Holds one class detail: title, image, two prices, a group id, payment and button text, summary,
 * notice, and two member lists. It has getters only, so it is read as filled and never edited in
 * place; the nested entities follow the same pattern.
 */
package com.solvano.module.course.model;

import java.util.List;

/**
 * 班级详情 (course/v3/categoryDetail.do)
 */
public class ClassDetailBean {

    private String id;
    private String title;
    private String imgUrl;
    /**
     * Both prices are strings, so any arithmetic or comparison on yunPrice or price needs parsing
     * first.
     */
    private String yunPrice;
    private String price;
    private String rongcloudGroupid;
    private String majorName;
    /**
     * yesOrNoPay is a String rather than a boolean, so deciding the paid state means comparing its
     * text, not reading a flag.
     */
    private String yesOrNoPay;
    private String subBtnTitle;
    private String summary;
    private String notice;
    /**
     * 订阅的同学
     */
    private List<SubscribeListEntity> subscribeList;
    /**
     * 讲师
     */
    private List<MemberListEntity> memberList;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getYunPrice() {
        return yunPrice;
    }

    public String getPrice() {
        return price;
    }

    public String getRongcloudGroupid() {
        return rongcloudGroupid;
    }

    public String getMajorName() {
        return majorName;
    }

    public String getYesOrNoPay() {
        return yesOrNoPay;
    }

    public String getSubBtnTitle() {
        return subBtnTitle;
    }

    public String getSummary() {
        return summary;
    }

    public String getNotice() {
        return notice;
    }

    /**
     * Returns the stored list itself, which stays null until the field is filled.
     */
    public List<SubscribeListEntity> getSubscribeList() {
        return subscribeList;
    }

    public List<MemberListEntity> getMemberList() {
        return memberList;
    }

    /**
     * 订阅班级的同学
     */
    public static class SubscribeListEntity {

        private String userId;
        /**
         * The field is uHeadImg while its getter is getUHeadImg; keep the two in step when
         * renaming, since the getter's spelling differs from the field's.
         */
        private String uHeadImg;
        private String uName;

        public String getUserId() {
            return userId;
        }

        public String getUHeadImg() {
            return uHeadImg;
        }

        public String getUName() {
            return uName;
        }
    }

    /**
     * 班级讲师
     */
    public static class MemberListEntity {

        private String id;
        private String memberUHeadImg;
        private String memberUName;

        public String getId() {
            return id;
        }

        public String getMemberUHeadImg() {
            return memberUHeadImg;
        }

        public String getMemberUName() {
            return memberUName;
        }
    }
}

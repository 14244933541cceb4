/*
 * Adds read-only card details on top of the profile fields: an int id, a uuid, the head image
 * address, the pubState flag and five lists of history entries, each a small nested type. Nothing
 * in this class or its nested types has a setter, so values arrive only through whatever fills the
 * fields. The getters hand back the stored lists themselves, not copies.
 */
package com.solvano.module.card.model;

import java.util.List;

/**
 * 名片详情：基础信息之外，还有头像、简历状态和各段经历。
 * It extends UserBaseInfoBean because the card's service section takes the base bean.
 */
public class UserCardInfoBean extends UserBaseInfoBean {

    /**
     * This int id is separate from anything in the base bean and reads 0 when absent.
     */
    private int id;
    private String uuid;
    private String headImageUrl;
    private boolean pubState;
    /**
     * Each list getter returns the field directly with no empty-list default, so a card without
     * that section yields null and callers must check before iterating; adding to a returned list
     * changes this bean.
     */
    private List<EducationsEntity> educations;
    private List<WorksEntity> works;
    private List<RoyalsEntity> royals;
    private List<SocialpostsEntity> socialposts;
    private List<ArchivesEntity> archives;

    public int getId() {
        return id;
    }

    public String getUuid() {
        return uuid;
    }

    public String getHeadImageUrl() {
        return headImageUrl;
    }

    public boolean isPubState() {
        return pubState;
    }

    public List<EducationsEntity> getEducations() {
        return educations;
    }

    public List<WorksEntity> getWorks() {
        return works;
    }

    public List<RoyalsEntity> getRoyals() {
        return royals;
    }

    public List<SocialpostsEntity> getSocialposts() {
        return socialposts;
    }

    public List<ArchivesEntity> getArchives() {
        return archives;
    }

    /**
     * 教育经历
     */
    public static class EducationsEntity {

        private String schoolName;
        private String degree;
        /**
         * Times are kept as strings, so ordering or comparing entries needs parsing by the caller.
         */
        private String startTime;
        private String endTime;
        private String collegeName;
        private String professionName;

        public String getSchoolName() {
            return schoolName;
        }

        public String getDegree() {
            return degree;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getCollegeName() {
            return collegeName;
        }

        public String getProfessionName() {
            return professionName;
        }
    }

    /**
     * 工作/实习经历
     */
    public static class WorksEntity {

        private String companyName;
        private String workPort;
        private String startTime;
        private String endTime;

        public String getCompanyName() {
            return companyName;
        }

        public String getWorkPort() {
            return workPort;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }
    }

    /**
     * 荣誉资质
     */
    public static class RoyalsEntity {

        private String royal;
        private String finishTime;

        public String getRoyal() {
            return royal;
        }

        public String getFinishTime() {
            return finishTime;
        }
    }

    /**
     * 校内/社会职务
     */
    public static class SocialpostsEntity {

        private String socialPost;

        public String getSocialPost() {
            return socialPost;
        }
    }

    /**
     * 代表业绩；docId 非空表示关联了案例库中的案例。
     */
    public static class ArchivesEntity {

        private String archive;
        /**
         * docId is a String with only a getter; whether an entry links to a case is decided by the
         * caller testing this value.
         */
        private String docId;

        public String getArchive() {
            return archive;
        }

        public String getDocId() {
            return docId;
        }
    }
}

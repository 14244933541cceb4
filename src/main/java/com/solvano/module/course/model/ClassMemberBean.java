/*
 * Holds one member entry as five String fields whose getters and setters neither validate nor
 * convert; type and typeChn are separate fields, so setting one never updates the other.
 */
package com.solvano.module.course.model;

public class ClassMemberBean {

    private String type;
    private String typeChn;
    private String uHeadImg;
    private String uId;
    private String uName;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTypeChn() {
        return typeChn;
    }

    public void setTypeChn(String typeChn) {
        this.typeChn = typeChn;
    }

    /**
     * Uses the same capitalised UHeadImg and UId accessor spelling as ClassListBean.
     */
    public String getUHeadImg() {
        return uHeadImg;
    }

    public void setUHeadImg(String uHeadImg) {
        this.uHeadImg = uHeadImg;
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
}

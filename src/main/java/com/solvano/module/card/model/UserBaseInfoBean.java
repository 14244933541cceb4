/*
 * Carries the editable personal profile as plain fields, with a getter and setter for almost every
 * one. Ids and names come in pairs: province and city have setters for both the id and the name,
 * but majorName, vocationName and domainName have only getters. So setting a new majorId,
 * vocationId or domainId leaves the matching name as it was until the bean is filled again.
 */
package com.solvano.module.card.model;

/**
 * 个人基础信息；整条读入，编辑后整条保存（fastjson 按 getter 输出）。
 * The ids are boxed, so an unset one is null and left out of the saved JSON.
 */
public class UserBaseInfoBean {

    private String name;
    /**
     * Primitive int, so an unset sex reads as 0 rather than null, and that cannot be told apart
     * from a value explicitly set to 0.
     */
    private int sex;
    private String postName;
    /**
     * Also a primitive int; a profile that never had a working year reads back as 0.
     */
    private int workingYear;
    /**
     * Boxed, unlike sex and workingYear, so code that unboxes getProvinceId into an int must check
     * for null first or it gets a NullPointerException.
     */
    private Integer provinceId;
    private String provinceName;
    private Integer cityId;
    private String cityName;
    private String orgName;
    private String email;
    private String phone;
    private String img;
    private String introduce;
    /**
     * Setting majorId does not touch majorName, so code that shows the new choice before a reload
     * has to keep its own label.
     */
    private Integer majorId;
    private String majorName;
    private Integer vocationId;
    private String vocationName;
    private Integer domainId;
    private String domainName;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getPostName() {
        return postName;
    }

    public void setPostName(String postName) {
        this.postName = postName;
    }

    public int getWorkingYear() {
        return workingYear;
    }

    public void setWorkingYear(int workingYear) {
        this.workingYear = workingYear;
    }

    public Integer getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(Integer provinceId) {
        this.provinceId = provinceId;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public Integer getCityId() {
        return cityId;
    }

    public void setCityId(Integer cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public Integer getMajorId() {
        return majorId;
    }

    public void setMajorId(Integer majorId) {
        this.majorId = majorId;
    }

    public String getMajorName() {
        return majorName;
    }

    public Integer getVocationId() {
        return vocationId;
    }

    public void setVocationId(Integer vocationId) {
        this.vocationId = vocationId;
    }

    public String getVocationName() {
        return vocationName;
    }

    public Integer getDomainId() {
        return domainId;
    }

    public void setDomainId(Integer domainId) {
        this.domainId = domainId;
    }

    public String getDomainName() {
        return domainName;
    }
}

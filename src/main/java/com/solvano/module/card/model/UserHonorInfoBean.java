package com.solvano.module.card.model;

/**
 * One honor entry; id is a boxed Integer, so it may be null (a row not saved yet).
 * 证书图片上传后写入 img（七牛 key），展示时读 imgUrl。
 */
public class UserHonorInfoBean {

    private Integer id;
    private String royal;
    private String finishTime;
    private String img;
    private String imgUrl;

    public Integer getId() {
        return id;
    }

    public String getRoyal() {
        return royal;
    }

    public void setRoyal(String royal) {
        this.royal = royal;
    }

    public String getFinishTime() {
        return finishTime;
    }

    public void setFinishTime(String finishTime) {
        this.finishTime = finishTime;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getImgUrl() {
        return imgUrl;
    }
}

/*
 * Holds one topic banner page built on the client: id and img are set and read, while name can
 * only be set, having no getter.
 */
package com.solvano.module.course.model;

/**
 * 首页专题 banner 页 (由 TopicListBean 组装)
 */
public class TopicBannerBean {

    private String id;
    private String img;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setName(String name) {
        this.name = name;
    }
}

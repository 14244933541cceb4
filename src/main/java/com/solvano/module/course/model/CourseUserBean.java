/*
 * Holds one avatar entry built on the client through id, img and name setters; name has no getter,
 * so only id and img can be read back.
 */
package com.solvano.module.course.model;

/**
 * 班级讲师/同学头像条目 (客户端组装)
 */
public class CourseUserBean {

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

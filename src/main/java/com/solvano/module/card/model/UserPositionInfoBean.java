/*
 * Holds one position entry: a boxed Integer id that may be null and a socialPost string, each with
 * a getter and setter.
 */
package com.solvano.module.card.model;

public class UserPositionInfoBean {

    private Integer id;
    private String socialPost;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getSocialPost() {
        return socialPost;
    }

    public void setSocialPost(String socialPost) {
        this.socialPost = socialPost;
    }
}

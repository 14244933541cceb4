/*
 * Holds only a school name, readable through its single getter.
 */
package com.solvano.module.card.model;

/**
 * 高校检索结果中的一所学校。
 */
public class UserSchoolBean {

    private String name;

    public String getName() {
        return name;
    }
}

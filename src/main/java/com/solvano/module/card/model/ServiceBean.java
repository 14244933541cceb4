/*
 * Holds one selectable service option; id and name have only getters, so select is the only value
 * changed through this class.
 */
package com.solvano.module.card.model;

/**
 * 服务范围选项（专业/行业/领域）；select 只是本地的选中标记。
 */
public class ServiceBean {

    private String id;
    private String name;
    private boolean select;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}

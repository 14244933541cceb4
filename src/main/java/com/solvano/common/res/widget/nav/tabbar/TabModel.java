/*
 * Holds a tab's title and selection flag; only the flag has a setter, so the title is read-only
 * from outside.
 */
package com.solvano.common.res.widget.nav.tabbar;

/**
 * 标签数据: 标题和选中状态
 */
public class TabModel {

    private String title;
    private boolean select;

    public String getTitle() {
        return title;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}

/*
 * Holds one menu entry: an icon resource id, -1 by default, and a name.
 */
package com.solvano.common.res.widget.pop;

/**
 * 菜单条目: 图标资源(-1 表示无图标)和名称
 */
public class MenuBean {

    private int resId = -1;
    private String name;

    public int getResId() {
        return resId;
    }

    public String getName() {
        return name;
    }
}

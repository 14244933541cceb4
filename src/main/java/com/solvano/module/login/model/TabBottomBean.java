/*
 * Supplies one bottom tab to FlycoTabLayout through CustomTabEntity. The title and both icon ints
 * are fixed in the constructor and have no setters, so a changed tab needs a new instance.
 */
package com.solvano.module.login.model;

import com.flyco.tablayout.listener.CustomTabEntity;

/**
 * 主界面底部 tab: 标题、选中图标、未选中图标
 */
public class TabBottomBean implements CustomTabEntity {

    private String title;
    private int selectedIcon;
    private int unSelectedIcon;

    public TabBottomBean(String title, int selectedIcon, int unSelectedIcon) {
        this.title = title;
        this.selectedIcon = selectedIcon;
        this.unSelectedIcon = unSelectedIcon;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public int getTabSelectedIcon() {
        return selectedIcon;
    }

    @Override
    public int getTabUnselectedIcon() {
        return unSelectedIcon;
    }
}

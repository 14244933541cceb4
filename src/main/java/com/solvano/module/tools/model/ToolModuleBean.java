package com.solvano.module.tools.model;

/**
 * 工具模块条目: one tile of the tools grid, kept in ToolCacheBean under the "tools" preference (Gson).
 */
public class ToolModuleBean {

    private String name;
    private String url;
    private String imgUrl;
    private boolean drag;

    public ToolModuleBean(String name, String url, String imgUrl) {
        this.name = name;
        this.url = url;
        this.imgUrl = imgUrl;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public boolean isDrag() {
        return drag;
    }

    public void setDrag(boolean drag) {
        this.drag = drag;
    }
}

/*
 * Wraps the tool list in one object, so Gson can save it as JSON and read it back.
 */
package com.solvano.module.tools.model;

import java.util.List;

public class ToolCacheBean {

    private List<ToolModuleBean> list;

    public List<ToolModuleBean> getList() {
        return list;
    }

    public void setList(List<ToolModuleBean> list) {
        this.list = list;
    }
}

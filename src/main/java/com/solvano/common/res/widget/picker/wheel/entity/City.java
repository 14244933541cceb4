/*
 * One city entry with an id and a display name; as IPickerViewData it lets a picker wheel use
 * areaName as the row text.
 */
package com.solvano.common.res.widget.picker.wheel.entity;

import com.solvano.common.res.widget.wheel.interfaces.IPickerViewData;

/**
 * 城市（areaId、areaName）
 */
public class City implements IPickerViewData {
    private String areaId;
    private String areaName;

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    /**
     * areaId never appears on the wheel; only the name is drawn.
     */
    @Override
    public String getPickerViewText() {
        return areaName;
    }
}

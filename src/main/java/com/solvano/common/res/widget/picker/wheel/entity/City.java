package com.solvano.common.res.widget.picker.wheel.entity;

import com.solvano.common.res.widget.wheel.interfaces.IPickerViewData;

import java.util.ArrayList;
import java.util.List;

/**
 * 城市（areaId、areaName 及其下的 counties）
 */
public class City implements IPickerViewData {
    private String areaId;
    private String areaName;
    private List<County> counties = new ArrayList<>();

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

    public List<County> getCounties() {
        return counties;
    }

    public void setCounties(List<County> counties) {
        this.counties = counties;
    }

    @Override
    public String getPickerViewText() {
        return areaName;
    }
}

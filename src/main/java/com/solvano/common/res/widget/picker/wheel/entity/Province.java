/*
 * One province with an id, a name and its own list of City entries; the address picker shows
 * provinces on one wheel and the selected province's cities on the other.
 */
package com.solvano.common.res.widget.picker.wheel.entity;

import com.solvano.common.res.widget.wheel.interfaces.IPickerViewData;

import java.util.ArrayList;
import java.util.List;

/**
 * 省份（area.json 的一项：areaId、areaName 及其下的 cities）
 */
public class Province implements IPickerViewData {
    private String areaId;
    private String areaName;
    /**
     * Starts as an empty list, so getCities returns a list rather than null until setCities
     * replaces it.
     */
    private List<City> cities = new ArrayList<>();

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

    public List<City> getCities() {
        return cities;
    }

    public void setCities(List<City> cities) {
        this.cities = cities;
    }

    /**
     * Only the name is drawn on the wheel row.
     */
    @Override
    public String getPickerViewText() {
        return areaName;
    }
}

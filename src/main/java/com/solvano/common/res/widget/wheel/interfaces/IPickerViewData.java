/*
 * Lets a data item supply the text a picker shows for it.
 */
package com.solvano.common.res.widget.wheel.interfaces;

/**
 * pickerView实现的接口
 */
public interface IPickerViewData {
    String getPickerViewText();
}

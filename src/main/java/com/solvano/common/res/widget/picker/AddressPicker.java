package com.solvano.common.res.widget.picker;

/**
 * 地址（省市区）选择器
 */

public class AddressPicker {
}

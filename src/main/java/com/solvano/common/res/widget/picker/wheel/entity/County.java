package com.solvano.common.res.widget.picker.wheel.entity;

/**
 * 区县：地址选择器只选省、市，回调里的区县为 null
 */
public class County {
}

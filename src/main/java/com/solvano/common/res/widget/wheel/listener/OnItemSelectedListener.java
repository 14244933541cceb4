package com.solvano.common.res.widget.wheel.listener;

/**
 * Wheel changing listener
 */

public interface OnItemSelectedListener {
    /**
     * Interface definition for a callback to be  滚轮项选择
     *
     * @param index the item index
     */
    void onItemSelected(int index);
}

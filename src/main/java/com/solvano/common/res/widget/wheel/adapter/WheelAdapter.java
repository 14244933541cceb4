package com.solvano.common.res.widget.wheel.adapter;

/**
 * Wheel adapter interface
 *
 */
public interface WheelAdapter<T> {

    /**
     * 返回项数.
     * 示例：mList.size();
     *
     * @return
     */
    int getItemsCount();

    /**
     * 返回该项索引指定的项.
     * 示例：mList.get(index);
     *
     * @param index
     * @return
     */
    T getItem(int index);

    /**
     * 返回该项指定文本的索引.
     * 例子: return mList.indexOf(o);
     *
     * @param o
     * @return
     */
    int indexOf(T o);

}

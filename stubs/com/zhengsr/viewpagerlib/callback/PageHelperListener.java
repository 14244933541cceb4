/*
 * Stand-in for zhengsr's viewpagerlib (not on any reachable registry): binds one page's view.
 */
package com.zhengsr.viewpagerlib.callback;

import android.view.View;

public abstract class PageHelperListener<T> {

    public abstract void getItemView(View convertView, T data);
}

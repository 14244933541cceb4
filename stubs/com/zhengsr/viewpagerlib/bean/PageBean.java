/*
 * Stand-in for zhengsr's viewpagerlib (not on any reachable registry): the pages' data, their
 * indicator and the view shown on the last page.
 */
package com.zhengsr.viewpagerlib.bean;

import android.view.View;

import com.zhengsr.viewpagerlib.indicator.ZoomIndicator;

import java.util.List;

public class PageBean {

    public final List<?> datas;
    public final ZoomIndicator indicator;
    public final View openview;

    private PageBean(Builder<?> builder) {
        datas = builder.datas;
        indicator = builder.indicator;
        openview = builder.openview;
    }

    public static class Builder<T> {
        private List<T> datas;
        private ZoomIndicator indicator;
        private View openview;

        public Builder<T> setDataObjects(List<T> datas) {
            this.datas = datas;
            return this;
        }

        public Builder<T> setIndicator(ZoomIndicator indicator) {
            this.indicator = indicator;
            return this;
        }

        public Builder<T> setOpenView(View openview) {
            this.openview = openview;
            return this;
        }

        public PageBean builder() {
            return new PageBean(this);
        }
    }
}

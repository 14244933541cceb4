/*
 * Builds the vertical root shared by screens with a toolbar: the toolbar at its natural height on
 * top and the content below it.
 */
package com.solvano.common.res.base;

import android.view.View;
import android.widget.LinearLayout;

import com.solvano.common.res.widget.nav.ToolBarView;

/**
 * 带标题栏页面的布局: 标题栏在上, 子类布局占满其下方
 */
final class ToolbarLayout {

    private ToolbarLayout() {
    }

    static LinearLayout create(ToolBarView toolBar, View content) {
        LinearLayout root = new LinearLayout(toolBar.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(toolBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        // A height of 0 with weight 1 makes the content fill all the space left below the toolbar.
        root.addView(content, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        return root;
    }
}

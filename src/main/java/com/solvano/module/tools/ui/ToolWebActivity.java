/*
 * Web page screen for one tool. It is routed as TOOL_WEB and loads the url extra that
 * ToolRouter.toToolWeb puts on the intent.
 */
package com.solvano.module.tools.ui;

import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.solvano.common.res.base.BaseWebViewActivity;
import com.solvano.module.tools.router.ToolPath;

@Route(path = ToolPath.TOOL_WEB)
public class ToolWebActivity extends BaseWebViewActivity{

    @Override
    protected String getLoadUrl() {

        // Returns null when the activity is opened without the url extra.
        return getIntent().getStringExtra("url");
    }

    /**
     * Clicks are ignored on this screen.
     */
    @Override
    public void onClick(View v) {

    }

}

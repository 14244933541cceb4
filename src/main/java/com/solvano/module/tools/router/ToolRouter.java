/*
 * Exposes the tools module's screens to other modules through ARouter. The class is registered as
 * the ToolsProvider service at /tool/service. Each method builds a ToolPath route and calls
 * navigation(). Fragment routes return an instance for the caller to place, while activity routes
 * start the activity directly.
 */
package com.solvano.module.tools.router;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.solvano.common.res.router.provider.ToolsProvider;
import com.solvano.module.tools.ui.AppAdDialogFragment;
import com.solvano.module.tools.ui.ToolHomeFragment;

/**
 * describe 提供Tool模块对外暴露的Fragment，Activity等对外的接口
 */

@Route(path = "/tool/service")
public class ToolRouter implements ToolsProvider {

    /**
     * 获取工具主页
     */
    @Override
    public Fragment getToolHomeFragment() {
        // On a fragment route, navigation() only creates the instance and does not show it, so the
        // caller must attach it.
        return (ToolHomeFragment) ARouter.getInstance()
                .build(ToolPath.TOOL_HOME)
                .navigation();
    }

    /**
     * The url extra uses the same key that ToolWebActivity reads back in getLoadUrl.
     */
    public void toToolWeb(String url) {
        ARouter.getInstance()
                .build(ToolPath.TOOL_WEB)
                .withString("url", url)
                .navigation();
    }

    public void toAdDetail() {
        ARouter.getInstance()
                .build(ToolPath.AD_DETAIL)
                .navigation();
    }

    public void toAdDialog(FragmentManager fragmentManager) {
        AppAdDialogFragment fragment = (AppAdDialogFragment) ARouter.getInstance()
                .build(ToolPath.AD_DIALOG)
                .navigation();
        // The cast expects the AD_DIALOG route to resolve to AppAdDialogFragment. The dialog is
        // added to the given manager under the tag ad.
        fragment.show(fragmentManager,"ad");
    }

    @Override
    public void init(Context context) {

    }


}

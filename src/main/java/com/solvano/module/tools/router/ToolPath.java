/*
 * ARouter path strings that the tools module's screens register under and that ToolRouter
 * navigates to.
 */
package com.solvano.module.tools.router;

/**
 * describe 提供Tool模块对外暴露的Fragment，Activity等对外的接口Path
 */

public interface ToolPath {


    String TOOL_HOME = "/tool/ToolHomeFragment";

    String TOOL_WEB = "/tool/ToolWebActivity";

    String AD_DIALOG = "/tool/AppDialogFragment";

    String AD_DETAIL = "/tool/AppAdDetailActivity";


}

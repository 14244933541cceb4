/*
 * Supplies the entries for the tools home grid. getAppList first reads the JSON saved under the
 * preference key tools, which ToolHomeFragment writes whenever sort mode is toggled. If that JSON
 * is present, getAppList returns the saved list with every drag flag cleared. Otherwise it builds
 * a fixed default list in which each entry pairs a label, a page address and an icon under
 * STATIC_URL. The two image addresses are also read by the advert dialog and the advert detail
 * screen.
 */
package com.solvano.module.tools.model;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.solvano.common.res.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * describe 工具模块数据提供
 */
public class ToolDataProvider {

    /**
     * Host of the advert's files and the tool icons: the JVM system property app.static.url, else
     * the static host.
     */
    public static final String STATIC_URL = System.getProperty("app.static.url", "https://static.lawtools.example/");

    /**
     * Advert image shown by AppAdDialogFragment. It is built from STATIC_URL when the class loads,
     * so changing the property afterwards has no effect.
     */
    public static String AD_IMG_URL = STATIC_URL + "bg_ad_hesong_dialog.png";

    /**
     * Intro image loaded into the web view of AppAdDetailActivity.
     */
    public static String INTRO_IMG_URL = STATIC_URL + "bg_ad_hesong_intro.jpg";

    /**
     * Each call returns a new ArrayList. A saved order, when present, takes priority over the
     * defaults.
     */
    public static List<ToolModuleBean> getAppList() {
        List<ToolModuleBean> mList = new ArrayList<>();

        // A missing or empty saved string skips to the default list below.
        String toolCategory = SPUtils.getInstance().getString("tools");
        if (!TextUtils.isEmpty(toolCategory)) {
            Gson gson = new Gson();
            // The JSON has the ToolCacheBean shape, because markItemDragState wraps the list in
            // that class before saving it.
            List<ToolModuleBean> list = gson.fromJson(toolCategory, ToolCacheBean.class).getList();

            // Entries saved while edit mode was on carry drag set to true. Resetting the flag
            // makes the grid start out of edit mode, which matches isOpenDrag starting as false in
            // the fragment.
            for(ToolModuleBean mb : list){
                mb.setDrag(false);
            }
            mList.addAll(list);

            return mList;
        }

        // Default order when nothing is saved: thirteen calculator pages followed by five lookup
        // pages. Each page address is later opened in ToolWebActivity.
        mList.add(new ToolModuleBean("律师费",
                "https://api.lawtools.example/h5/tools.html#/lawyer-fee",
                STATIC_URL + "ic_tools_lawyer.png"));
        mList.add(new ToolModuleBean("诉讼费",
                "https://api.lawtools.example/h5/tools.html#/litigation-fee",
                STATIC_URL + "ic_tools_legal.png"));
        mList.add(new ToolModuleBean("仲裁费",
                "https://api.lawtools.example/h5/tools.html#/arbitration-fee",
                STATIC_URL + "ic_tools_arbitration.png"));
        mList.add(new ToolModuleBean("经济补偿",
                "https://api.lawtools.example/h5/tools.html#/economic-compensation",
                STATIC_URL + "ic_tools_economic.png"));
        mList.add(new ToolModuleBean("交通事故",
                "https://api.lawtools.example/h5/tools.html#/traffic-accident",
                STATIC_URL + "ic_tools_traffic.png"));
        mList.add(new ToolModuleBean("利息计算",
                "https://api.lawtools.example/h5/tools.html#/interest-calculation",
                STATIC_URL + "ic_tools_interest.png"));
        mList.add(new ToolModuleBean("日期推算",
                "https://api.lawtools.example/h5/tools.html#/date-calculation",
                STATIC_URL + "ic_tools_calculation.png"));
        mList.add(new ToolModuleBean("日期间隔",
                "https://api.lawtools.example/h5/tools.html#/date-interval",
                STATIC_URL + "ic_tools_interval.png"));
        mList.add(new ToolModuleBean("违约金","https://api.lawtools.example/h5/tools.html#/penalty-calculation",STATIC_URL + "ic_tools_beach.png"));
        mList.add(new ToolModuleBean("工伤赔偿","https://api.lawtools.example/h5/tools.html#/injury-compensation",STATIC_URL + "ic_tools_injury.png"));
        mList.add(new ToolModuleBean("人身损害","https://api.lawtools.example/h5/tools.html#/personal-compensation",STATIC_URL + "ic_tools_life.png"));
        mList.add(new ToolModuleBean("财产保全","https://api.lawtools.example/h5/tools.html#/property-preservation",STATIC_URL + "ic_tools_property.png"));
        mList.add(new ToolModuleBean("房屋还贷","https://api.lawtools.example/h5/tools.html#/house-repayment",STATIC_URL + "ic_tools_house.png"));

        // The last five entries open search and lookup pages instead of calculators.
        mList.add(new ToolModuleBean("案由解析","https://api.lawtools.example/h5/retrieval.html#/case-analysis",STATIC_URL + "ic_search_analysis.png"));
        mList.add(new ToolModuleBean("罪名解析","https://api.lawtools.example/h5/retrieval.html#/charge-analysis", STATIC_URL + "ic_search_crilminal.png"));
        mList.add(new ToolModuleBean("商标查询","https://api.lawtools.example/h5/retrieval.html#/trademark-search", STATIC_URL + "ic_search_trademark.png"));
        mList.add(new ToolModuleBean("机关查询","https://api.lawtools.example/h5/retrieval.html#/office-search", STATIC_URL + "ic_search_judicial.png"));
        mList.add(new ToolModuleBean("找律所","https://api.lawtools.example/h5/retrieval.html#/lawyer", STATIC_URL + "ic_search_firm.png"));
        return mList;
    }

}

/*
 * Wraps a keyword and a flag saying whether it came from the history list in a SearchPublicBean,
 * then posts it through EventUtils. The search activity and the history fragment both handle
 * SearchPublicBean in their onEventBus.
 */
package com.solvano.common.res.componts.search;

import com.solvano.common.res.event.Event;
import com.solvano.common.res.event.EventUtils;

/**
 * 描述：搜索事件中心
 * ======================================================================== *
 */
public class SearchEventUtils {

    public static void sendSearchAction(String txt, boolean isHistory) {
        SearchPublicBean mBean = new SearchPublicBean();
        mBean.setKeyWord(txt);
        mBean.setHistory(isHistory);
        Event<SearchPublicBean> mEvent = new Event<>();
        mEvent.setData(mBean);
        EventUtils.sendEvent(mEvent);
    }

}

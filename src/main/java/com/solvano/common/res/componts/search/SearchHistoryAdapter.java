/*
 * Binds each history keyword string to a row and registers the delete icon as a child click. The
 * history fragment's OnItemChildClickListener handles that click by removing the row at that
 * position.
 */
package com.solvano.common.res.componts.search;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solvano.common.res.R;

import java.util.List;

/**
 * 描述：搜索历史数据
 * ======================================================================== *
 */
public class SearchHistoryAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public SearchHistoryAdapter(List<String> datas) {
        super(R.layout.item_search_history, datas);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_item_history_word, item);
        helper.addOnClickListener(R.id.iv_item_history_delete);
    }
}

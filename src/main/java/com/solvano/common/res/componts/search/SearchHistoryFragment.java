/*
 * Shows and keeps the recent search keywords for one module, stored in SPUtils as a JSON array
 * under the module string. initData loads that array into the adapter. From then on the adapter's
 * list is the working copy: saveOne, clearOne and clearAll change it, then write it back or remove
 * the key. New keywords arrive as SearchPublicBean events whose history flag is false. Tapping a
 * row sends the keyword back out with the flag true, so replaying a history entry never saves it
 * again. At most five keywords are kept, newest first.
 */
package com.solvano.common.res.componts.search;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solvano.common.res.R;
import com.solvano.common.res.base.BaseToolbarFragment;
import com.solvano.common.res.event.Event;
import com.solvano.common.res.utils.SPUtils;
import com.solvano.common.res.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：搜索历史列表
 * 注：
 * 例如传递父类型String 准备存储数据
 * 规定的key值 就是String 类型
 * ======================================================================== *
 */
public class SearchHistoryFragment extends BaseToolbarFragment {

    private RecyclerView mRecyclerView;
    private SearchHistoryAdapter mHistoryAdapter;
    private TextView mTvClear;
    /**
     * Module name from the arguments, used as the SPUtils key for this list.
     */
    private String mModule;

    /**
     * Set in onAttach so that the layout manager in initView has a context.
     */
    private Context mContext;

    public static SearchHistoryFragment newInstance(String module) {
        SearchHistoryFragment fragment = new SearchHistoryFragment();
        Bundle args = new Bundle();
        args.putString("module", module);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_search_history;
    }

    @Override
    public void initView(View view) {
        // The base class toolbar is hidden; the host activity supplies its own search bar.
        mToolBar.setVisibility(View.GONE);
        mRecyclerView = view.findViewById(R.id.rv_search_history);
        mTvClear = view.findViewById(R.id.tv_search_history_clear);

        mHistoryAdapter = new SearchHistoryAdapter(new ArrayList<String>());
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(mHistoryAdapter);

        //点击跳转
        mHistoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The true flag marks a replay, so this fragment's onEventBus does not save it
                // again, while the activity still runs the search.
                String mKeyWord = mHistoryAdapter.getData().get(position);
                SearchEventUtils.sendSearchAction(mKeyWord, true);
            }
        });
        //删除当前item
        mHistoryAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                clearOne(mModule, position);
            }
        });

        mTvClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearAll(mModule);
            }
        });
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public void onEventBus(Event event) {
        Object data = event.getData();

        if (data instanceof SearchPublicBean) {
            SearchPublicBean mBean = (SearchPublicBean) data;
            String mKeyWord = mBean.getKeyWord();
            // Only new, non-empty keywords are stored; events from history taps are ignored here.
            if (!mBean.isHistory() && !TextUtils.isEmpty(mKeyWord)) {
                //新的搜索词存入历史
                saveOne(mModule, mKeyWord);
            }
        }
    }

    @Override
    public void initData(Bundle bundle) {
        // The loading view shows first, and each branch below switches to content, whether or not
        // a module is set.
        showLoadingView();

        if (bundle != null) {
            mModule = bundle.getString("module");
        }
        if (!TextUtils.isEmpty(mModule)) {
            showContentView();
        }

        List<String> historyList = getHistoryList(mModule);
        //判断数据有无
        if (historyList == null || historyList.size() == 0) {
            mTvClear.setVisibility(View.GONE);
            showContentView();
        } else {
            mHistoryAdapter.setNewData(historyList);
            showContentView();
        }
    }

    /**
     * 获取历史列表
     *
     * @param module
     * @return
     */

    public List<String> getHistoryList(String module) {
        //1.取出数据 集合
        List<String> mHistory = new ArrayList<>();

        //2.取出数据 逻辑
        String mResultJson = SPUtils.getInstance().getString(module);
        // An absent or empty stored string leaves the returned list empty.
        if (!TextUtils.isEmpty(mResultJson)) {
            mHistory.addAll(JSONArray.parseArray(mResultJson, String.class));
        }
        return mHistory;
    }


    /**
     * 存数据
     *
     * @param module
     * @param keyword
     */
    public void saveOne(String module, String keyword) {
        // This is the adapter's own data list, so the size check below sees the keyword just
        // added, and the JSON written at the end reflects the trim.
        List<String> mHistoryList = mHistoryAdapter.getData();
        // A keyword that is already present stays where it is and is not moved to the top.
        if (mHistoryList.contains(keyword)) {
            return;
        }
        //先把最新的放在最上边，然后再考虑是否在进行删减
        mHistoryAdapter.addData(0, keyword);
        mTvClear.setVisibility(View.VISIBLE);

        // Inserting at 0 and then cutting index 5 keeps five entries. With five stored, adding one
        // gives six, and the oldest, now at index 5, is dropped.
        if (mHistoryList.size() > 5) {
            //移出最后一个
            mHistoryAdapter.remove(5);
        }

        //最大不能超过5个
        String mJson = JSONArray.toJSONString(mHistoryList);
        SPUtils.getInstance().put(module, mJson);
    }


    /**
     * 清除所有历史记录
     *
     * @param module
     */
    public void clearAll(String module) {
        // The key itself is removed rather than storing an empty array, so getHistoryList later
        // finds nothing and returns an empty list.
        SPUtils.getInstance().remove(module, true);
        ToastUtils.showMessage(getActivity(), "清除成功");
        mTvClear.setVisibility(View.GONE);
        mHistoryAdapter.setNewData(new ArrayList<String>());
    }


    /**
     * 删除指定position
     *
     * @param module
     */
    public void clearOne(String module, int position) {
        // Removing the last entry goes through clearAll, which deletes the key, hides the clear
        // button and shows the same toast as clearing everything.
        mHistoryAdapter.remove(position);
        List<String> mHistoryList = mHistoryAdapter.getData();
        //判断数据有无
        if (mHistoryList.size() == 0) {
            clearAll(module);
        } else {
            String mJson = JSONArray.toJSONString(mHistoryList);
            SPUtils.getInstance().put(module, mJson);
        }
    }
}

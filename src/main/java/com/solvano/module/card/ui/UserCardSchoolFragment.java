/*
 * Lets the user pick a school for their card, either from search results or by typing a name. Each
 * change in the search bar goes to the presenter, and its results come back through
 * getUserSchoolInfo to replace the list. Clearing the bar empties the list without a request. A
 * pick is reported through UseSchoolSelectListener, after which the fragment dismisses itself. The
 * listener must be set with setUseSchoolSelectListener first; without it, neither a list tap nor
 * the confirm button does anything and the fragment stays open.
 */
package com.solvano.module.card.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solvano.common.res.base.BaseCardFragment;
import com.solvano.common.res.componts.search.SearchBarView;
import com.solvano.module.card.R;
import com.solvano.module.card.adapter.CardUserSchoolAdapter;
import com.solvano.module.card.contract.UserCardSchoolContract;
import com.solvano.module.card.model.UserSchoolBean;
import com.solvano.module.card.presenter.UserCardSchoolPresenter;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/card/UserCardSchoolFragment")
public class UserCardSchoolFragment extends BaseCardFragment implements UserCardSchoolContract.View {

    private RecyclerView mRecyclerView;
    private SearchBarView mSearchView;
    private CardUserSchoolAdapter mAdapter;
    private UserCardSchoolPresenter mPresenter;
    /**
     * Receives the chosen name; it is null until setUseSchoolSelectListener is called.
     */
    private UseSchoolSelectListener mListener;

    public static UserCardSchoolFragment newInstance() {
        UserCardSchoolFragment fragment = new UserCardSchoolFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_card_school;
    }

    @Override
    protected void initView(View view) {
        mToolBar.setToolBarTitle("高校检索");
        mToolBar.setRightText("确定");
        mSearchView = view.findViewById(R.id.sbv_school);
        mRecyclerView = view.findViewById(R.id.rv_card_school);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setNestedScrollingEnabled(false);

        // Starts empty, so rows appear only after a search returns.
        mAdapter = new CardUserSchoolAdapter(new ArrayList<UserSchoolBean>());
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (mListener != null) {
                    // Reads the name from the adapter's current data, so the position refers to
                    // the latest search results.
                    String school = mAdapter.getData().get(position).getName();
                    mListener.selectSchool(school);
                    dismiss();
                }
            }
        });

        mToolBar.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the raw typed text, so a school missing from the results can still be
                // chosen; an empty box is ignored.
                String school = mSearchView.getEdiText().getText().toString();
                if (!TextUtils.isEmpty(school) && mListener != null) {
                    mListener.selectSchool(school);
                    dismiss();
                }
            }
        });

        mSearchView.setOnSearchInputListener(new SearchBarView.OnSearchInputListener() {
            @Override
            public void searchChanged(String input) {
                if (!TextUtils.isEmpty(input)) {
                    mPresenter.searchSchoolInfo(input);
                } else {
                    // Clearing the input empties the list locally instead of searching for an
                    // empty string.
                    mAdapter.setNewData(new ArrayList<UserSchoolBean>());
                }
            }

            // Submitting the search does nothing; only text changes send a query.
            @Override
            public void searchInput(String input) {

            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mPresenter = new UserCardSchoolPresenter(getActivity());
        mPresenter.attachView(this);
    }

    @Override
    public void getUserSchoolInfo(List<UserSchoolBean> data) {
        // Replaces, rather than appends to, whatever an earlier search showed.
        mAdapter.setNewData(data);
    }

    public void setUseSchoolSelectListener(UseSchoolSelectListener listener) {
        mListener = listener;
    }


    public interface UseSchoolSelectListener {
        void selectSchool(String name);
    }
}

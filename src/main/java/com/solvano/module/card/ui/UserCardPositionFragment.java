/*
 * Edits the user's list of campus and social posts as editable rows in a RecyclerView. initData
 * asks UserPositionInfoPresenter for the saved list, and getUserPositionInfo shows it, or one
 * blank row when there is none. The add row appends a blank bean, each row's delete view removes
 * that row, and save drops rows with an empty socialPost before sending the rest as a JSON array.
 * A successful save posts a UserCardEvent and dismisses the dialog.
 */
package com.solvano.module.card.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSONArray;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solvano.common.res.base.BaseCardFragment;
import com.solvano.common.res.utils.ToastUtils;
import com.solvano.module.card.R;
import com.solvano.module.card.adapter.CardEditPositionAdapter;
import com.solvano.module.card.contract.UserPositionInfoContract;
import com.solvano.module.card.model.UserCardEvent;
import com.solvano.module.card.model.UserPositionInfoBean;
import com.solvano.module.card.presenter.UserPositionInfoPresenter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/card/UserCardPositionFragment")
public class UserCardPositionFragment extends BaseCardFragment implements View.OnClickListener, UserPositionInfoContract.View {

    private RecyclerView mRecyclerView;
    private TextView mTvCardAdd;
    private LinearLayout mLlCardAdd;

    private CardEditPositionAdapter mAdapter;
    private UserPositionInfoPresenter mPresenter;

    @Override
    protected int getLayoutId() {
        // This layout is shared with the project screen; only the titles, adapter and presenter
        // differ.
        return R.layout.fragment_user_card_edit;
    }

    @Override
    protected void initView(View view) {
        mRecyclerView = view.findViewById(R.id.rv_card_edit);
        mTvCardAdd = view.findViewById(R.id.tv_card_add);
        mLlCardAdd = view.findViewById(R.id.ll_card_add);

        mToolBar.setToolBarTitle("校内/社会职务");
        mToolBar.setRightOnClickListener(this);
        mToolBar.setRightText("保存");

        mTvCardAdd.setText("校内/社会职务");
        mLlCardAdd.setOnClickListener(this);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // Nested scrolling is off, so the list does not join nested scrolling with an enclosing
        // scroll container.
        mRecyclerView.setNestedScrollingEnabled(false);
        // The adapter starts empty. Its data list is what the save serializes, so row edits have
        // to end up in these beans.
        mAdapter = new CardEditPositionAdapter(new ArrayList<>());
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the delete view is handled; other child clicks in a row are ignored.
                if (view.getId() == R.id.tv_card_position_delete) {
                    mAdapter.remove(position);
                }
            }
        });

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mStateLayout.showLoading();

        mPresenter = new UserPositionInfoPresenter(getActivity());
        mPresenter.attachView(this);
        mPresenter.queryUserPosition();
    }



    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_toolbar_right) {
            postSaveData();
        } else if (v.getId() == R.id.ll_card_add) {
            addNewData();
        }
    }

    private void postSaveData() {
        List<UserPositionInfoBean> data = mAdapter.getData();

        // data is the adapter's own list, so remove(i) shrinks it, and i-- checks the element that
        // shifted into slot i. For rows [A, "", B], i=1 is removed, and the loop then checks B at
        // index 1 instead of skipping it.
        for (int i = 0; i < data.size();i++){
            if (TextUtils.isEmpty(data.get(i).getSocialPost())){
                mAdapter.remove(i);
                i--;
            }
        }

        // If every row was blank, an empty JSON array is sent, which clears the saved list.
        String json = JSONArray.toJSONString(data);
        mPresenter.postUserPosition(json);
    }

    private void addNewData() {
        mAdapter.addData(new UserPositionInfoBean());
    }


    @Override
    public void getUserPositionInfo(List<UserPositionInfoBean> data) {
        mStateLayout.showContent();
        // With no saved posts, one blank row is added so there is a place to type.
        if (data == null || data.size() == 0) {
            mAdapter.addData(0, new UserPositionInfoBean());
        } else {
            // setNewData replaces the whole list, so the rows match exactly what was loaded.
            mAdapter.setNewData(data);
        }
    }

    @Override
    public void getUserEditResult() {
        EventBus.getDefault().post(new UserCardEvent());
        ToastUtils.showMessage(getActivity(), "保存成功");
        dismiss();
    }
}

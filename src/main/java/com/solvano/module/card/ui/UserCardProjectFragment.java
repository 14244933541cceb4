/*
 * Edits the user's representative achievements as editable rows, in the same way as the posts
 * screen. The list comes from UserProjectInfoPresenter and is shown in CardEditProjectAdapter, or
 * as one blank row when nothing is saved. On save, rows whose archive is empty are dropped and the
 * rest are sent as a JSON array. A successful save posts a UserCardEvent and dismisses the dialog.
 * The fragment also registers itself on the default EventBus in onStart and unregisters in
 * onDestroy.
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
import com.solvano.module.card.adapter.CardEditProjectAdapter;
import com.solvano.module.card.contract.UserProjectInfoContract;
import com.solvano.module.card.model.UserCardEvent;
import com.solvano.module.card.model.UserProjectInfoBean;
import com.solvano.module.card.presenter.UserProjectInfoPresenter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/card/UserCardProjectFragment")
public class UserCardProjectFragment extends BaseCardFragment implements View.OnClickListener, UserProjectInfoContract.View {

    private RecyclerView mRecyclerView;
    private TextView mTvCardAdd;
    private LinearLayout mLlCardAdd;

    private CardEditProjectAdapter mAdapter;
    private UserProjectInfoPresenter mPresenter;

    @Override
    protected int getLayoutId() {
        // Same layout as the posts screen; the titles and adapter make it the achievements editor.
        return R.layout.fragment_user_card_edit;
    }

    @Override
    protected void initView(View view) {
        mRecyclerView = view.findViewById(R.id.rv_card_edit);
        mTvCardAdd = view.findViewById(R.id.tv_card_add);
        mLlCardAdd = view.findViewById(R.id.ll_card_add);

        mToolBar.setToolBarTitle("代表业绩");
        mToolBar.setRightOnClickListener(this);
        mToolBar.setRightText("保存");
        mTvCardAdd.setText("代表业绩");

        mToolBar.setRightOnClickListener(this);
        mLlCardAdd.setOnClickListener(this);

        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(getActivity());
        // With stackFromEnd, rows are laid out from the bottom of the list, so when they overflow
        // the view it opens at the last row.
        linearLayoutManager.setStackFromEnd(true);
        mRecyclerView.setLayoutManager(linearLayoutManager);

        mRecyclerView.setNestedScrollingEnabled(false);
        mAdapter = new CardEditProjectAdapter(new ArrayList<>());
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the row's delete view is handled, and it removes that row from the adapter
                // at once.
                if (view.getId() == R.id.tv_card_project_delete) {
                    mAdapter.remove(position);
                }
            }
        });

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mStateLayout.showLoading();

        mPresenter = new UserProjectInfoPresenter(getActivity());
        mPresenter.attachView(this);
        mPresenter.queryUserProject();
    }



    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_toolbar_right) {
            postSaveData();
        } else if (v.getId() == R.id.ll_card_add) {
            addNewData();
        }else if (v.getId() == R.id.ll_toolbar_right) {
            addLawCase();
        }
    }

    private void postSaveData() {
        List<UserProjectInfoBean> data = mAdapter.getData();
        // Same removal pass as the posts screen, keyed on archive: remove(i) shrinks the adapter's
        // list and i-- rechecks the element that moved into slot i.
        for (int i = 0; i < data.size();i++){
            if (TextUtils.isEmpty(data.get(i).getArchive())){
                mAdapter.remove(i);
                i--;
            }
        }
        // An empty array is sent when every row was blank.
        String json = JSONArray.toJSONString(data);
        mPresenter.postUserProject(json);
    }

    private void addNewData() {
        mAdapter.addData(new UserProjectInfoBean());
    }

    private void addLawCase() {
        List<UserProjectInfoBean> data = mAdapter.getData();
        String json = JSONArray.toJSONString(data);
    }


    @Override
    public void getUserProjectInfo(List<UserProjectInfoBean> data) {
        mStateLayout.showContent();
        // A null or empty result still leaves one blank row to edit.
        if (data == null || data.size() == 0) {
            mAdapter.addData(0, new UserProjectInfoBean());
        } else {
            // The loaded list replaces the adapter's data, and the save later serializes this same
            // list.
            mAdapter.setNewData(data);
        }
    }

    @Override
    public void getUserEditResult() {
        EventBus.getDefault().post(new UserCardEvent());
        ToastUtils.showMessage(getActivity(), "保存成功");
        dismiss();
    }

    @Override
    public void onDestroy() {
        // Checked first, so unregister only runs for a subscriber that is registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart can run many times while the fragment lives, and EventBus throws if the same
        // subscriber registers twice, so the check guards repeat starts.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }
}

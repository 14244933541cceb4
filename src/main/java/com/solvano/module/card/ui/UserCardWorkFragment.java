/*
 * Edits the user's list of work and internship entries, one row per UserWorkInfoBean in
 * CardEditWorkAdapter. initData loads the saved entries through the presenter, and getUserWorkInfo
 * shows them, or a single blank row when there are none. Rows are changed in place: the date
 * pickers write month strings into the row's bean and its label, the delete control removes the
 * row, and the add control appends a blank one. Saving drops rows without a company name and sends
 * the rest as a JSON array. On success it posts UserCardEvent and closes.
 */
package com.solvano.module.card.ui;

import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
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
import com.solvano.common.res.widget.picker.WheelDateTimePicker;
import com.solvano.module.card.R;
import com.solvano.module.card.adapter.CardEditWorkAdapter;
import com.solvano.module.card.contract.UserWorkInfoContract;
import com.solvano.module.card.model.UserCardEvent;
import com.solvano.module.card.model.UserWorkInfoBean;
import com.solvano.module.card.presenter.UserWorkInfoPresenter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/card/UserCardWorkFragment")
public class UserCardWorkFragment extends BaseCardFragment implements View.OnClickListener, UserWorkInfoContract.View {

    private NestedScrollView mScrollView;
    private RecyclerView mRecyclerView;
    private TextView mTvCardAdd;
    private LinearLayout mLlCardAdd;
    private CardEditWorkAdapter mAdapter;
    private UserWorkInfoPresenter mPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_card_edit;
    }

    @Override
    protected void initView(View view) {
        mScrollView = view.findViewById(R.id.nev_user_edit);
        mRecyclerView = view.findViewById(R.id.rv_card_edit);
        mTvCardAdd = view.findViewById(R.id.tv_card_add);
        mLlCardAdd = view.findViewById(R.id.ll_card_add);

        mToolBar.setToolBarTitle("工作/实习经历");
        mToolBar.setRightOnClickListener(this);
        mToolBar.setRightText("保存");
        mTvCardAdd.setText("工作/实习经历");
        mLlCardAdd.setOnClickListener(this);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setNestedScrollingEnabled(false);

        mAdapter = new CardEditWorkAdapter(new ArrayList<UserWorkInfoBean>());
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The bean is taken before the view id is checked, so each picker edits the same
                // object the adapter later saves.
                final UserWorkInfoBean infoBean = mAdapter.getData().get(position);
                if (view.getId() == R.id.ll_card_work_start) {
                    // The label is looked up under the clicked child, so the layout must nest the
                    // text view inside that container.
                    final TextView tvStart = view.findViewById(R.id.tv_card_work_start);
                    showWorkStaPicker(tvStart, infoBean);

                } else if (view.getId() == R.id.ll_card_work_end) {
                    final TextView tvEnd = view.findViewById(R.id.tv_card_work_end);
                    showWorkEndPicker(tvEnd, infoBean);

                } else if (view.getId() == R.id.tv_card_work_delete) {
                    mAdapter.remove(position);
                }

            }
        });

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mStateLayout.showLoading();

        mPresenter = new UserWorkInfoPresenter(getActivity());
        mPresenter.attachView(this);

        mPresenter.queryUserWork();
    }

    @Override
    public void onClick(View v) {
        // The toolbar button and the add row share this listener and are told apart by view id.
        if (v.getId() == R.id.ll_toolbar_right) {
            postSaveData();
        } else if (v.getId() == R.id.ll_card_add) {
            addNewData();
        }
    }

    private void postSaveData() {
        List<UserWorkInfoBean> data = mAdapter.getData();
        // The index steps back after each removal because the next row shifts into the removed
        // slot. For names "", "", "A" the loop removes index 0 twice and keeps "A".
        for (int i= 0; i < data.size(); i++) {
            if (TextUtils.isEmpty(data.get(i).getCompanyName())) {
                mAdapter.remove(i);
                i--;
            }
        }

        // Serialises the list taken from the adapter after the blank rows are removed; if every
        // row was blank, an empty array is still sent.
        String paramJson = JSONArray.toJSONString(data);

        mPresenter.postUserWork(paramJson);
    }

    private void addNewData() {
        mAdapter.addData(new UserWorkInfoBean());
    }

    @Override
    public void getUserWorkInfo(List<UserWorkInfoBean> workInfo) {
        mStateLayout.showContent();
        if (workInfo == null || workInfo.size() == 0) {
            // With no saved entries, one blank row is shown so there is a form to fill.
            mAdapter.addData(0, new UserWorkInfoBean());
        } else {
            mAdapter.setNewData(workInfo);
        }
    }

    @Override
    public void getUserEditResult() {
        EventBus.getDefault().post(new UserCardEvent());
        ToastUtils.showMessage(getActivity(), "保存成功");
        dismiss();
    }

    private void showWorkStaPicker(final TextView tvStart, final UserWorkInfoBean infoBean) {
        WheelDateTimePicker pickerStart = WheelDateTimePicker.newInstance(100, null);
        pickerStart.setWheelDateTimeListener(new WheelDateTimePicker.WheelDateTimeListener() {
            @Override
            public void selectDateTime(String selectTime, Calendar calendar) {
                // Calendar.MONTH counts from 0, so one is added. March 2020 gives "2020-3", with
                // no zero padding.
                String time = calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1);
                infoBean.setStartTime(time);
                tvStart.setText(time);
            }

            // The start picker is created without an extra option label, and this callback leaves
            // the row unchanged.
            @Override
            public void selectFromNow() {

            }
        });
        pickerStart.show(getChildFragmentManager(), null);
    }

    private void showWorkEndPicker(final TextView tvEnd, final UserWorkInfoBean infoBean) {
        WheelDateTimePicker pickerEnd = WheelDateTimePicker.newInstance(100, "至今");
        pickerEnd.setWheelDateTimeListener(new WheelDateTimePicker.WheelDateTimeListener() {
            @Override
            public void selectDateTime(String selectTime, Calendar calendar) {
                String time = calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1);
                infoBean.setEndTime(time);
                tvEnd.setText(time);
            }

            @Override
            public void selectFromNow() {
                // The label shows the same text passed to the picker as its extra option, while
                // the bean gets an empty end time. An ongoing job is therefore saved with a blank
                // end.
                tvEnd.setText("至今");
                infoBean.setEndTime("");
            }
        });
        pickerEnd.show(getChildFragmentManager(), null);
    }
}

/*
 * Edits a user's list of education entries inside a card fragment. initData shows the loading
 * state and asks the presenter for the saved entries. The presenter answers through
 * getUserEduInfo, which fills the adapter. Taps on row children open school, date or degree
 * pickers, and each picker writes its choice into that row's bean and TextView at once. Saving
 * drops rows with no school name, turns the remaining adapter list into a JSON array and hands it
 * to the presenter. getUserEditResult then broadcasts a UserCardEvent, shows a toast and
 * dismisses, so the adapter's bean list is the only state carried from editing to saving.
 */
package com.solvano.module.card.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSONArray;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solvano.common.res.base.BaseCardFragment;
import com.solvano.common.res.utils.ToastUtils;
import com.solvano.common.res.widget.picker.WheelDateTimePicker;
import com.solvano.module.card.R;
import com.solvano.module.card.adapter.CardEditEduAdapter;
import com.solvano.module.card.contract.UserEduInfoContract;
import com.solvano.module.card.model.UserCardEvent;
import com.solvano.module.card.model.UserEduInfoBean;
import com.solvano.module.card.presenter.UserEduInfoPresenter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Registered with ARouter under this path so the fragment can be opened by path string rather than
 * by class reference.
 */
@Route(path = "/card/UserCardEduFragment")
public class UserCardEduFragment extends BaseCardFragment implements View.OnClickListener, UserEduInfoContract.View {


    private NestedScrollView mScrollView;
    private RecyclerView mRecyclerView;
    private TextView mTvCardAdd;
    private LinearLayout mLlCardAdd;

    /**
     * Created in initData, not initView, so it stays null until initData has run, and a save tap
     * before then would have no presenter to call.
     */
    private UserEduInfoPresenter mPresenter;
    /**
     * Holds the editable bean list; pickers change its beans in place, and postSaveData serializes
     * this same list.
     */
    private CardEditEduAdapter mAdapter;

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

        mToolBar.setToolBarTitle("教育经历");

        mToolBar.setRightOnClickListener(this);
        mToolBar.setRightText("保存");

        mTvCardAdd.setText("教育经历");
        mLlCardAdd.setOnClickListener(this);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(),
                LinearLayoutManager.VERTICAL, false));

        // Scrolling is left to the enclosing NestedScrollView from the layout, so the list scrolls
        // together with the add row instead of on its own.
        mRecyclerView.setNestedScrollingEnabled(false);

        mAdapter = new CardEditEduAdapter(new ArrayList<>());
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The bean is taken by position before branching, and the pickers capture this
                // same object, so later picker callbacks change the entry held in the adapter.
                UserEduInfoBean eduInfoBean = mAdapter.getData().get(position);

                if (view.getId() == R.id.ll_card_edu_school) {
                    //学校
                    TextView tvCardEduSchool = view.findViewById(R.id.tv_card_edu_school);
                    // findViewById runs on the clicked child layout, so the TextView must be
                    // nested inside that layout for the lookup to find it.
                    showSchoolPicker(tvCardEduSchool, eduInfoBean);
                } else if (view.getId() == R.id.ll_card_edu_start) {
                    //开始时间
                    TextView tvCardEduStart = view.findViewById(R.id.tv_card_edu_start);
                    showEduStaPicker(tvCardEduStart, eduInfoBean);
                } else if (view.getId() == R.id.ll_card_edu_end) {
                    //结束时间
                    TextView tvCardEduEnd = view.findViewById(R.id.tv_card_edu_end);
                    showEduEndPicker(tvCardEduEnd, eduInfoBean);
                } else if (view.getId() == R.id.ll_card_edu_name) {
                    //学历
                    TextView tvCardEduName = view.findViewById(R.id.tv_card_edu_name);
                    showDegreePicker(tvCardEduName, eduInfoBean);
                } else if (view.getId() == R.id.tv_card_edu_delete) {
                    //删除
                    mAdapter.remove(position);
                }
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mStateLayout.showLoading();

        mPresenter = new UserEduInfoPresenter(getActivity());
        mPresenter.attachView(this);
        // The reply comes back through getUserEduInfo, which replaces the loading state with the
        // content.
        mPresenter.queryUserEdu();
    }


    @Override
    public void onClick(View v) {

        // The toolbar's right view was given this listener in initView, so this id is the save
        // action.
        if (v.getId() == R.id.ll_toolbar_right) {
            postSaveData();
        } else if (v.getId() == R.id.ll_card_add) {
            addNewData();
        }
    }

    private void postSaveData() {
        // BaseQuickAdapter returns its backing list here, so mAdapter.remove below shrinks
        // beanList itself, and size() is read again on each pass.
        List<UserEduInfoBean> beanList = mAdapter.getData();

        for (int i = 0; i < beanList.size(); i++) {
            if (TextUtils.isEmpty(beanList.get(i).getSchoolName())) {
                mAdapter.remove(i);
                // Stepping back keeps the element that shifted into slot i from being skipped;
                // with rows [A, blank, blank, B], i = 1 is removed, i returns to 0 and then 1
                // again, so the second blank is checked and removed too.
                i--;
            }
        }

        // Runs after filtering, so only rows with a school name are sent; if every row was blank,
        // the string is "[]".
        String jsonString = JSONArray.toJSONString(beanList);

        mPresenter.postUserEdu(jsonString);
    }


    private void addNewData() {
        mAdapter.addData(new UserEduInfoBean());
    }

    @Override
    public void getUserEduInfo(List<UserEduInfoBean> list) {
        mStateLayout.showContent();

        if (list == null || list.size() == 0) {
            // An empty or null reply seeds one blank row so there is something to fill in; it is
            // dropped again on save if no school is chosen.
            mAdapter.addData(0, new UserEduInfoBean());
        } else {
            // Replaces the adapter's list with the returned one, so later edits change these beans
            // directly.
            mAdapter.setNewData(list);
        }
    }

    @Override
    public void getUserEditResult() {
        // Posted before dismissing so that subscribers to UserCardEvent can react to the
        // successful save.
        EventBus.getDefault().post(new UserCardEvent());
        ToastUtils.showMessage(getActivity(), "保存成功");
        dismiss();
    }

    private void showSchoolPicker(final TextView tv, final UserEduInfoBean infoBean) {

        UserCardSchoolFragment schoolFragment = UserCardSchoolFragment.newInstance();
        schoolFragment.setUseSchoolSelectListener(new UserCardSchoolFragment.UseSchoolSelectListener() {
            @Override
            public void selectSchool(String name) {
                tv.setText(name);
                infoBean.setSchoolName(name);
            }
        });
        // Text and bean change only when the listener fires; if the dialog closes without a
        // choice, the row stays as it was.
        schoolFragment.show(getChildFragmentManager(), "school+");

    }


    private void showEduStaPicker(final TextView tv, final UserEduInfoBean eduInfoBean) {

        // The start picker passes null where the end picker passes "至今", and its selectFromNow is
        // empty, so only a concrete date changes the start time.
        WheelDateTimePicker dateTimePicker = WheelDateTimePicker.newInstance(100, null);
        dateTimePicker.setWheelDateTimeListener(new WheelDateTimePicker.WheelDateTimeListener() {
            @Override
            public void selectDateTime(String timeStamp, Calendar calendar) {

                // Calendar months are zero-based, hence the +1; nothing is zero-padded, so March
                // 2015 becomes "2015-3" and December becomes "2015-12".
                String format = calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1);

                eduInfoBean.setStartTime(format);

                tv.setText(format);
            }

            @Override
            public void selectFromNow() {

            }
        });

        dateTimePicker.show(getChildFragmentManager(), null);
    }


    private void showEduEndPicker(final TextView tv, final UserEduInfoBean eduInfoBean) {

        WheelDateTimePicker dateTimePicker = WheelDateTimePicker.newInstance(100, "至今");
        dateTimePicker.setWheelDateTimeListener(new WheelDateTimePicker.WheelDateTimeListener() {
            @Override
            public void selectDateTime(String timeStamp, Calendar calendar) {

                String format = calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1);

                eduInfoBean.setEndTime(format);
                tv.setText(format);
            }

            @Override
            public void selectFromNow() {
                // Choosing "至今" (until now) stores an empty end time while the row shows the
                // label, so an ongoing entry is saved with an empty endTime.
                eduInfoBean.setEndTime("");
                tv.setText("至今");
            }
        });

        dateTimePicker.show(getChildFragmentManager(), null);

    }

    private void showDegreePicker(final TextView tv, final UserEduInfoBean infoBean) {
        // The same array feeds the dialog items and the callback, so the index `which` always maps
        // to the label that was shown.
        final String[] degrees = {"博士", "硕士", "本科", "大专"};

        MaterialDialog.Builder builder = new MaterialDialog.Builder(getActivity());
        builder.content("选择学历");
        builder.contentGravity(GravityEnum.CENTER);
        builder.contentColor(Color.parseColor("#080808"));

        builder.items(degrees);
        builder.itemsColor(Color.parseColor("#888888"));
        builder.itemsCallback(new MaterialDialog.ListCallback() {
            @Override
            public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                // The stored degree is the displayed Chinese label itself, not a code.
                infoBean.setDegree(degrees[which]);
                tv.setText(degrees[which]);
            }
        });

        builder.show();
    }
}

/*
 * Edits a user's list of honor entries with the same load, edit and save flow as the education
 * screen. The presenter's queryUserHonor reply arrives in getUserHonorInfo and fills the adapter,
 * or appends one blank row. Row taps open a year-month picker or a photo picker that uploads an
 * image, and both write into the tapped row's bean. Saving removes rows whose royal field is
 * empty, sends the rest as a JSON array through postUserHonor, and getUserEditResult then
 * broadcasts a UserCardEvent, toasts and dismisses.
 */
package com.solvano.module.card.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSONArray;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solvano.common.res.base.BaseCardFragment;
import com.solvano.common.res.componts.photo.PhotoPicker;
import com.solvano.common.res.utils.ToastUtils;
import com.solvano.common.res.widget.image.ImageLoader;
import com.solvano.common.res.widget.picker.WheelDateTimePicker;
import com.solvano.module.card.R;
import com.solvano.module.card.adapter.CardEditHonorAdapter;
import com.solvano.module.card.contract.UserHonorInfoContract;
import com.solvano.module.card.model.UserCardEvent;
import com.solvano.module.card.model.UserHonorInfoBean;
import com.solvano.module.card.presenter.UserHonorInfoPresenter;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/card/UserCardHonorFragment")
public class UserCardHonorFragment extends BaseCardFragment implements View.OnClickListener, UserHonorInfoContract.View {

    private RecyclerView mRecyclerView;
    private TextView mTvCardAdd;
    private LinearLayout mLlCardAdd;

    private UserHonorInfoPresenter mPresenter;
    /**
     * Its data list is what postSaveData filters and serializes, so beans edited by the pickers
     * are saved without any copying back.
     */
    private CardEditHonorAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_card_edit;
    }

    @Override
    protected void initView(View view) {

        mRecyclerView = view.findViewById(R.id.rv_card_edit);
        mTvCardAdd = view.findViewById(R.id.tv_card_add);
        mLlCardAdd = view.findViewById(R.id.ll_card_add);

        mToolBar.setToolBarTitle("荣誉资质");
        mTvCardAdd.setText("荣誉资质");

        mToolBar.setRightOnClickListener(this);
        mToolBar.setRightText("保存");

        mLlCardAdd.setOnClickListener(this);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        mRecyclerView.setNestedScrollingEnabled(false);

        mAdapter = new CardEditHonorAdapter(new ArrayList<>());
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                // Captured as final so the picker callbacks can change this row's bean after the
                // dialog closes.
                final UserHonorInfoBean infoBean = mAdapter.getData().get(position);

                if (view.getId() == R.id.ll_card_honor_year) {
                    TextView tvCardHonorYear = view.findViewById(R.id.tv_card_honor_year);
                    showHonorEndPicker(tvCardHonorYear, infoBean);

                } else if (view.getId() == R.id.rl_card_honor_file || view.getId() == R.id.iv_card_honor_file) {
                    // Both the container and the image itself open the picker; View.findViewById
                    // returns the view itself when its id matches, so this lookup finds the
                    // ImageView in either case.
                    ImageView photoIV = view.findViewById(R.id.iv_card_honor_file);
                    showPhotoPicker(photoIV, infoBean);
                } else if (view.getId() == R.id.tv_card_honor_delete) {
                    mAdapter.remove(position);
                }
            }
        });

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mStateLayout.showLoading();

        mPresenter = new UserHonorInfoPresenter(getActivity());
        // The view is attached before the query so the presenter has a target for its
        // getUserHonorInfo reply.
        mPresenter.attachView(this);
        mPresenter.queryUserHonor();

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
        List<UserHonorInfoBean> beanList = mAdapter.getData();

        for (int i = 0; i < beanList.size(); i++) {
            UserHonorInfoBean honorInfoBean = beanList.get(i);
            // Rows whose royal field is empty are dropped before saving; the i-- below keeps the
            // next row, which shifts into slot i, from being skipped, because beanList is the
            // adapter's own list.
            if (TextUtils.isEmpty(honorInfoBean.getRoyal())) {
                mAdapter.remove(i);
                i--;
            }
        }

        // Only rows with a royal value are serialized; an all-blank list is sent as "[]".
        String jsonString = JSONArray.toJSONString(beanList);

        mPresenter.postUserHonor(jsonString);
    }

    private void addNewData() {
        mAdapter.addData(new UserHonorInfoBean());
    }

    @Override
    public void getUserHonorInfo(List<UserHonorInfoBean> list) {
        mStateLayout.showContent();

        if (list == null || list.size() == 0) {
            // Appends rather than inserting at 0, which gives the same result because the list is
            // empty here.
            mAdapter.addData(new UserHonorInfoBean());
        } else {
            // The returned list becomes the adapter's data, so later edits and removals act on it
            // directly.
            mAdapter.setNewData(list);
        }
    }

    @Override
    public void getUserEditResult() {
        EventBus.getDefault().post(new UserCardEvent());
        ToastUtils.showMessage(getActivity(), "保存成功");
        dismiss();
    }

    private void showHonorEndPicker(final TextView tv, final UserHonorInfoBean infoBean) {

        // Only a concrete date is handled here; selectFromNow is left empty, so it leaves
        // finishTime unchanged.
        WheelDateTimePicker dateTimePicker = WheelDateTimePicker.newInstance(100, null);
        dateTimePicker.setWheelDateTimeListener(new WheelDateTimePicker.WheelDateTimeListener() {
            @Override
            public void selectDateTime(String timeStamp, Calendar calendar) {

                // Month is zero-based in Calendar, so July 2019 gives "2019-7", with no zero
                // padding.
                String format = calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1);
                infoBean.setFinishTime(format);

                tv.setText(format);
            }

            @Override
            public void selectFromNow() {

            }
        });

        dateTimePicker.show(getChildFragmentManager(), null);
    }

    private void showPhotoPicker(final ImageView iv, final UserHonorInfoBean infoBean) {

        PhotoPicker photoPicker = new PhotoPicker();
        // filePathInfo is left empty, so nothing changes until the upload reports back through
        // fileUpload.
        photoPicker.setFileUploadListener(new PhotoPicker.OnFileUploadListener() {
            @Override
            public void filePathInfo(File file) {

            }

            @Override
            public void fileUpload(String key, String url) {

                // The preview is loaded from the returned url, while the bean keeps the key
                // argument, and that is what gets saved.
                ImageLoader.getInstance().displayImage(getActivity(), url, iv);
                infoBean.setImg(key);
            }
        });
        // The tapped row is updated only if the upload completes; closing the picker leaves the
        // image and bean as they were.
        photoPicker.show(getChildFragmentManager(), "honorFile");
    }
}

/*
 * Shows and edits the signed-in user's basic profile in a card dialog. initData reads the userId
 * from SPUtils and asks UserBaseInfoPresenter for the record, and getUserInfoResult stores it in
 * mInfoBean and fills the form. The photo, working-year and region pickers write their choices
 * straight into mInfoBean, while the sex picker only changes its label, which is read back at save
 * time. The toolbar save copies the text fields into the bean and sends the whole bean as JSON,
 * and a successful save posts a UserCardEvent on the default EventBus and closes the dialog. The
 * pickers and the save work on mInfoBean, so they depend on the load having succeeded first.
 */
package com.solvano.module.card.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.solvano.common.res.base.BaseCardFragment;
import com.solvano.common.res.componts.photo.PhotoPicker;
import com.solvano.common.res.utils.SPUtils;
import com.solvano.common.res.utils.ToastUtils;
import com.solvano.common.res.widget.image.ImageLoader;
import com.solvano.common.res.widget.picker.WheelDateTimePicker;
import com.solvano.common.res.widget.picker.wheel.entity.City;
import com.solvano.common.res.widget.picker.wheel.entity.County;
import com.solvano.common.res.widget.picker.wheel.entity.Province;
import com.solvano.common.res.widget.picker.wheel.picker.AddressPicker;
import com.solvano.common.res.widget.picker.wheel.util.ConvertUtils;
import com.solvano.module.card.R;
import com.solvano.module.card.contract.UserBaseInfoContract;
import com.solvano.module.card.model.UserBaseInfoBean;
import com.solvano.module.card.model.UserCardEvent;
import com.solvano.module.card.presenter.UserBaseInfoPresenter;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Registered with ARouter under this path, so callers can open it by the path string instead of by
 * class.
 */
@Route(path = "/card/UserCardInfoFragment")
public class UserCardInfoFragment extends BaseCardFragment implements UserBaseInfoContract.View, View.OnClickListener {

    /**
     * Each value view is paired with its LinearLayout row; only the image, sex, year and address
     * rows get click listeners, and the rest are typed into directly.
     */
    private EditText mEtInfoName;
    private LinearLayout mLlInfoName;
    private TextView mTvInfoSex;
    private LinearLayout mLLInfoSex;
    private EditText mEtPosition;
    private LinearLayout mLlInfoPosition;
    private EditText mEtCompany;
    private LinearLayout mLlInfoCompany;
    private EditText mEtPhone;
    private LinearLayout mLlInfoPhone;
    private EditText mEtEmail;
    private LinearLayout mLlInfoEmail;
    private TextView mTvYear;
    private LinearLayout mLlInfoYear;
    private TextView mTvAddress;
    private LinearLayout mLlInfoAddress;

    private UserBaseInfoPresenter mPresenter;
    /**
     * Record from the last successful load. Pickers and save change it in place, and the save
     * serializes the whole object, so fields this form never shows are sent back as they were
     * loaded.
     */
    private UserBaseInfoBean mInfoBean;
    private ImageView mIvHead;
    private LinearLayout mLlInfoImg;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_card_info;
    }

    @Override
    protected void initView(View view) {
        mIvHead=view.findViewById(R.id.iv_user_info_img);
        mLlInfoImg=view.findViewById(R.id.ll_user_info_img);
        mEtInfoName = view.findViewById(R.id.et_user_info_name);
        mLlInfoName = view.findViewById(R.id.ll_user_info_name);
        mTvInfoSex = view.findViewById(R.id.tv_user_info_sex);
        mLLInfoSex = view.findViewById(R.id.ll_user_info_sex);
        mEtPosition = view.findViewById(R.id.et_user_info_position);
        mLlInfoPosition = view.findViewById(R.id.ll_user_info_position);
        mEtCompany = view.findViewById(R.id.et_user_info_company);
        mLlInfoCompany = view.findViewById(R.id.ll_user_info_company);
        mEtPhone = view.findViewById(R.id.et_user_info_phone);
        mLlInfoPhone = view.findViewById(R.id.ll_user_info_phone);
        mEtEmail = view.findViewById(R.id.et_user_info_email);
        mLlInfoEmail = view.findViewById(R.id.ll_user_info_email);
        mTvYear = view.findViewById(R.id.tv_user_info_year);
        mLlInfoYear = view.findViewById(R.id.ll_user_info_year);
        mTvAddress = view.findViewById(R.id.tv_user_info_address);
        mLlInfoAddress = view.findViewById(R.id.ll_user_info_address);

        // The right-hand toolbar action reports to onClick, where it is matched as
        // ll_toolbar_right and starts the save.
        mToolBar.setToolBarTitle("个人信息");
        mToolBar.setRightOnClickListener(this);
        mToolBar.setRightText("保存");


        mLlInfoYear.setOnClickListener(this);
        mLLInfoSex.setOnClickListener(this);
        mLlInfoAddress.setOnClickListener(this);
        mLlInfoImg.setOnClickListener(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Loading stays visible until the presenter answers through getUserInfoResult (content) or
        // getUserInfoError (empty).
        mStateLayout.showLoading();

        String userId = SPUtils.getInstance().getString("userId");

        // attachView comes before the query so the presenter has a view to deliver the result to.
        mPresenter = new UserBaseInfoPresenter(getActivity());
        mPresenter.attachView(this);
        mPresenter.queryUseInfo(userId);
    }

    @Override
    public void updateUserInfoResult() {
        // dismissAllowingStateLoss lets the dialog close even if the host has already saved its
        // instance state when the save result arrives.
        EventBus.getDefault().post(new UserCardEvent());
        ToastUtils.showMessage(getActivity(), "保存成功");
        dismissAllowingStateLoss();
    }

    @Override
    public void getUserInfoResult(UserBaseInfoBean infoBean) {
        // Kept before any view is filled, so the pickers and the save can change this same object
        // later.
        mInfoBean = infoBean;
        mStateLayout.showContent();
        mEtInfoName.setText(infoBean.getName());

        // Sex 0 shows 男 and 1 shows 女; any other value leaves the label empty, and postUserInfo
        // then leaves the bean's sex unchanged.
        int sex = infoBean.getSex();
        if (sex == 0) {
            mTvInfoSex.setText("男");
        } else if (sex == 1) {
            mTvInfoSex.setText("女");
        }
        String postName = infoBean.getPostName();
        if (!TextUtils.isEmpty(postName)) {
            mEtPosition.setText(postName);
        }
        // Same formatting as the year picker: 0 shows 无经验, and for example 5 shows "5年".
        int workingYear = infoBean.getWorkingYear();
        if (workingYear == 0) {
            mTvYear.setText("无经验");
        } else {
            mTvYear.setText(workingYear + "年");
        }
        String provinceName = infoBean.getProvinceName();
        String cityName = infoBean.getCityName();
        // Shown only when a province is present; with no city name the province stands alone.
        if (!TextUtils.isEmpty(provinceName)) {
            // For example, province "A" with city "B" shows "A·B".
            String address = TextUtils.isEmpty(cityName) ? provinceName : provinceName + "·" + cityName;
            mTvAddress.setText(address);
        }

        String orgName = infoBean.getOrgName();
        if (!TextUtils.isEmpty(orgName)) {
            mEtCompany.setText(orgName);
        }

        String email = infoBean.getEmail();
        if (!TextUtils.isEmpty(email)) {
            mEtEmail.setText(email);
        }

        String phone = infoBean.getPhone();

        // Empty values skip setText, so the field keeps whatever the layout gave it.
        if (!TextUtils.isEmpty(phone)) {
            mEtPhone.setText(phone);
        }

        String img = infoBean.getImg();
        // The stored image value is handed straight to ImageLoader, and nothing is loaded when it
        // is empty.
        if (!TextUtils.isEmpty(img)){
            ImageLoader.getInstance().displayImage(getActivity(),img,mIvHead);
        }
    }

    @Override
    public void getUserInfoError() {
        // On failure mInfoBean stays null, and the form shows the empty state instead of content.
        mStateLayout.showEmpty();
    }


    @Override
    public void onClick(View view) {
        // Clicks are told apart by view id; the four clickable rows open pickers and the toolbar
        // action saves.
        if (view.getId() == R.id.ll_user_info_img) {
            showPhotoPicker();
        }
        else if (view.getId() == R.id.ll_user_info_sex) {
            showSexPikcer();
        } else if (view.getId() == R.id.ll_user_info_year) {
            showYearMonthPicker();
        } else if (view.getId() == R.id.ll_user_info_address) {
            showAddressPicker();
        } else if (view.getId() == R.id.ll_toolbar_right) {
            postUserInfo();
        }

    }

    private void postUserInfo() {

        // Text is taken as typed, without trimming, so surrounding spaces are saved too.
        String name = mEtInfoName.getText().toString();
        String phone = mEtPhone.getText().toString();
        String sex = mTvInfoSex.getText().toString();
        String company = mEtCompany.getText().toString();
        String position = mEtPosition.getText().toString();
        String email = mEtEmail.getText().toString();

        // Name is the only required field; the other text fields may be empty and are then saved
        // as empty strings.
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showMessage(getActivity(), "请填写姓名");
            return;
        }

        // The label 男 maps to 0 and any other non-empty label maps to 1; an empty label keeps the
        // sex value that was loaded.
        if (!TextUtils.isEmpty(sex)) {
            if (sex.equals("男")) {
                mInfoBean.setSex(0);
            } else {
                mInfoBean.setSex(1);
            }
        }

        // Working years, region and image are not read here, because their pickers have already
        // written them into mInfoBean.
        mInfoBean.setName(name);

        mInfoBean.setOrgName(company);
        mInfoBean.setPostName(position);
        mInfoBean.setPhone(phone);
        mInfoBean.setEmail(email);

        // fastjson serializes the whole bean, and the presenter reports success through
        // updateUserInfoResult.
        String json = JSONObject.toJSONString(mInfoBean);
        mPresenter.updateUserInfo(json);
    }

    /**
     * 选择图片
     */
    private void showPhotoPicker() {
        // The picker runs as a child fragment; its upload callback updates both the avatar view
        // and mInfoBean.
        PhotoPicker photoPicker = new PhotoPicker();
        photoPicker.setFileUploadListener(new PhotoPicker.OnFileUploadListener() {
            @Override
            public void fileUpload(String key,String url) {
                // Only key is saved into the record. url is used just for the preview image.
                ImageLoader.getInstance().displayImage(getActivity(),url,mIvHead);
                mInfoBean.setImg(key);
            }

            // The local file path is not used; only the uploaded result matters here.
            @Override
            public void filePathInfo(File filePath) {

            }


        });
        photoPicker.show(getChildFragmentManager(), "photo");
    }


    /**
     * 选择时间
     */
    private void showYearMonthPicker() {
        // The current year is read once, when the picker opens, and the callback uses it.
        final int cYear = Calendar.getInstance().get(Calendar.YEAR);
        WheelDateTimePicker dateTimePicker = WheelDateTimePicker.newInstance(100, null);
        dateTimePicker.setWheelDateTimeListener(new WheelDateTimePicker.WheelDateTimeListener() {
            @Override
            public void selectDateTime(String data, Calendar selectedCalendar) {
                // Only the year of the chosen date counts. If the picked year is three before the
                // current one, workingYear is 3 and shows "3年"; picking the current year gives 0
                // and shows 无经验.
                int year = selectedCalendar.get(Calendar.YEAR);
                int workingYear = (cYear - year);
                if (workingYear == 0) {
                    mTvYear.setText("无经验");
                } else {
                    mTvYear.setText(workingYear + "年");
                }
                // The value goes into the bean at once, so the save sends it without reading the
                // label.
                mInfoBean.setWorkingYear(workingYear);
            }

            @Override
            public void selectFromNow() {

            }
        });
        dateTimePicker.show(getChildFragmentManager(), null);
    }


    /**
     * 选择性别
     */
    private void showSexPikcer() {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(getActivity());
        builder.items("男", "女");
        builder.itemsCallback(new MaterialDialog.ListCallback() {
            @Override
            public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                // which follows the order given to items(), so 0 is 男 and 1 is 女. Only the label
                // changes here, and the bean's sex is set when saving.
                switch (which) {
                    case 0:
                        mTvInfoSex.setText("男");
                        break;
                    case 1:
                        mTvInfoSex.setText("女");
                        break;
                    default:
                        break;
                }
            }
        });

        builder.build().show();
    }


    /**
     * 初始化地址数据，并弹出地址选择器
     */
    private void showAddressPicker() {
        // The region data is read from the assets and parsed again each time the picker opens.
        ArrayList<Province> provinceList = null;
        try {
            provinceList = new ArrayList<>();

            // area.json is read into a string with ConvertUtils and parsed by fastjson into
            // Province objects, which feed the AddressPicker.
            InputStream in = getActivity().getAssets().open("area.json");
            String jsonStr = ConvertUtils.toString(in);
            List<Province> provinces = JSON.parseArray(jsonStr, Province.class);

            provinceList.addAll(provinces);
            AddressPicker picker = new AddressPicker(getActivity(), provinceList);
            picker.setTitleText("城市选择");
            picker.setOnAddressPickListener(new AddressPicker.OnAddressPickListener() {
                @Override
                public void onAddressPicked(Province province, City city, County county) {
                    // Area ids go through Integer.parseInt, so the asset must hold numeric id
                    // strings. Both the ids and the names are stored, while the county is ignored.
                    String cityName = city.getAreaName();
                    String provinceName = province.getAreaName();
                    mInfoBean.setProvinceId(Integer.parseInt(province.getAreaId()));
                    mInfoBean.setProvinceName(provinceName);
                    mInfoBean.setCityId(Integer.parseInt(city.getAreaId()));
                    mInfoBean.setCityName(cityName);

                    // When the province and city names are the same, only one is shown; otherwise
                    // they are joined with "·".
                    if (provinceName.equals(cityName)) {
                        mTvAddress.setText(provinceName);
                    } else {
                        String address = provinceName + "·" + cityName;
                        mTvAddress.setText(address);
                    }
                }
            });
            picker.show();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


}

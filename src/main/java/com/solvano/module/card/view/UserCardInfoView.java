/*
 * Fills a profile header from a UserCardInfoBean: name, a one-line description joined by " | ",
 * address, company, email, phone and avatar. setUserCardInfo writes the text fields and then hides
 * and disables the edit icon, so showEditView must follow each load to offer editing. The icon
 * opens the info editor only after setFragmentManager has set its listener. A tap on the phone
 * text hands the displayed number to the host's CallPhoneListener.
 */
package com.solvano.module.card.view;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvano.common.res.widget.image.ImageLoader;
import com.solvano.module.card.R;
import com.solvano.module.card.model.UserCardInfoBean;
import com.solvano.module.card.router.CardRouter;
import com.makeramen.roundedimageview.RoundedImageView;

public class UserCardInfoView extends FrameLayout {

    protected Context mContext;


    private TextView mTvUserInfoName;
    private TextView mTvUserInfoDes;
    private TextView mTvUserInfoCompany;
    private TextView mTvUserInfoPhone;
    private TextView mTvUserInfoEmail;
    private TextView mTvUserInfoAddress;

    private RoundedImageView mIvUserInfoImg;

    private ImageView mIvUserInfoEdit;

    /**
     * Set by setCallPhoneListener; while it is null, phone taps do nothing.
     */
    private CallPhoneListener mListener;

    public interface CallPhoneListener{
        void callPhone(String phone);
    }

    public UserCardInfoView(Context context) {
        super(context);
        mContext = context;
        initViews();
    }

    public UserCardInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initViews();
    }

    private void initViews() {
        inflate(mContext, R.layout.view_user_card_info, this);

        mTvUserInfoName = findViewById(R.id.tv_user_info_name);
        mTvUserInfoDes = findViewById(R.id.tv_user_info_des);
        mTvUserInfoCompany = findViewById(R.id.tv_user_info_company);
        mTvUserInfoPhone = findViewById(R.id.tv_user_info_phone);
        mTvUserInfoEmail = findViewById(R.id.tv_user_info_email);
        mTvUserInfoAddress = findViewById(R.id.tv_user_info_address);

        mIvUserInfoImg = findViewById(R.id.iv_user_info_img);
        mIvUserInfoEdit = findViewById(R.id.iv_card_info_edit);
        mIvUserInfoEdit.setClickable(false);

        // Reads the number back from the text view and trims it, so the callback gets exactly what
        // setUserCardInfo displayed. Blank text or a missing listener skips the callback.
        mTvUserInfoPhone.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = mTvUserInfoPhone.getText().toString().trim();
                if (!TextUtils.isEmpty(phone) && mListener != null) {
                    mListener.callPhone(phone);
                }
            }
        });
    }

    /**
     * Setting a listener also makes the icon clickable, which overrides the setClickable(false) in
     * initViews until the next load.
     */
    public void setFragmentManager(final FragmentManager manager) {
        mIvUserInfoEdit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                CardRouter.toCardInfo(manager);
            }
        });
    }

    public void showEditView() {
        mIvUserInfoEdit.setVisibility(VISIBLE);
        mIvUserInfoEdit.setClickable(true);
    }

    public void setCallPhoneListener(CallPhoneListener listener) {
        mListener = listener;
    }

    public void setUserCardInfo(UserCardInfoBean infoBean) {

        // A null bean leaves every field and the edit icon as they were.
        if (infoBean == null) {
            return;
        }

        mTvUserInfoName.setText(infoBean.getName());//姓名

        StringBuilder descrition = new StringBuilder();


        // Sex 0 and 1 add their label plus a separator. Any other value adds nothing, so the post
        // name comes first.
        switch (infoBean.getSex()) {
            case 0:
                descrition.append("男").append(" | ");
                break;
            case 1:
                descrition.append("女").append(" | ");
                break;
        }

        String postName = infoBean.getPostName();
        if (!TextUtils.isEmpty(postName)) {
            descrition.append(postName);
        } else {
            descrition.append("个人");
        }

        // Example: sex 1, no post name and 3 years give "女 | 个人 | 3年". Sex 2, post "Engineer" and
        // 0 years give "Engineer | 无经验".
        int workingYear = infoBean.getWorkingYear();
        descrition.append(" | ");
        if (workingYear == 0) {
            descrition.append("无经验");
        } else {
            descrition.append(workingYear).append("年");
        }

        // Shown as "province·city" only when a province is present, as the province alone when
        // there is no city; otherwise the address is cleared.
        String provinceName = infoBean.getProvinceName();
        String cityName = infoBean.getCityName();

        if (!TextUtils.isEmpty(provinceName)) {
            String address = TextUtils.isEmpty(cityName) ? provinceName : provinceName + "·" + cityName;
            mTvUserInfoAddress.setText(address);
        } else {
            mTvUserInfoAddress.setText("");
        }

        mTvUserInfoDes.setText(descrition.toString());

        // Company, email and phone are written in every case; an empty value shows empty.
        String company = infoBean.getOrgName();
        mTvUserInfoCompany.setText(company);

        String email = infoBean.getEmail();
        mTvUserInfoEmail.setText(email);

        String phone = infoBean.getPhone();
        mTvUserInfoPhone.setText(phone);

        // An empty URL keeps whatever image the view already shows. The cast requires the context
        // to be an Activity, and a finishing one is skipped, so no load starts for a closing
        // screen.
        String headImg = infoBean.getHeadImageUrl();
        if (!TextUtils.isEmpty(headImg)) {
            if (mContext != null && !((Activity) mContext).isFinishing()) {
                ImageLoader.getInstance().displayImage(mContext, headImg, mIvUserInfoImg);
            }
        }

        // Each load returns the icon to read-only, which undoes any earlier showEditView.
        mIvUserInfoEdit.setVisibility(GONE);
        mIvUserInfoEdit.setClickable(false);

    }
}

/*
 * Shows up to three service labels (major, vocation and domain) from a UserBaseInfoBean. Each
 * setUserService call sets read-only mode, and showEditView sets edit mode. The view is its own
 * click listener for the header and add rows, and both open the service editor through the
 * FragmentManager stored by setFragmentManger; until that is called, taps are ignored. The isEmpty
 * flag from the last call picks between the label block and the add row.
 */
package com.solvano.module.card.view;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvano.module.card.R;
import com.solvano.module.card.model.UserBaseInfoBean;
import com.solvano.module.card.router.CardRouter;

public class UserCardMajorView extends FrameLayout implements View.OnClickListener {

    protected Context mContext;

    private LinearLayout mLlEdit;
    private LinearLayout mLLMajor;
    private LinearLayout mLlAdd;

    private ImageView mIvEdit;

    private TextView mTvMajor;
    private TextView mTvVocation;
    private TextView mTvDomain;

    /**
     * Kept for later taps; it stays null until setFragmentManger runs.
     */
    private FragmentManager mFragmentManager;

    private boolean isEmpty = false;

    public UserCardMajorView(Context context) {
        super(context);
        mContext = context;
        initViews();
    }

    public UserCardMajorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initViews();
    }

    private void initViews() {
        inflate(mContext, R.layout.view_user_card_major, this);

        mLlEdit = findViewById(R.id.ll_user_major_edit);

        mIvEdit = findViewById(R.id.iv_user_major_edit);

        mTvMajor = findViewById(R.id.tv_card_service_major);
        mTvVocation = findViewById(R.id.tv_card_service_vocation);
        mTvDomain = findViewById(R.id.tv_card_service_domain);

        mLLMajor = findViewById(R.id.ll_user_major);
        mLlAdd = findViewById(R.id.ll_user_major_add);


        // Registering here makes both rows clickable from the start; showNormalView later disables
        // the header.
        mLlEdit.setOnClickListener(this);
        mLlAdd.setOnClickListener(this);
    }

    public void setUserService(UserBaseInfoBean infoBean) {
        String major = infoBean.getMajorName();
        String vocation = infoBean.getVocationName();
        String domain = infoBean.getDomainName();

        // Each label is shown only when its text is non-empty. An empty value leaves that label's
        // earlier text and visibility untouched, since nothing here hides it.
        if (!TextUtils.isEmpty(major)) {
            mTvMajor.setText(major);
            mTvMajor.setVisibility(VISIBLE);
        }
        if (!TextUtils.isEmpty(vocation)) {
            mTvVocation.setText(vocation);
            mTvVocation.setVisibility(VISIBLE);
        }
        if (!TextUtils.isEmpty(domain)) {
            mTvDomain.setText(domain);
            mTvDomain.setVisibility(VISIBLE);
        }
        // Empty only when all three values are empty; one label is enough to show the section.
        if (TextUtils.isEmpty(major) && TextUtils.isEmpty(vocation) && TextUtils.isEmpty(domain)) {
            isEmpty = true;
        } else {
            isEmpty = false;
        }

        showNormalView();
    }

    private void showNormalView() {
        setVisibility(isEmpty ? GONE : VISIBLE);

        mLLMajor.setVisibility(isEmpty ? GONE : VISIBLE);

        mIvEdit.setVisibility(GONE);
        mLlEdit.setClickable(false);

        mLlAdd.setVisibility(GONE);
    }

    /**
     * Edit mode always shows the view. If all three values are empty, only the add row appears;
     * otherwise the header, icon and labels appear.
     */
    public void showEditView() {
        mLlEdit.setClickable(true);
        setVisibility(VISIBLE);

        mLlEdit.setVisibility(isEmpty ? GONE : VISIBLE);

        mIvEdit.setVisibility(isEmpty ? GONE : VISIBLE);

        mLLMajor.setVisibility(isEmpty ? GONE : VISIBLE);

        mLlAdd.setVisibility(isEmpty ? VISIBLE : GONE);

    }

    @Override
    public void onClick(View v) {
        openServiceDialog();
    }

    public void setFragmentManger(FragmentManager fragmentManager) {
        mFragmentManager = fragmentManager;
    }

    private void openServiceDialog() {
        if (mFragmentManager != null) {
            CardRouter.toCardService(mFragmentManager);
        }
    }
}

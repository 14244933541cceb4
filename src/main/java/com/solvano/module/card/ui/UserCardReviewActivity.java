/*
 * Shows a user's card as one long image and lets the user share or save it. initData reads the
 * "id" extra and asks the presenter for share info. The presenter answers through
 * getUserCardShareInfo, which keeps the image URL and loads it into the web view. The share button
 * opens a picker keyed by the same id, and the save button hands the stored URL to BitmapUtils.
 */
package com.solvano.module.card.ui;

import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.solvano.common.res.base.BaseToolbarActivity;
import com.solvano.common.res.componts.model.ShareBean;
import com.solvano.common.res.componts.share.ThirdPartSharePicker;
import com.solvano.common.res.utils.BitmapUtils;
import com.solvano.common.res.web.progress.ProgressWebView;
import com.solvano.module.card.R;
import com.solvano.module.card.contract.UserShareContract;
import com.solvano.module.card.presenter.UserCardSharePresenter;

@Route(path = "/card/UserCardReviewActivity")
public class UserCardReviewActivity extends BaseToolbarActivity implements View.OnClickListener, UserShareContract.View {

    private ProgressWebView mWebView;
    private String mId;
    private UserCardSharePresenter mPresenter;
    /**
     * Set only by getUserCardShareInfo. It stays null until that callback runs, and it is the
     * value the save button passes on.
     */
    private String mImgUrl;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_card_review;
    }

    @Override
    protected void initView() {
        mToolBar.setToolBarTitle("简历长图");
        mWebView = findViewById(R.id.web_image);

        findViewById(R.id.ll_review_share).setOnClickListener(this);
        findViewById(R.id.ll_review_save).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        mId = getIntent().getStringExtra("id");
        mPresenter = new UserCardSharePresenter(this);
        mPresenter.attachView(this);
        mPresenter.queryUserCardShare(mId);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_review_share) {
            openShareDialog();
        } else if (v.getId() == R.id.ll_review_save) {
            saveImageToPhone();
        }
    }

    private void openShareDialog() {
        // The share picker gets the card id, not the image URL, under the type key "userImage".
        ThirdPartSharePicker picker = ThirdPartSharePicker.newInstance("userImage", mId);
        picker.show(getSupportFragmentManager(), "userImage");
    }

    private void saveImageToPhone() {
        BitmapUtils utils = new BitmapUtils();
        utils.savePhoto2Phone(this, mImgUrl);
    }

    @Override
    public void getUserCardShareInfo(ShareBean shareBean) {
        mImgUrl = shareBean.getImgUrl();
        // A null URL leaves both the web view blank and mImgUrl null.
        if (mImgUrl != null) {
            loadLargeImage(mImgUrl);
        }
    }

    private void loadLargeImage(String url) {
        mWebView.loadUrl(url);

    }

    @Override
    public void getShareInfoError() {

    }
}

/*
 * Shows one user's card and lets the viewer act on it. onCreate binds the views, styles the
 * toolbar and refresh header, and decides whether the viewer owns the card by comparing the stored
 * "userId" with the "id" extra; it then asks the presenter for the card. Results come back through
 * the contract callbacks, which fill every section view and keep the name, phone, uuid and resume
 * flag in fields for the share, photo, contact and resume actions. Every click goes through the
 * single onClick dispatcher. A pull-to-refresh, the end of edit mode, or a UserCardEvent from
 * EventBus (registered in onStart, unregistered in onDestroy) each reload the card.
 */
package com.solvano.module.card.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jaeger.library.StatusBarUtil;
import com.solvano.common.lib.permission.PermissionReq;
import com.solvano.common.lib.permission.PermissionResult;
import com.solvano.common.lib.permission.Permissions;
import com.solvano.common.res.componts.share.ThirdPartSharePicker;
import com.solvano.common.res.componts.user.UserNotifyBean;
import com.solvano.common.res.event.Event;
import com.solvano.common.res.event.EventUtils;
import com.solvano.common.res.utils.SPUtils;
import com.solvano.common.res.utils.ToastUtils;
import com.solvano.common.res.widget.nav.ToolBarView;
import com.solvano.module.card.R;
import com.solvano.module.card.contract.UserCardInfoContract;
import com.solvano.module.card.model.UserCardEvent;
import com.solvano.module.card.model.UserCardInfoBean;
import com.solvano.module.card.presenter.UserCardInfoPresenter;
import com.solvano.module.card.router.CardRouter;
import com.solvano.module.card.view.UserCardEduView;
import com.solvano.module.card.view.UserCardHonorView;
import com.solvano.module.card.view.UserCardInfoView;
import com.solvano.module.card.view.UserCardIntroView;
import com.solvano.module.card.view.UserCardMajorView;
import com.solvano.module.card.view.UserCardPositionView;
import com.solvano.module.card.view.UserCardProjectView;
import com.solvano.module.card.view.UserCardWorkView;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @desc 用户名片详情界面
 */
@Route(path = "/card/UserCardActivity")
public class UserCardActivity extends AppCompatActivity implements View.OnClickListener, UserCardInfoContract.View, OnRefreshListener {

    /**
     * Toolbar that starts transparent and turns opaque white once the content scrolls past a small
     * threshold.
     */
    private ToolBarView mToolBarView;
    private UserCardInfoView mCardInfoView;
    private UserCardIntroView mCardIntroView;
    private UserCardEduView mCardEduView;
    private UserCardWorkView mCardWorkView;
    private UserCardHonorView mCardHonorView;
    private UserCardPositionView mCardPositionView;
    private UserCardProjectView mCardProjectView;
    private UserCardMajorView mCardMajorView;

    private SmartRefreshLayout mRefreshLayout;
    private MaterialHeader mMaterialHeader;
    private NestedScrollView mNestedScrollView;

    private LinearLayout mLlCardTip;
    private LinearLayout mLlCardShare;
    private LinearLayout mLlCardEdit;
    private TextView mTvCardEdit;
    private LinearLayout mLlCardPhoto;
    private LinearLayout mLlCardContact;
    private FrameLayout mFlCardMore;

    /**
     * Id of the card being shown, read from the "id" intent extra. It is reused for every reload,
     * so all refreshes fetch the same card.
     */
    private String mId;

    /**
     * True only when the logged-in user id and the card id are both non-empty and equal.
     */
    private boolean isOwner;
    /**
     * Edit-mode toggle. It flips on each press of the edit button and is checked after each load
     * so that mode survives a reload.
     */
    private boolean isEdit;
    private UserCardInfoPresenter mCardInfoPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // findViews must run before initView and initData, because both use the fields it assigns.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_card);
        findViews();
        initView();
        initData();
    }

    /**
     * 初始化视图
     */
    private void findViews() {
        mToolBarView = findViewById(R.id.tbv_user_card);
        mCardInfoView = findViewById(R.id.user_card_info);
        mCardIntroView = findViewById(R.id.user_card_intro);
        mCardEduView = findViewById(R.id.user_card_edt);
        mCardWorkView = findViewById(R.id.user_card_work);
        mCardHonorView = findViewById(R.id.user_card_honor);
        mCardPositionView = findViewById(R.id.user_card_position);
        mCardProjectView = findViewById(R.id.user_card_project);
        mCardMajorView = findViewById(R.id.user_card_major);
        mRefreshLayout = findViewById(R.id.rfl_user_card);
        mMaterialHeader = findViewById(R.id.refresh_header);
        mNestedScrollView = findViewById(R.id.nsv_card);
        mLlCardTip = findViewById(R.id.ll_card_tips);
        mLlCardShare = findViewById(R.id.ll_card_share);
        mLlCardEdit = findViewById(R.id.ll_card_edit);
        mTvCardEdit = findViewById(R.id.tv_card_edit);
        mLlCardPhoto = findViewById(R.id.ll_card_photo);
        mLlCardContact = findViewById(R.id.ll_card_contact);
        mFlCardMore = findViewById(R.id.fl_card_more);

        // All five bottom and toolbar actions share this activity as their listener; onClick tells
        // them apart by view id.
        mLlCardShare.setOnClickListener(this);
        mLlCardEdit.setOnClickListener(this);
        mLlCardPhoto.setOnClickListener(this);
        mLlCardContact.setOnClickListener(this);
        mFlCardMore.setOnClickListener(this);

        // 拨打电话监听
        mCardInfoView.setCallPhoneListener(new UserCardInfoView.CallPhoneListener() {
            @Override
            public void callPhone(String phone) {
                // ACTION_DIAL only opens the dialer with the number filled in and places no call,
                // so it needs no call permission.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + phone));
                startActivity(intent);
            }
        });
    }

    /**
     * 初始化视图
     */
    private void initView() {
        // An alpha of 0 makes the status bar fully transparent so the card header shows under it,
        // matching the transparent toolbar set below.
        StatusBarUtil.setTranslucentForImageView(this, 0, mToolBarView);
        mToolBarView.setLeftOnClickListener(this);
        mToolBarView.getDivider().setVisibility(View.GONE);
        mToolBarView.setToolBarBgColor(Color.argb(0, 255, 255, 255));

        mCardInfoView.setFragmentManager(getSupportFragmentManager());
        mCardIntroView.setFragmentManager(getSupportFragmentManager());
        mCardEduView.setFragmentManager(getSupportFragmentManager());
        mCardWorkView.setFragmentManager(getSupportFragmentManager());
        mCardHonorView.setFragmentManager(getSupportFragmentManager());
        mCardPositionView.setFragmentManager(getSupportFragmentManager());
        mCardProjectView.setFragmentManager(getSupportFragmentManager());
        // The major section takes the same fragment manager through its own setter,
        // setFragmentManger.
        mCardMajorView.setFragmentManger(getSupportFragmentManager());

        int lightGreen = Color.parseColor("#8bc34a");
        int lightBlue = Color.parseColor("#03a9f4");
        int pink = Color.parseColor("#e91e63");
        int teal = Color.parseColor("#009688");
        mMaterialHeader.setColorSchemeColors(lightGreen, lightBlue, pink, teal);
        // Pull-down refresh only; onRefresh reloads the card and getUserCardInfoSuccess or
        // getUserCardInfoError ends the animation.
        mRefreshLayout.setRefreshHeader(mMaterialHeader);
        mRefreshLayout.setHeaderInsetStart(45f);
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(this);

        mNestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Scroll offset as a fraction of the toolbar height. With a 150px toolbar, scrollY
                // 30 gives 0.2 and alpha 51, while scrollY 6 gives 0.04 and alpha 10.
                float alphaFloat = (float) scrollY / mToolBarView.getHeight();
                // Offsets beyond one toolbar height are ignored, which leaves the last (opaque)
                // style in place. A NaN from a zero height fails both comparisons and is ignored
                // as well.
                if (!(alphaFloat <= 1 && alphaFloat >= 0)) {
                    return;
                }
                int alpha = (int) (alphaFloat * 255);
                // Up to alpha 10 the toolbar stays transparent over a translucent status bar.
                // Above that it switches straight to white with a white light-mode status bar;
                // there is no gradual fade.
                if (alpha <= 10) {
                    mToolBarView.setToolBarBgColor(Color.argb(0, 255, 255, 255));
                    StatusBarUtil.setTranslucentForImageView(UserCardActivity.this, alpha, mToolBarView);
                } else {
                    mToolBarView.setToolBarBgColor(Color.argb(255, 255, 255, 255));
                    StatusBarUtil.setLightMode(UserCardActivity.this);
                    StatusBarUtil.setColor(UserCardActivity.this, Color.parseColor("#FFFFFF"), 0);
                }
            }
        });
    }

    /**
     * 初始化数据
     */
    protected void initData() {
        // An empty or missing stored user id makes the viewer a visitor, even if the card id is
        // present.
        String userId = SPUtils.getInstance().getString("userId");
        mId = getIntent().getStringExtra("id");

        // 根据登录用户与查看名片用户之间的关系，展示不同的视图
        if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(mId) && userId.equals(mId)) {
            // Owners get the edit and more-menu actions. Visitors get the contact action instead,
            // so the two sets are never shown together.
            isOwner = true;
            mLlCardEdit.setVisibility(View.VISIBLE);
            mFlCardMore.setVisibility(View.VISIBLE);
        } else {
            mLlCardContact.setVisibility(View.VISIBLE);
        }

        // 请求用户名片信息
        mCardInfoPresenter = new UserCardInfoPresenter(this);
        // The view is attached before the first query so the success or error callback has a
        // target.
        mCardInfoPresenter.attachView(this);
        mCardInfoPresenter.queryUseCardInfo(mId);
    }

    /**
     * Name and phone from the last successful load. addContact uses them, so they stay null until
     * a load succeeds.
     */
    private String mName;
    private String mPhone;
    /**
     * Whether the resume is public. It is seeded from each load and flipped by
     * getResumeDealResult, and the more-menu reads it to show either the open or the hide entry.
     */
    private boolean resumeOpen;

    @Override
    public void getUserCardInfoSuccess(UserCardInfoBean info) {
        // Ends the pull-down animation whether this load came from a pull, autoRefresh or the
        // event handler.
        mRefreshLayout.finishRefresh();
        resumeOpen = info.isPubState();

        // 基本信息
        mName = info.getName();
        mPhone = info.getPhone();

        // 初始化资源id
        mUuid = info.getUuid();

        // 展示基本信息
        mCardInfoView.setUserCardInfo(info);
        mCardIntroView.setUserCardInfo(info);
        mCardEduView.setUserCardInfo(info);
        mCardWorkView.setUserCardInfo(info);
        mCardHonorView.setUserCardInfo(info);
        mCardPositionView.setUserCardInfo(info);
        mCardProjectView.setUserCardInfo(info);
        mCardMajorView.setUserService(info);

        // 展示编辑状态
        if (isEdit) {
            showEditView();
        }

        // 操作跟提示之类的展示
        mLlCardTip.setVisibility(View.VISIBLE);
    }

    @Override
    public void getUserCardInfoError() {
        // Only the refresh animation is stopped; the previously shown data and fields stay as they
        // were.
        mRefreshLayout.finishRefresh();
    }

    @Override
    public void getResumeDealResult() {
        // The local flag is flipped first and the toast reflects the new value: a card that was
        // hidden shows "简历已开启" (resume opened). An event carrying an empty UserNotifyBean is then
        // sent so other screens can update.
        ToastUtils.showMessage(this, (resumeOpen = !resumeOpen) ? "简历已开启" : "简历已隐藏");
        Event event = new Event();
        event.setData(new UserNotifyBean());
        EventUtils.sendEvent(event);
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        // The toolbar's left button id is matched here because initView registers this activity
        // through setLeftOnClickListener.
        if (vId == R.id.ll_toolbar_left) {
            finish();
        } else if (vId == R.id.ll_card_share) { // 分享名片
            openCardShare();
        } else if (vId == R.id.ll_card_edit) { // 编辑名片
            openCardEdit();
        } else if (vId == R.id.ll_card_photo) { // 更换照片
            openCardReview();
        } else if (vId == R.id.ll_card_contact) { // 联系
            openCardContact();
        } else if (vId == R.id.fl_card_more) { // 更多操作
            openCardMore();
        } else if (vId == R.id.ll_resume_open) { // 开启简历
            openHideResume(true);
        } else if (vId == R.id.ll_resume_hide) { // 隐藏简历
            openHideResume(false);
        } else if (vId == R.id.ll_resume_refresh) { // 刷新简历
            refreshResume();
        }
    }

    /**
     * The most recent more-menu popup. It is dismissed before any resume request and replaced on
     * each openCardMore.
     */
    private PopupWindow mPopupWindow;

    /**
     * 更多操作菜单显示
     */
    private void openCardMore() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_card_more_menu, null);
        contentView.findViewById(R.id.ll_resume_open).setOnClickListener(this);
        contentView.findViewById(R.id.ll_resume_hide).setOnClickListener(this);
        contentView.findViewById(R.id.ll_resume_refresh).setOnClickListener(this);
        // Only one of open/hide is shown, chosen from resumeOpen as set by the last load or
        // toggle.
        if (resumeOpen) {
            contentView.findViewById(R.id.ll_resume_open).setVisibility(View.GONE);
            contentView.findViewById(R.id.ll_resume_hide).setVisibility(View.VISIBLE);
        } else {
            contentView.findViewById(R.id.ll_resume_open).setVisibility(View.VISIBLE);
            contentView.findViewById(R.id.ll_resume_hide).setVisibility(View.GONE);
        }
        // Measuring with an unspecified spec lets the content choose its natural size, which is
        // then used for the popup's width and height.
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        mPopupWindow = new PopupWindow(contentView, contentView.getMeasuredWidth(), contentView.getMeasuredHeight(), true);
        // A background drawable together with the focusable flag lets the popup be dismissed by an
        // outside touch or by back.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable());
        // The negative y offset pulls the menu 30 pixels up so it overlaps the bottom of the more
        // button.
        mPopupWindow.showAsDropDown(mFlCardMore, 0, -30);
    }

    /**
     * 刷新简历
     */
    private void refreshResume() {
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
        }
        mCardInfoPresenter.postResumeRefresh();
    }

    /**
     * 开启或者是隐藏简历
     */
    private void openHideResume(boolean open) {
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
        }
        // The state goes to the presenter as the string "true" or "false".
        mCardInfoPresenter.postResumeState("" + open);
    }

    private String mUuid;

    /**
     * 分享名片
     */
    private void openCardShare() {
        // The share picker is keyed by the card uuid and shown with the "userCard" fragment tag.
        ThirdPartSharePicker.newInstance("userCard", mUuid).show(getSupportFragmentManager(), "userCard");
    }

    /**
     * 编辑名片
     */
    private void openCardEdit() {
        // One button both starts editing and saves. The label switches to the save text in red and
        // then back to the edit text in white.
        isEdit = !isEdit;
        if (isEdit) {
            mTvCardEdit.setText("保存");
            mTvCardEdit.setTextColor(Color.parseColor("#FB3A2F"));
            showEditView();
        } else {
            mTvCardEdit.setText("编辑");
            mTvCardEdit.setTextColor(Color.parseColor("#FFFFFF"));
            // 刷新名片信息
            mRefreshLayout.autoRefresh();
        }
    }

    /**
     * Puts every section view into edit mode. It is called both on toggle and after each load
     * while isEdit is true.
     */
    private void showEditView() {
        mCardInfoView.showEditView();
        mCardIntroView.showEditView();
        mCardEduView.showEditView();
        mCardWorkView.showEditView();
        mCardHonorView.showEditView();
        mCardPositionView.showEditView();
        mCardProjectView.showEditView();
        mCardMajorView.showEditView();
    }

    /**
     * 编辑更改照片
     */
    private void openCardReview() {
        CardRouter.toCardReview(mUuid);
    }

    /**
     * 联系好友
     */
    private void openCardContact() {
        // The contacts permission is requested before opening the contact form. On denial a toast
        // is shown and nothing else happens.
        PermissionReq.with(this).permissions(Permissions.CONTACTS).result(new PermissionResult() {
            @Override
            public void onGranted() {
                addContact(UserCardActivity.this, mName, mPhone);
            }

            @Override
            public void onDenied() {
                ToastUtils.showMessage(UserCardActivity.this, "获取权限失败");
            }
        }).request();
    }

    /**
     * Opens the system new-contact editor prefilled with the given name and phone. The user
     * confirms the save there; nothing is written directly.
     */
    public static void addContact(Context context, String name, String phone) {
        Uri uri = ContactsContract.Contacts.CONTENT_URI;
        Intent intent = new Intent(Intent.ACTION_INSERT, uri);
        intent.putExtra(ContactsContract.Intents.Insert.NAME, name);
        intent.putExtra(ContactsContract.Intents.Insert.PHONE, phone);
        context.startActivity(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result so PermissionReq can route it to the onGranted or onDenied callback
        // registered in openCardContact.
        PermissionReq.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // This guards against a refresh arriving before initData has created the presenter.
        if (mCardInfoPresenter != null) {
            mCardInfoPresenter.queryUseCardInfo(mId);
        }
    }

    // 接收到需要刷新的名片事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(UserCardEvent event) {
        // Shows the refresh header and also queries directly, so the reload does not depend on the
        // refresh listener.
        mRefreshLayout.autoRefresh();
        if (mCardInfoPresenter != null) mCardInfoPresenter.queryUseCardInfo(mId);
    }

    @Override
    public void onDestroy() {
        // Unregistering happens only in onDestroy, so the card keeps receiving UserCardEvent while
        // stopped in the back stack.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs again after each onStop while registration lasts until onDestroy. The check
        // prevents a second register, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

}

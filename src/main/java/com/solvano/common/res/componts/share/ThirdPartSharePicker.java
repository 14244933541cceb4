/*
 * Bottom share dialog that fetches share content for a module and id, then hands it to
 * ThirdPartShareProvider for the platform the user taps. initData reads module and id from the
 * saved state bundle. queryModuleShareInfo then attaches a ShareInfoPresenter to this dialog,
 * picks the query for the module and hides the rows that module doesn't offer. Each success
 * callback stores the returned ShareBean in mShareBean, which showShare needs. A query error
 * clears the bean and closes the dialog, and a finished share closes it too.
 */
package com.solvano.common.res.componts.share;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvano.common.res.R;
import com.solvano.common.res.base.BaseDialogFragment;
import com.solvano.common.res.componts.model.ShareBean;
import com.solvano.common.res.utils.SPUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * @desc 第三方分享面板
 */
public class ThirdPartSharePicker extends BaseDialogFragment implements View.OnClickListener, ShareInfoContract.View {
    private LinearLayout mShareSms;
    private LinearLayout mShareWechat;
    private LinearLayout mShareFriend;
    private LinearLayout mShareQq;
    private LinearLayout mShareZone;
    private LinearLayout mShareWeibo;
    private TextView mTvShareCancel;
    private String mModule;//不同模块的分享，需要后台返回并设置
    /**
     * Null until a query succeeds or setShareParams is called. Taps do nothing while it is null.
     */
    private ShareBean mShareBean;
    private LinearLayout mLLShareRoot;
    private String mId;

    public static ThirdPartSharePicker newInstance(String module, String id) {
        ThirdPartSharePicker sharePicker = new ThirdPartSharePicker();
        Bundle bundle = new Bundle();
        bundle.putString("module", module);
        bundle.putString("id", id);
        sharePicker.setArguments(bundle);
        return sharePicker;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_layout_share;
    }

    @Override
    protected void initView(View rootView) {
        mLLShareRoot = rootView.findViewById(R.id.ll_share_root);
        mShareSms = rootView.findViewById(R.id.ll_share_root);
        mShareWechat = rootView.findViewById(R.id.ll_share_wechat);
        mShareFriend = rootView.findViewById(R.id.ll_share_friend);
        mShareQq = rootView.findViewById(R.id.ll_share_qq);
        mShareZone = rootView.findViewById(R.id.ll_share_zone);
        mShareWeibo = rootView.findViewById(R.id.ll_share_weibo);
        mTvShareCancel = rootView.findViewById(R.id.tv_share_cancel);

        mShareSms.setOnClickListener(this);
        mShareWechat.setOnClickListener(this);
        mShareFriend.setOnClickListener(this);
        mShareQq.setOnClickListener(this);
        mShareZone.setOnClickListener(this);
        mShareWeibo.setOnClickListener(this);
        mTvShareCancel.setOnClickListener(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            mModule = savedInstanceState.getString("module");
            mId = savedInstanceState.getString("id");
            queryModuleShareInfo(mModule, mId);
        }
    }

    private void queryModuleShareInfo(String module, String id) {
        // A new presenter is created per call. Its callbacks write back into this dialog through
        // the view methods below.
        ShareInfoPresenter presenter = new ShareInfoPresenter(getActivity());
        presenter.attachView(this);
        switch (module) {
            case "linkedJob":
                presenter.queryLinkedJobShareInfo(id);
                break;
            case "linkedFirm":
                presenter.queryLinkedFirmShareInfo(id);
                break;
            case "userCard":
                // QZone is hidden for userCard, userImage, linkedCourse and H5. userImage uses the
                // same user query as userCard.
                mShareZone.setVisibility(View.GONE);
                presenter.queryUserCardShare(id);
                break;
            case "userImage":
                mShareZone.setVisibility(View.GONE);
                presenter.queryUserCardShare(id);
                break;
            case "linkedCourse":
                mShareZone.setVisibility(View.GONE);
                presenter.queryCourseCardShare(id);
                break;
            case "course":
                // course, category and app share one endpoint and are told apart by the module
                // value in the parameter map.
                presenter.queryOtherCardShare(getOtherShareParams(module, id));
                break;
            case "category":
                presenter.queryOtherCardShare(getOtherShareParams(module, id));
                break;
            case "app":
                presenter.queryOtherCardShare(getOtherShareParams(module, id));
                break;
            case "H5":
                // H5 queries nothing, so sharing works only if setShareParams supplied a
                // ShareBean.
                mShareZone.setVisibility(View.GONE);
                break;
            default:
                // An unknown module hides the whole share row container and starts no query.
                mLLShareRoot.setVisibility(View.GONE);
                break;
        }
    }

    //获取其他分享链接的参数
    private Map<String, String> getOtherShareParams(String module, String id) {
        // The current user's id is read from SPUtils under userId and sent along with module and
        // id.
        String userId = SPUtils.getInstance().getString("userId");
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("module", module);
        params.put("id", id);
        return params;
    }


    /**
     * Lets a caller supply share content directly instead of through a query.
     */
    public void setShareParams(ShareBean shareBean) {
        this.mShareBean = shareBean;
    }

    @Override
    protected void initWindow(Window window) {
        /**设置对话框布局*/
        WindowManager.LayoutParams params = window.getAttributes();
        // The panel is pinned to the bottom at full width so it spans the screen edge.
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
    }

    @Override
    public void onClick(View v) {
        // Each platform row maps to one ShareSDK platform name. Cancel just closes the dialog.
        if (v.getId() == R.id.ll_share_wechat) {
            showShare(ThirdPartShareProvider.PLATFORM_WECHAT);
        } else if (v.getId() == R.id.ll_share_friend) {
            showShare(ThirdPartShareProvider.PLATFORM_WECHATMOMENTS);
        } else if (v.getId() == R.id.ll_share_qq) {
            showShare(ThirdPartShareProvider.PLATFORM_QQ);
        } else if (v.getId() == R.id.ll_share_zone) {
            showShare(ThirdPartShareProvider.PLATFORM_QZONE);
        } else if (v.getId() == R.id.ll_share_weibo) {
            showShare(ThirdPartShareProvider.PLATFORM_WEIBO);
        } else if (v.getId() == R.id.tv_share_cancel) {
            dismiss();
        }
    }

    /**
     * 方法：实现具体的分享动作，平台多
     *
     * @param partName
     */
    private void showShare(String partName) {
        if (mShareBean == null) {
            return;
        } else {
            // Only userImage shares as a plain image, so the provider sends just imgUrl. Every
            // other module shares a webpage with title, description and link.
            if (mModule.equals("userImage")) {
                mShareBean.setShareType(ThirdPartShareProvider.TYPE_IMAGE);
            } else {
                mShareBean.setShareType(ThirdPartShareProvider.TYPE_WEBPAGE);
            }
            mShareBean.setSharePlatform(partName);
            // A new provider is created per tap. The listener set after showShare still receives
            // the result, because the result is handled later on the calling thread's message
            // queue.
            ThirdPartShareProvider shareProvider = new ThirdPartShareProvider();
            shareProvider.showShare(getActivity(), mShareBean);
            shareProvider.setOnPlatShareListener(new ThirdPartShareProvider.OnPlatShareListener() {
                @Override
                public void shareResult(boolean isSuccess, String msg) {
                    // dismissAllowingStateLoss is used because the result can arrive after the
                    // host has saved its state, when a plain dismiss would throw.
                    dismissAllowingStateLoss();
                }
            });
        }

    }

    @Override
    public void getLinkedJobShareInfo(ShareBean shareBean) {
        // Each success callback only stores the bean. Nothing is shared until the user taps a
        // platform.
        mShareBean = shareBean;
    }

    @Override
    public void getLinkedFirmShareInfo(ShareBean shareBean) {
        mShareBean = shareBean;
    }

    @Override
    public void getCourseShareInfo(ShareBean shareBean) {
        mShareBean = shareBean;
    }

    @Override
    public void getUserCardShareInfo(ShareBean shareBean) {
        mShareBean = shareBean;
    }

    @Override
    public void getOtherCardShareInfo(ShareBean shareBean) {
        mShareBean = shareBean;
    }

    @Override
    public void getShareInfoError() {
        // Clearing the bean makes any later tap a no-op while the dialog is closing.
        mShareBean = null;
        dismissAllowingStateLoss();
    }

    /**
     * Shares a bean without this dialog's module logic. The bean's share type and platform must
     * already be set, since they are read as they are, and the result is ignored.
     */
    public void toShareAction(Context context, ShareBean shareBean) {
        ThirdPartShareProvider shareProvider = new ThirdPartShareProvider();
        shareProvider.showShare(context, shareBean);
        shareProvider.setOnPlatShareListener(new ThirdPartShareProvider.OnPlatShareListener() {
            @Override
            public void shareResult(boolean isSuccess, String msg) {

            }
        });
    }
}

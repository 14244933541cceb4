/*
 * Runs the user center page. On lazy load it shows a loading state, reads the stored userId,
 * attaches a UserCenterPresenter and asks it for the profile; getUserInfoResult then fills the
 * views, including the app version and image cache size. Row clicks lead to cards, a version check
 * that may end in an update dialog, a permission request and an APK download, and a repeating
 * cache clear driven by mHandler and mRunnable. EventBus events carrying a UserNotifyBean re-run
 * the profile query.
 */
package com.solvano.module.user.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.solvano.common.lib.permission.PermissionReq;
import com.solvano.common.lib.permission.PermissionResult;
import com.solvano.common.lib.permission.Permissions;
import com.solvano.common.lib.utils.AppUtils;
import com.solvano.common.res.api.AppURLService;
import com.solvano.common.res.base.BaseLazyFragment;
import com.solvano.common.res.componts.update.ApkInstallUtils;
import com.solvano.common.res.componts.update.service.AppVersionBean;
import com.solvano.common.res.componts.user.UserNotifyBean;
import com.solvano.common.res.event.Event;
import com.solvano.common.res.router.AppRouter;
import com.solvano.common.res.utils.SPUtils;
import com.solvano.common.res.utils.ToastUtils;
import com.solvano.common.res.widget.dialog.LProgressDialog;
import com.solvano.common.res.widget.image.ImageCache;
import com.solvano.common.res.widget.image.ImageLoader;
import com.solvano.module.user.R;
import com.solvano.module.user.contract.UserCenterContract;
import com.solvano.module.user.model.UserInfoBean;
import com.solvano.module.user.presenter.UserCenterPresenter;
import com.solvano.module.user.router.UserPath;
import com.solvano.module.user.router.UserRouter;

@Route(path = UserPath.USER_HOME)
public class UserHomeFragment extends BaseLazyFragment implements View.OnClickListener, UserCenterContract.View {

    private UserCenterPresenter mPresenter;
    private TextView mTvSelfName;
    private View mVMsgCount;
    private TextView mTvSelfDes;
    private ImageView mIvSelfImg;
    private TextView mTvSelfPhone;
    private TextView mTvSelfEmail;
    private TextView mTvAppCache;
    private TextView mTvAppVerson;
    private String mUserId;
    private LProgressDialog mProgressDialog;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_user_home;
    }

    @Override
    protected void initView(View view) {
        mTvSelfName = view.findViewById(R.id.tv_self_name);
        mVMsgCount = view.findViewById(R.id.v_msg_count);
        mTvSelfDes = view.findViewById(R.id.tv_self_des);
        mIvSelfImg = view.findViewById(R.id.iv_self_img);
        mTvSelfPhone = view.findViewById(R.id.tv_self_phone);
        mTvSelfEmail = view.findViewById(R.id.tv_self_email);
        mTvAppCache = view.findViewById(R.id.tv_app_cache);
        mTvAppVerson = view.findViewById(R.id.tv_app_version);
        view.findViewById(R.id.ll_self_center).setOnClickListener(this);
        view.findViewById(R.id.ll_app_message).setOnClickListener(this);
        view.findViewById(R.id.ll_app_feedback).setOnClickListener(this);
        view.findViewById(R.id.ll_app_version).setOnClickListener(this);
        view.findViewById(R.id.ll_app_cache).setOnClickListener(this);
        view.findViewById(R.id.ll_app_score).setOnClickListener(this);
        view.findViewById(R.id.ll_app_setting).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // The loading state stays up until getUserInfoResult calls showContent or getUserInfoError
        // calls showError.
        showLoading();
        mUserId = SPUtils.getInstance().getString("userId");
        // mPresenter is assigned only here, so checkVersion and onEventBus depend on this lazy
        // load having run first.
        mPresenter = new UserCenterPresenter(getActivity());
        mPresenter.attachView(this);
        mPresenter.queryUserInfo(mUserId);
    }

    @Override
    public void onClick(View view) {
        // Rows are told apart by view id, and a click on any id not listed does nothing.
        if (view.getId() == R.id.ll_self_center) {
            openUserCard();
        } else if (view.getId() == R.id.ll_app_feedback) {
            openAppFeedback();
        } else if (view.getId() == R.id.ll_app_version) {
            checkVersion();
        } else if (view.getId() == R.id.ll_app_cache) {
            clearCache();
        } else if (view.getId() == R.id.ll_app_score) {
            markScore();
        } else if (view.getId() == R.id.ll_app_setting) {
            openUserSetting();
        }
    }

    @Override
    public void getUserInfoResult(UserInfoBean bean) {
        SPUtils.getInstance().put("uuid",bean.getUuid());
        mTvSelfName.setText(checkUserName(bean.getName()));
        ImageLoader.getInstance().displayCircleImage(getActivity(), bean.getHeadImageUrl(), mIvSelfImg);

        // The line under the name is built from up to three parts joined by " | ": the post name
        // or 个人用户, the years worked when above zero, and province·city when a province is present.
        // For example, post 律师, 5 years, 浙江 and 杭州 give "律师 | 工作5年 | 浙江·杭州".
        StringBuilder headDesc = new StringBuilder();
        String postName = bean.getPostName();
        if (!TextUtils.isEmpty(postName)) {
            headDesc.append(postName);
        } else {
            headDesc.append("个人用户");
        }
        int workingYear = bean.getWorkingYear();
        if (workingYear > 0) {
            headDesc.append(" | ").append("工作").append(workingYear).append("年");
        }
        String provinceName = bean.getProvinceName();
        String cityName = bean.getCityName();
        if (!TextUtils.isEmpty(provinceName)) {
            headDesc.append(" | ").append(provinceName + "·" + cityName);
        }
        mTvSelfDes.setText(headDesc.toString());

        String phone = bean.getPhone();
        // When phone or email is empty, the view shows 未填写, as it does at first.
        mTvSelfPhone.setText(TextUtils.isEmpty(phone) ? "未填写" : phone);

        String email = bean.getEmail();
        mTvSelfEmail.setText(TextUtils.isEmpty(email) ? "未填写" : email);

        String versionName = AppUtils.getAppInfo().getVersionName();
        mTvAppVerson.setText(String.format("V%s", versionName));

        // Any size string containing "Byte" is displayed as 0.00KB. clearCache and mRunnable use
        // the same test to treat the cache as empty.
        String cacheSize = ImageCache.getInstance().getCacheSize(getActivity());
        if (cacheSize.contains("Byte")) {
            mTvAppCache.setText("0.00KB");
        } else {
            mTvAppCache.setText(cacheSize);
        }
        showContent();
    }

    @Override
    public void getAppInfo(AppVersionBean bean) {
        // The server sends its version code as a string, and an empty one skips the check without
        // any message. Otherwise the code is parsed and compared with the installed one: installed
        // 12 against "13" opens the update dialog, while 13 against "13" shows the up-to-date
        // toast.
        String versionCode = bean.getVersionCode();
        if (!TextUtils.isEmpty(versionCode)) {
            int appVersionCode = AppUtils.getAppVersionCode();
            int netVersionCode = Integer.parseInt(versionCode);
            if (appVersionCode < netVersionCode){
                showVersionDialog(bean);
            } else {
                ToastUtils.showMessage(getActivity(),"当前是最新版本");
            }
        }
    }

    private void showVersionDialog(final AppVersionBean bean) {
        MaterialDialog.Builder dialog = new MaterialDialog.Builder(getActivity());
        dialog.title("新版本提示");
        dialog.content(bean.getContent());
        dialog.negativeText("取消");
        dialog.positiveText("更新");
        // Only the positive button gets a callback. It passes the download address captured from
        // the bean on to the permission step.
        dialog.onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                checkPermission(bean.getAddress());
            }
        });
        dialog.show();
    }

    /**
     * Storage permission is requested before any download. When it is granted, ApkInstallUtils
     * downloads the file at url into AppURLService.BASE_PATH. When it is denied, a toast explains
     * why, unless the fragment is no longer attached to an activity.
     */
    private void checkPermission(final String url) {
        PermissionReq.with(this)
                .permissions(Permissions.STORAGE)
                .result(new PermissionResult() {
                    @Override
                    public void onGranted() {
                        ApkInstallUtils.getInstance()
                                .init(getActivity())
                                .downloadApk(url, AppURLService.BASE_PATH, "hesong.apk");
                    }

                    @Override
                    public void onDenied() {
                        if (getActivity() == null) {
                            return;
                        }
                        ToastUtils.showMessage(getActivity(), "请授权存储空间权限，否则App无法更新");
                    }
                }).request();
    }

    private String checkUserName(String userName) {
        // A name made of exactly 11 digits beginning with 1 keeps only its first three and last
        // four digits, so 13812345678 becomes 138****5678. Any other name is returned unchanged.
        if (userName.matches("[1]\\d{10}")) {
            userName = userName.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
        }
        return userName;
    }

    @Override
    public void getUserInfoError() {
        showError();
    }

    private void openUserCard() {
        AppRouter.getInstance().toUserCard(mUserId);
    }

    /**
     * The feedback and settings cards are shown on getChildFragmentManager, which makes them
     * children of this fragment.
     */
    private void openAppFeedback() {
        new UserRouter().toFeedBackCard(getChildFragmentManager());
    }

    private void checkVersion() {
        mPresenter.queryAPPInfo();
    }

    /**
     * When the size string contains "Byte", only a toast is shown. Otherwise a progress dialog
     * opens and mRunnable first runs one second later.
     */
    private void clearCache() {
        String cacheSize = ImageCache.getInstance().getCacheSize(getActivity());
        if (cacheSize.contains("Byte")) {
            mTvAppCache.setText("0.00KB");
            ToastUtils.showMessage(getActivity(), "暂无缓存数据");
        } else {
            mProgressDialog = new LProgressDialog(getActivity());
            mProgressDialog.setMsg("清除缓存中...");
            mProgressDialog.show();
            mHandler.postDelayed(mRunnable, 1000);
        }
    }

    /**
     * Created without a Looper argument, this Handler runs on the Looper of the thread that
     * constructs the fragment. Message 0 from mRunnable stops the repeating runnable, closes the
     * progress dialog and resets the shown size.
     */
    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                mHandler.removeCallbacks(mRunnable);
                mProgressDialog.dismiss();
                ToastUtils.showMessage(getActivity(), "清除成功");
                mTvAppCache.setText("0.00KB");
            }
        }
    };
    /**
     * The runnable reschedules itself before doing any work, so it repeats every second until
     * handleMessage removes it. Each run clears the image cache, re-reads its size and sends
     * message 0 once that size contains "Byte".
     */
    Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            mHandler.postDelayed(this, 1000);
            ImageCache.getInstance().clearImageAllCache(getActivity());
            String cacheSize = ImageCache.getInstance().getCacheSize(getActivity());
            if (cacheSize.contains("Byte")) {
                mHandler.sendEmptyMessage(0);
            }
        }
    };

    @Override
    public void onDestroy() {
        // Clearing every pending callback and message stops the repeating mRunnable, and any
        // queued message 0, from touching views or the dialog after destruction.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public void onEventBus(Event event) {
        // Refreshes only on UserNotifyBean events, reusing the mUserId read in initData.
        if (event.getData() instanceof UserNotifyBean) {
            mPresenter.queryUserInfo(mUserId);
        }
    }

    private void markScore() {
        try {
            // Opens this package's page through a market: URI. If no app can handle the URI,
            // startActivity throws and the catch shows a not-supported toast instead.
            Uri uri = Uri.parse("market://details?id=" + getActivity().getPackageName());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (Exception e) {
            ToastUtils.showMessage(getActivity(),"本机型暂不支持哦");
        }
    }

    private void openUserSetting() {
        new UserRouter().toSettingCardInfo(getChildFragmentManager());
    }
}

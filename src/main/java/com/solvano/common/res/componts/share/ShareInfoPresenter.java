/*
 * Fetches share data for a view. Each query method calls one CommonApiFactory request, and its
 * callback forwards the ShareBean to the matching view method. On failure the callback toasts the
 * error text and calls getShareInfoError. Results reach the view only while one is attached, so a
 * reply that arrives after detachView is dropped.
 */
package com.solvano.common.res.componts.share;

import android.content.Context;
import android.support.annotation.NonNull;

import com.solvano.common.res.api.CommonApiFactory;
import com.solvano.common.res.componts.model.ShareBean;
import com.solvano.common.res.http.callback.SimpleCallBack;
import com.solvano.common.res.http.exception.ApiException;
import com.solvano.common.res.utils.ToastUtils;

import java.util.Map;

/**
 *@desc 分享信息
 */
public class ShareInfoPresenter implements ShareInfoContract.Presenter {
    /**
     * Set by attachView and cleared by detachView. Every callback below writes to it when it is
     * set, so attachView must run before any query.
     */
    private ShareInfoContract.View mView;
    /**
     * Used only to show error toasts, which appear even when no view is attached.
     */
    private Context mContext;
    public ShareInfoPresenter(Context context) {
        mContext = context;
    }
    /**
     * Replaces any earlier view. Replies to queries already started go to the new view, since the
     * callbacks read the field when they fire.
     */
    @Override
    public void attachView(@NonNull ShareInfoContract.View mView) {
        this.mView = mView;
    }

    @Override
    public void detachView() {
        this.mView = null;
    }

    @Override
    public void queryLinkedJobShareInfo(String jobId) {
        // The job id is passed through unchanged. The network reply arrives later through the
        // callback, not as a return value.
        CommonApiFactory.getInstance().queryJobShareInfo(jobId, new SimpleCallBack<ShareBean>() {
            @Override
            public void onError(ApiException e) {
                // The toast is shown before the view check, so the user sees the error text even
                // if the view has gone.
                ToastUtils.showMessage(mContext, e.getMessage());
                if (mView != null) {
                    mView.getShareInfoError();
                }
            }

            @Override
            public void onSuccess(ShareBean shareBean) {
                if (mView != null) {
                    mView.getLinkedJobShareInfo(shareBean);
                }
            }
        });
    }

    @Override
    public void queryLinkedFirmShareInfo(String firmId) {
        // Same flow as the job query, with the firm endpoint and getLinkedFirmShareInfo as the
        // success target.
        CommonApiFactory.getInstance().queryFirmShareInfo(firmId, new SimpleCallBack<ShareBean>() {
            @Override
            public void onError(ApiException e) {
                ToastUtils.showMessage(mContext, e.getMessage());
                if (mView != null) {
                    mView.getShareInfoError();
                }
            }

            @Override
            public void onSuccess(ShareBean shareBean) {
                if (mView != null) {
                    mView.getLinkedFirmShareInfo(shareBean);
                }
            }
        });
    }

    @Override
    public void queryCourseCardShare(String courseId) {
        // Same flow again, with the course endpoint and getCourseShareInfo as the success target.
        CommonApiFactory.getInstance().queryCourseShareInfo(courseId, new SimpleCallBack<ShareBean>() {
            @Override
            public void onError(ApiException e) {
                ToastUtils.showMessage(mContext, e.getMessage());
                if (mView != null) {
                    mView.getShareInfoError();
                }
            }

            @Override
            public void onSuccess(ShareBean shareBean) {
                if (mView != null) {
                    mView.getCourseShareInfo(shareBean);
                }
            }
        });
    }

    @Override
    public void queryUserCardShare(String userId) {
        // Same flow again, with the user endpoint and getUserCardShareInfo as the success target.
        CommonApiFactory.getInstance().queryUserShareInfo(userId, new SimpleCallBack<ShareBean>() {
            @Override
            public void onError(ApiException e) {
                ToastUtils.showMessage(mContext, e.getMessage());
                if (mView != null) {
                    mView.getShareInfoError();
                }
            }

            @Override
            public void onSuccess(ShareBean shareBean) {
                if (mView != null) {
                    mView.getUserCardShareInfo(shareBean);
                }
            }
        });
    }

    @Override
    public void queryOtherCardShare(Map<String, String> shareParams) {
        // The map is sent as the request parameters. ThirdPartSharePicker fills it with userId,
        // module and id.
        CommonApiFactory.getInstance().queryOtherShareInfo(shareParams, new SimpleCallBack<ShareBean>() {
            @Override
            public void onError(ApiException e) {
                ToastUtils.showMessage(mContext, e.getMessage());
                if (mView != null) {
                    mView.getShareInfoError();
                }
            }

            @Override
            public void onSuccess(ShareBean shareBean) {
                if (mView != null) {
                    mView.getUserCardShareInfo(shareBean);
                }
            }
        });
    }
}

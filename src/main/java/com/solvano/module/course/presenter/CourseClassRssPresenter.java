/*
 * Submits a free class subscription through postClassRssForFree, using parameters built by the
 * caller. The request uses a DialogCallBack built from the constructor's Context. Failure shows
 * the error message as a toast on that Context, and success calls getClassResult on the view.
 */
package com.solvano.module.course.presenter;

import android.content.Context;
import android.support.annotation.NonNull;

import com.solvano.common.res.http.callback.DialogCallBack;
import com.solvano.common.res.http.exception.ApiException;
import com.solvano.common.res.utils.ToastUtils;
import com.solvano.module.course.api.CourseApiFactory;
import com.solvano.module.course.contract.CourseClassRssContract;

import java.util.Map;

public class CourseClassRssPresenter implements CourseClassRssContract.Presenter {

    private Context mContext;
    private CourseClassRssContract.View mView;

    public CourseClassRssPresenter(Context context) {
        this.mContext = context;
    }

    @Override
    public void attachView(@NonNull CourseClassRssContract.View mView) {
        this.mView = mView;
    }

    @Override
    public void detachView() {
        this.mView = null;
    }

    @Override
    public void postClassRss(Map<String, String> param) {
        CourseApiFactory.getInstance().postClassRssForFree(param, new DialogCallBack<Object>(mContext) {
            @Override
            public void onError(ApiException e) {
                // Errors never reach the view. The toast shows the ApiException message as it is.
                ToastUtils.showMessage(mContext, e.getMessage());
            }

            @Override
            public void onSuccess(Object o) {
                // The success path uses mView with no null check. attachView must have been called
                // and detachView not yet called, or this line throws NullPointerException.
                mView.getClassResult();
            }
        });
    }
}

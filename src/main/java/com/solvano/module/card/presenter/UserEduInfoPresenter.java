/*
 * Saves and loads a user's education entries through the card API. postUserEdu sends a parameter
 * string with a DialogCallBack bound to the stored Context. On failure it shows a toast with the
 * exception message; on success it calls getUserEditResult. queryUserEdu takes no argument and
 * answers getUserEduInfo either way: with the page's list, or with an empty list on failure.
 * attachView must come first, and the view must stay attached until each response arrives.
 */
package com.solvano.module.card.presenter;

import android.content.Context;
import android.support.annotation.NonNull;

import com.solvano.common.res.http.callback.DialogCallBack;
import com.solvano.common.res.http.callback.SimpleCallBack;
import com.solvano.common.res.http.exception.ApiException;
import com.solvano.common.res.http.result.PageEntity;
import com.solvano.common.res.utils.ToastUtils;
import com.solvano.module.card.api.CardApiFactory;
import com.solvano.module.card.contract.UserEduInfoContract;
import com.solvano.module.card.model.UserEduInfoBean;

import java.util.ArrayList;

public class UserEduInfoPresenter implements UserEduInfoContract.Presenter {


    private UserEduInfoContract.View mView;
    private Context mContext;

    public UserEduInfoPresenter(Context context) {
        mContext = context;
    }

    @Override
    public void attachView(@NonNull UserEduInfoContract.View view) {
        this.mView = view;
    }

    @Override
    public void detachView() {
        this.mView = null;
    }

    @Override
    public void postUserEdu(String param) {
        // The param string goes to the API unchanged; this presenter builds nothing from it.
        CardApiFactory.getInstance()
                .postUserEdu(param, new DialogCallBack<Object>(mContext) {
                    @Override
                    public void onError(ApiException e) {
                        ToastUtils.showMessage(mContext, e.getMessage());
                    }

                    @Override
                    public void onSuccess(Object entity) {
                        mView.getUserEditResult();
                    }
                });
    }

    @Override
    public void queryUserEdu() {
        CardApiFactory.getInstance()
                .queryUserEdu(new SimpleCallBack<PageEntity<UserEduInfoBean>>() {
                    @Override
                    public void onError(ApiException e) {
                        // An empty list instead of an error callback, so the view cannot tell a
                        // failed load from a user with no entries.
                        mView.getUserEduInfo(new ArrayList<UserEduInfoBean>());
                    }

                    @Override
                    public void onSuccess(PageEntity<UserEduInfoBean> entity) {
                        mView.getUserEduInfo(entity.getList());
                    }
                });
    }
}

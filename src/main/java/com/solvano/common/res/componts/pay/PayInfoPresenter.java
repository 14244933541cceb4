/*
 * Sends payment and price requests through CommonApiFactory and reports the results to the
 * attached view. queryPayInfo chooses one of three request helpers by module name. Each helper
 * uses a DialogCallBack that shows errors as a toast and forwards success to getPayInfoResult.
 * queryCloudPrice uses a SimpleCallBack and, after showing an error toast, still gives the view an
 * empty list. attachView must be called before any query, because the callbacks call the view
 * directly without checking it.
 */
package com.solvano.common.res.componts.pay;

import android.content.Context;
import android.support.annotation.NonNull;

import com.solvano.common.res.api.CommonApiFactory;
import com.solvano.common.res.http.callback.DialogCallBack;
import com.solvano.common.res.http.callback.SimpleCallBack;
import com.solvano.common.res.http.exception.ApiException;
import com.solvano.common.res.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PayInfoPresenter implements PayInfoContract.Presenter {
   
    
    /**
     * Used to build the DialogCallBacks and to show the error toasts.
     */
    private Context  mContext;
    private PayInfoContract.View mView;

    public PayInfoPresenter(Context context) {
        this.mContext=context;
    }

    
    @Override
    public void attachView(@NonNull PayInfoContract.View view) {
        // The callbacks below read this field when they fire, not when the request is made.
        this.mView=view;
    }

    @Override
    public void detachView() {
        this.mView=null;
    }

    /**
     * 付费课程
     */
    private void  postPayForCourse(Map<String, String> paramter){
        CommonApiFactory.getInstance().postPayForCourse(paramter, new DialogCallBack<PayResultBean>(mContext) {
            @Override
            public void onError(ApiException e) {
                ToastUtils.showMessage(mContext,e.getMessage());
            }

            @Override
            public void onSuccess(PayResultBean info) {
                mView.getPayInfoResult(info);
            }
        });
    }

    /**
     * 班级
     *
     */
    private void  postPayForClass(Map<String, String> paramter){

        CommonApiFactory.getInstance().postPayForClass(paramter, new DialogCallBack<PayResultBean>(mContext) {
            @Override
            public void onError(ApiException e) {
                ToastUtils.showMessage(mContext,e.getMessage());
            }

            @Override
            public void onSuccess(PayResultBean info) {
                mView.getPayInfoResult(info);
            }
        });



    }

    /**
     * 云空间
     */
    private void  postPayForCloud(Map<String, String> paramter){

        CommonApiFactory.getInstance().postPayForCloud(paramter, new DialogCallBack<PayResultBean>(mContext) {
            @Override
            public void onError(ApiException e) {
                ToastUtils.showMessage(mContext,e.getMessage());
            }

            @Override
            public void onSuccess(PayResultBean info) {
                mView.getPayInfoResult(info);
            }
        });


    }




    @Override
    public void queryPayInfo(String module,Map<String, String> paramter) {
        // An unrecognised module sends no request, so the view receives no callback.
        if (module.equals("course")){
            postPayForCourse(paramter);
        }else  if (module.equals("class")){
            postPayForClass(paramter);
        }else if (module.equals("cloud")){
            postPayForCloud(paramter);
        }
    }




    /**
     * 获取云端的价格
     */
    @Override
   public void queryCloudPrice(String type) {
        CommonApiFactory.getInstance().queryCloudPrice(type, new SimpleCallBack<List<PayPriceBean>>() {
            @Override
            public void onError(ApiException e) {
                ToastUtils.showMessage(mContext,e.getMessage());
                // The empty list lets the dialog show its tier row while the bounds checks skip
                // drawing any tier.
                mView.getCloudPriceResult(new ArrayList<>());
            }

            @Override
            public void onSuccess(List<PayPriceBean> payPriceBeen) {
                     mView.getCloudPriceResult(payPriceBeen);
            }
        });
    }

}

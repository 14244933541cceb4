/*
 * Pairs the payment view and presenter interfaces: the presenter accepts payment and price
 * queries, and the view receives the charge result and the tier list.
 */
package com.solvano.common.res.componts.pay;

import com.solvano.common.res.base.BasePresenter;
import com.solvano.common.res.base.BaseView;

import java.util.List;
import java.util.Map;

public class PayInfoContract {

      public  interface  View extends BaseView{
          void  getPayInfoResult(PayResultBean payResultBean);
          void  getCloudPriceResult (List<PayPriceBean>  priceInfo);
     }

     public  interface  Presenter extends BasePresenter<PayInfoContract.View>{
          void  queryPayInfo(String module,Map<String,String> paramter);
         /**
          * The argument is passed on as a price type; PayCardDialog passes "normal".
          */
         void  queryCloudPrice(String price);
     }
}

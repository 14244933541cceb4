/*
 * A payment card fragment driven by a PayInfoBean parsed from a JSON string in the Bundle given to
 * initData. For the "cloud" module it asks the presenter for a list of price tiers, shows the
 * selected tier, and lets the plus and minus buttons step through the list. For other modules it
 * shows the bean's fixed price and hides the tier row. The pay button builds a parameter map whose
 * keys depend on the module and on which channel check mark is visible, then sends it through the
 * presenter. The result holds a Base64 charge that is decoded and passed to the pingplusplus
 * PaymentActivity. That activity's result is shown as a toast, and on success an event is sent and
 * the dialog is dismissed.
 */
package com.solvano.common.res.componts.pay;

import Decoder.BASE64Decoder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.solvano.common.res.R;
import com.solvano.common.res.base.BaseCardFragment;
import com.solvano.common.res.event.Event;
import com.solvano.common.res.event.EventUtils;
import com.solvano.common.res.utils.SPUtils;
import com.solvano.common.res.utils.ToastUtils;
import com.pingplusplus.android.PaymentActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PayCardDialog extends BaseCardFragment implements View.OnClickListener,PayInfoContract.View {

    /**
     * Request code that onActivityResult matches to recognise the payment activity's result.
     */
    private int PAY_CODE=999;

    private PayInfoPresenter mPayInfoPresenter;
    /**
     * Stays null until initData parses the JSON. postPayInfo does nothing while it is null.
     */
    private PayInfoBean mInfo;

    private ImageView mIvUnitAdd;
    private ImageView mIvUnitSub;
    private TextView mTVUnitPrice;
    private LinearLayout mLLUnitPrice;

    /**
     * The visibility of these two check marks is the only record of the chosen channel. If neither
     * is visible, postPayInfo adds no channel parameter.
     */
    private ImageView mIvPayWeiChatSelect;
    private ImageView mIvPayAliSelect;

    private LinearLayout mLlPayWeichat;
    private LinearLayout mLlPayAli;

    private TextView mTvPayPrice;
    private TextView mTvPayinfo;
    private TextView mTvPayPost;

    /**
     * Index of the selected tier in mPriceBeans. changePayNumber never moves it below 0 or past
     * the last index.
     */
    private int  mPosition=0;
    private List<PayPriceBean> mPriceBeans=new ArrayList<>();

    /**
     * Stores the JSON under the key "json" in the fragment arguments.
     */
    public static PayCardDialog newInstance(String json) {
        PayCardDialog fragment = new PayCardDialog();
        Bundle bundle = new Bundle();
        bundle.putString("json", json);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_card_pay;
    }

    @Override
    protected void initView(View layout) {
        mIvUnitAdd = (ImageView) layout.findViewById(R.id.iv_unit_add);
        mIvUnitSub = (ImageView) layout.findViewById(R.id.iv_unit_sub);

        mTVUnitPrice = (TextView) layout.findViewById(R.id.tv_pay_unit);
        mLLUnitPrice = (LinearLayout) layout.findViewById(R.id.ll_pay_unit);

        mIvPayWeiChatSelect = (ImageView) layout.findViewById(R.id.iv_pay_weichat_select);
        mIvPayAliSelect = (ImageView) layout.findViewById(R.id.iv_pay_ali_select);

        mLlPayWeichat = (LinearLayout) layout.findViewById(R.id.ll_pay_weichat);
        mLlPayAli = (LinearLayout) layout.findViewById(R.id.ll_pay_ali);

        mTvPayPrice = (TextView) layout.findViewById(R.id.tv_pay_price);
        mTvPayinfo = (TextView) layout.findViewById(R.id.tv_pay_info);
        mTvPayPost = (TextView) layout.findViewById(R.id.tv_pay_post);



        mLlPayWeichat.setOnClickListener(this);
        mLlPayAli.setOnClickListener(this);
        mTvPayPost.setOnClickListener(this);

        mIvUnitAdd.setOnClickListener(this);
        mIvUnitSub.setOnClickListener(this);

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
         mToolBar.setToolBarTitle("支付订单");
        // Without a bundle, no presenter is created and mInfo stays null, so the pay button's
        // handler returns at once.
        if (savedInstanceState==null){
            mStateLayout.showEmpty();
            return;
        }

        mPayInfoPresenter=new PayInfoPresenter(getActivity());
        mPayInfoPresenter.attachView(this);

        String json = savedInstanceState.getString("json");
        Gson gson=new Gson();
        mInfo=gson.fromJson(json,PayInfoBean.class);
        String module = mInfo.getModule();

        // For "cloud", the price list arrives later through getCloudPriceResult, which fills in
        // the price texts.
        if (module.equals("cloud")){
            mPayInfoPresenter.queryCloudPrice("normal");
            String  des=mInfo.getDes();
            mTvPayinfo.setText(des);

        }else {

            // The fixed price from the bean is used, and the tier row is hidden so plus and minus
            // cannot be used.
            String price=mInfo.getPrice();
            setPayPostInfo(price);
            mLLUnitPrice.setVisibility(View.GONE);
            mTvPayPrice.setText(String.format("￥%s", price));
            mTvPayinfo.setText(mInfo.getDes());
        }

    }

    @Override
    public void onClick(View v) {
        if (v.getId()==R.id.ll_pay_weichat){
            selectPayWeichat();
        }else  if (v.getId()==R.id.ll_pay_ali){
            selectPayAli();
        }else if (v.getId()==R.id.tv_pay_post){
             postPayInfo();
        }else  if (v.getId()==R.id.iv_unit_add){
            changePayNumber(true);
        }else if (v.getId()==R.id.iv_unit_sub){
            changePayNumber(false);
        }
    }

    /**
     * Example with three tiers (last index 2): from 0, add gives 1, then 2, and another add stays
     * at 2; subtract from 2 gives 1, and subtract at 0 stays at 0. With an empty list the last
     * index is -1, so neither button moves the position.
     */
    private void changePayNumber(boolean isAdd) {
        int size = mPriceBeans.size() - 1;
        if(mPosition < size){
            if(isAdd){
                mPosition ++;
            }else{
                if(mPosition == 0){
                }else{
                    mPosition--;
                }
            }
        }else{
            if (isAdd){
            }else{
                if(mPosition == 0){
                }else{
                    mPosition--;
                }
            }
        }
        // The display is redrawn even when the index did not change. showPriceInfo skips the
        // redraw if no tier exists.
        showPriceInfo(mPosition);
    }


    private   void postPayInfo(){
        if (mInfo==null) return;

        String module = mInfo.getModule();
        Map<String,String> paramterMap=new HashMap<>();
        // Cloud payments send payChannel (WX_APP or ALIPAY_APP) and the tier's productId. Class
        // and course payments send channel (wx or alipay), referId and the stored userId. Any
        // other module sends an empty map, and the presenter ignores that module.
        if (module.equals("cloud")) {
            // no price loaded, nothing to pay for
            if (mPosition >= mPriceBeans.size()) return;
            if (mIvPayWeiChatSelect.getVisibility() == View.VISIBLE) {
                paramterMap.put("payChannel", "WX_APP");
            } else if (mIvPayAliSelect.getVisibility() == View.VISIBLE) {
                paramterMap.put("payChannel", "ALIPAY_APP");
            }
            paramterMap.put("productId",""+mPriceBeans.get(mPosition).getId());

        }else  if (module.equals("class")||module.equals("course")) {
            // The current user's id is read from SPUtils under the key "userId".
            String  curU = SPUtils.getInstance().getString("userId");
            String  mReferId = mInfo.getReferId();
            if (mIvPayWeiChatSelect.getVisibility() == View.VISIBLE) {
                paramterMap.put("channel", "wx");
            } else if (mIvPayAliSelect.getVisibility() == View.VISIBLE) {
                paramterMap.put("channel", "alipay");
            }
            paramterMap.put("referId", mReferId);
            paramterMap.put("curUserId", curU);
        }

        // The presenter exists here, because mInfo is set only after initData has created it.
        mPayInfoPresenter.queryPayInfo(module,paramterMap);
    }


    private void setPayPostInfo(String  price){
        mTvPayPost.setText(String.format("确认支付（￥%s)", price));
    }

    private  void selectPayWeichat(){
        mIvPayWeiChatSelect.setVisibility(View.VISIBLE);
        mIvPayAliSelect.setVisibility(View.GONE);
    }

    private  void selectPayAli(){
        mIvPayAliSelect.setVisibility(View.VISIBLE);
        mIvPayWeiChatSelect.setVisibility(View.GONE);
    }

    /**
     * The charge field is used when it is non-empty; otherwise chargeStr is used, even if that is
     * empty as well.
     */
    @Override
    public void getPayInfoResult(PayResultBean payResultBean) {
        String  charge=payResultBean.getCharge();
        if (!TextUtils.isEmpty(charge)){
            payMethod(charge);
        }else  {
            String  chargeStr=payResultBean.getChargeStr();
            payMethod(chargeStr);
        }

    }


    @Override
    public void getCloudPriceResult(List<PayPriceBean> priceInfo) {
        // The list is replaced, but mPosition is kept, so the previous index is reused if it still
        // falls within the new list.
        mPriceBeans.clear();
        mPriceBeans.addAll(priceInfo);
        mLLUnitPrice.setVisibility(View.VISIBLE);
        showPriceInfo(mPosition);
    }

    /**
     * Sets the tier mark and both price texts. The price is a double formatted with %s, so 10.0
     * shows as "￥10.0".
     */
    private void showPriceInfo(int positon) {
        // the price list is empty when loading it failed
        if (positon < 0 || positon >= mPriceBeans.size()) return;
        PayPriceBean payPriceBean = mPriceBeans.get(positon);
        double price = payPriceBean.getPrice();
        String mark = payPriceBean.getMark();
        mTVUnitPrice.setText(mark);
        mTvPayPrice.setText(String.format("￥%s", price));
        mTvPayPost.setText(String.format("确认支付（￥%s)", price));
    }

    /**
     * Decodes the Base64 charge into a UTF-8 string and passes it to PaymentActivity under the
     * extra key that activity reads. If decoding fails, the stack trace is printed and no activity
     * is started.
     */
    private   void payMethod(String charge){
        try {
            byte[] decoderByte = new BASE64Decoder().decodeBuffer(charge);
            String  chargeStr = new String(decoderByte, "utf-8");
            Intent intent = new Intent(getActivity(), PaymentActivity.class);
            intent.putExtra("com.pingplusplus.android.PaymentActivity.CHARGE",chargeStr);
            // Starting the activity from the fragment sends the result to this fragment's
            // onActivityResult with PAY_CODE.
            startActivityForResult(intent,PAY_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for PAY_CODE with RESULT_OK are handled; any other result code produces no
        // message.
        if (requestCode == PAY_CODE){
            if (resultCode==Activity.RESULT_OK){
                 String result= data.getExtras().getString("pay_result");
                switch (result){
                    case  "success":
                        // On success, an event whose data is a new, empty PayInfoBean is sent
                        // before the dialog closes.
                        Event<PayInfoBean> event=new Event<>();
                        event.setData(new PayInfoBean());
                        EventUtils.sendEvent(event);
                        ToastUtils.showMessage(getActivity(),"支付成功");
                        // The allowing-state-loss variant does not throw if the host's state has
                        // already been saved when the result arrives.
                        dismissAllowingStateLoss();
                        break;
                    case  "cancel":
                        ToastUtils.showMessage(getActivity(),"支付取消");
                        break;
                    default:
                        ToastUtils.showMessage(getActivity(),"支付失败");

                }
            }
        }
    }
}

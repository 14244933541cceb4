package com.solvano.common.res.componts.pay;

/**
 * 下单结果：Base64 编码的 Ping++ charge（charge 为空时用 chargeStr）
 */
public class PayResultBean {
    private String charge;
    private String chargeStr;

    public String getCharge() {
        return charge;
    }

    public String getChargeStr() {
        return chargeStr;
    }
}

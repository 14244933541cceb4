/*
 * Mutable payment data with a getter and a setter for each of its four fields, so the same object
 * can be filled in step by step.
 */
package com.solvano.common.res.componts.pay;

/**
 * 支付信息：描述、模块（course、class、cloud）、价格、关联 id；也是"支付完成"事件的载体
 */
public class PayInfoBean {
    private String des;
    private String module;
    /**
     * The price is stored as text, so any arithmetic on it needs parsing first.
     */
    private String price;
    private String referId;

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getReferId() {
        return referId;
    }

    public void setReferId(String referId) {
        this.referId = referId;
    }
}

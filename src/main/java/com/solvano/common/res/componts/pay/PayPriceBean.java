/*
 * Read-only price entry with an id, a price stored as a double and a mark label.
 */
package com.solvano.common.res.componts.pay;

/**
 * 云空间套餐价格
 */
public class PayPriceBean {
    private String id;
    private double price;
    private String mark;

    public String getId() {
        return id;
    }

    public double getPrice() {
        return price;
    }

    public String getMark() {
        return mark;
    }
}

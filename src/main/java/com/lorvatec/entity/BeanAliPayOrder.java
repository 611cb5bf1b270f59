/*
 * Wraps the unified-order reply so that its data object reads as an OrderBeanPay and exposes
 * orderInfo.
 */
package com.lorvatec.entity;

/**
 * Reply of AliPay/DoUnifiedOrder: {"data":{"orderInfo":..}}.
 */
public class BeanAliPayOrder {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean extends OrderBeanPay {
    }
}

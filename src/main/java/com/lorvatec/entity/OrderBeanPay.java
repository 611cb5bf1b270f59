package com.lorvatec.entity;

/**
 * Alipay order string for the SDK's payV2: {"orderInfo":..}.
 */
public class OrderBeanPay {

    private String orderInfo;

    public String getOrderInfo() {
        return orderInfo;
    }
}

package com.lorvatec.entity;

/**
 * Reply of WxPay/DoUnifiedOrder: {"data":{WeChat pay parameters as WeChatBean has them}}.
 */
public class WeChatBeanOlder {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean extends WeChatBean {
    }
}

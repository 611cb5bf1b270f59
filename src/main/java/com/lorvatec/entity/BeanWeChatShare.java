package com.lorvatec.entity;

/**
 * Reply of Shopper/SpreadAddress: the referral code and the page shared to WeChat:
 * {"Code":..,"Url":..,"Title":..,"Comment":..,"Imge":..}.
 */
public class BeanWeChatShare {

    private String Code;
    private String Url;
    private String Title;
    private String Comment;
    private String Imge;

    public String getCode() {
        return Code;
    }

    public String getUrl() {
        return Url;
    }

    public String getTitle() {
        return Title;
    }

    public String getComment() {
        return Comment;
    }

    public String getImge() {
        return Imge;
    }
}

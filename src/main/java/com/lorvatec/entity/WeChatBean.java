/*
 * Holds the WeChat pay parameters exactly as Gson reads them from a reply. Each field takes the
 * JSON key of the same name, except packageX, which takes "package". The getters pass the values
 * on unchanged.
 */
package com.lorvatec.entity;

import com.google.gson.annotations.SerializedName;

/**
 * WeChat pay parameters for the SDK's PayReq: {"appId":..,"partnerId":..,"prepayId":..,
 * "package":..,"nonceStr":..,"timeStamp":..,"sign":..}.
 */
public class WeChatBean {

    private String appId;
    private String partnerId;
    private String prepayId;
    /**
     * Gson maps the "package" key to this field; package is a Java keyword and cannot be a field
     * name.
     */
    @SerializedName("package")
    private String packageX;
    private String nonceStr;
    /**
     * Kept as a String, as are all the other parameters, so the value is passed on without number
     * conversion.
     */
    private String timeStamp;
    private String sign;

    public String getAppId() {
        return appId;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public String getPackageX() {
        return packageX;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public String getSign() {
        return sign;
    }
}

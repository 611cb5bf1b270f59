package com.lorvatec.entity;

/**
 * Result of Shopper/SetReferralCode: {"Status":..,"Msg":..}; Status 200 is success.
 */
public class BeanRequestSuccess {

    private int Status;
    private String Msg;

    public int getStatus() {
        return Status;
    }

    public String getMsg() {
        return Msg;
    }
}

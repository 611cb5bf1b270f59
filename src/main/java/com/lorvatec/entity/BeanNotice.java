package com.lorvatec.entity;

/**
 * Result of a pay, withdraw, pay-password or order-delete call: {"code":..,"message":..}; code 200 is success.
 */
public class BeanNotice {

    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}

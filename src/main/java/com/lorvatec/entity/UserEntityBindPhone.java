package com.lorvatec.entity;

/**
 * Reply of Base/BindingWxGrantAuthorization: {"code":..,"message":..,"data":user}; code 200 is
 * success and data is the user as UserEntity has it.
 */
public class UserEntityBindPhone {

    private int code;
    private String message;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean extends UserEntity {
    }
}

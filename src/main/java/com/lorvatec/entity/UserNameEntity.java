package com.lorvatec.entity;

/**
 * Reply of Shopper/ChangePhone: {"Phone":..}, the number now stored.
 */
public class UserNameEntity {

    private String Phone;

    public String getPhone() {
        return Phone;
    }
}

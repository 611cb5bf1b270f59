package com.lorvatec.entity;

/**
 * EventBus event: the user's account data changed; message is the new phone number or empty.
 */
public class UserTelePhoneEntity {
    public String message;

    public UserTelePhoneEntity(String message) {
        this.message = message;
    }
}

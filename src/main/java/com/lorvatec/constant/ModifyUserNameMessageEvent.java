/*
 * Event that carries one string message; toString returns that message unchanged.
 */
package com.lorvatec.constant;

public class ModifyUserNameMessageEvent {
    public String message;

    public ModifyUserNameMessageEvent(String message) {

        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}

/*
 * Event that carries one string message; toString returns that message unchanged.
 */
package com.lorvatec.constant;

public class AdddressMessageEvent {
    public String message;

    public AdddressMessageEvent(String message) {

        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}

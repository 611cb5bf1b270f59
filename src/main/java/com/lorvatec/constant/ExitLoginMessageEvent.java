/*
 * Event that carries one string message; toString returns that message unchanged.
 */
package com.lorvatec.constant;

public class ExitLoginMessageEvent {
    public String message;

    public ExitLoginMessageEvent(String message) {

        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}

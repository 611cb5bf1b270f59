/*
 * Event holding one int; toString gives its decimal text.
 */
package com.lorvatec.constant;

public class TestEvent {
    private int buysum;

    public TestEvent(int buysum) {

        this.buysum = buysum;
    }

    @Override
    public String toString() {
        return buysum + "";
    }
}

/*
 * Event holding one int; toString gives its decimal text, so 3 becomes "3".
 */
package com.lorvatec.constant;

public class RefreshHomeCartEntity {
    private int buysum;

    public RefreshHomeCartEntity(int buysum) {

        this.buysum = buysum;
    }

    @Override
    public String toString() {
        return buysum + "";
    }
}

/*
 * Event holding one int count; toString gives its decimal text.
 */
package com.lorvatec.constant;

public class RefreshMsgEntity {
    private int count;

    public RefreshMsgEntity(int count) {

        this.count = count;
    }

    @Override
    public String toString() {
        return count + "";
    }
}

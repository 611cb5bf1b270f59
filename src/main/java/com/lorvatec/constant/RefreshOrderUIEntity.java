/*
 * Event holding one string; toString returns it, which is null if null was passed.
 */
package com.lorvatec.constant;

public class RefreshOrderUIEntity {
    private String str;

    public RefreshOrderUIEntity(String str) {

        this.str = str;
    }

    @Override
    public String toString() {
        return str;
    }
}

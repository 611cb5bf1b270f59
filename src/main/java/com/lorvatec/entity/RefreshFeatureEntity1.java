/*
 * Holds one int, exposed only through toString as its decimal text.
 */
package com.lorvatec.entity;

public class RefreshFeatureEntity1 {

    private int count;

    public RefreshFeatureEntity1(int count) {
        this.count = count;
    }

    @Override
    public String toString() {
        return "" + count;
    }

}

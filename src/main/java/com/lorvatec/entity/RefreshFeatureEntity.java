/*
 * Wraps one int whose only view is toString, for example 7 gives "7".
 */
package com.lorvatec.entity;

public class RefreshFeatureEntity {

    private int count;

    public RefreshFeatureEntity(int count) {
        this.count = count;
    }

    @Override
    public String toString() {
        return "" + count;
    }

}

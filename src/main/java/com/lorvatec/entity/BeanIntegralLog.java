/*
 * Holds one withdrawal read-only: Type and Time are text as received, and Money is a double
 * amount.
 */
package com.lorvatec.entity;

/**
 * One points withdrawal of JFBusiness/FindJFCasOutLog: {"Type":..,"Time":..,"Money":..}.
 */
public class BeanIntegralLog {

    private String Type;
    private String Time;
    private double Money;

    public String getType() {
        return Type;
    }

    public String getTime() {
        return Time;
    }

    public double getMoney() {
        return Money;
    }
}

/*
 * Holds a balance amount as a double and a flag for whether a password is set, each with a getter
 * and setter.
 */
package com.lorvatec.entity;

public class BeanBalanceOrPsd {

    public boolean isIsSetPsw() {
        return IsSetPsw;
    }

    public void setIsSetPsw(boolean IsSetPsw) {
        this.IsSetPsw = IsSetPsw;
    }

    private double BalanceSum;
    private boolean IsSetPsw;

    public double getBalanceSum() {
        return BalanceSum;
    }

    public void setBalanceSum(double BalanceSum) {
        this.BalanceSum = BalanceSum;
    }
}

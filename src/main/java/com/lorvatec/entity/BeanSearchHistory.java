/*
 * Wraps one history string, set through the constructor or setHistroy and returned unchanged by
 * getHistroy.
 */
package com.lorvatec.entity;

public class BeanSearchHistory {
    private String histroy;

    public BeanSearchHistory(String histroy) {
        this.histroy = histroy;
    }

    public String getHistroy() {
        return histroy;
    }

    public void setHistroy(String histroy) {
        this.histroy = histroy;
    }
}

/*
 * Carries a result as an int ResultType and a Msg string, which read 0 and null until set; no
 * values are checked.
 */
package com.lorvatec.entity;

import java.io.Serializable;

public class IsSubmitOrderBean implements Serializable {

    private int ResultType;
    private String Msg;

    public int getResultType() {
        return ResultType;
    }

    public void setResultType(int ResultType) {
        this.ResultType = ResultType;
    }

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String Msg) {
        this.Msg = Msg;
    }
}

package com.lorvatec.entity;

/**
 * A building unit of Address/GetUnitList: {"UnitId":..,"UnitCode":..}.
 */
public class UnitBean {

    private int UnitId;
    private String UnitCode;

    public int getUnitId() {
        return UnitId;
    }

    public String getUnitCode() {
        return UnitCode;
    }
}

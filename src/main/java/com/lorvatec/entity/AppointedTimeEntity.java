/*
 * Holds one delivery day read from a reply. The class has no setters and no constructor, so its
 * fields are filled only by field-name JSON binding and must keep the keys' exact spelling.
 */
package com.lorvatec.entity;

import java.util.List;

/**
 * One delivery day of Base/GetAppointedTimeList3: {"Name":..,"DateTime":..,"List":["10:00-11:00",..]}.
 */
public class AppointedTimeEntity {

    private String Name;
    private String DateTime;
    /**
     * Each string is one delivery time slot of that day.
     */
    private List<String> List;

    public String getName() {
        return Name;
    }

    public String getDateTime() {
        return DateTime;
    }

    public List<String> getList() {
        return List;
    }
}

/*
 * Holds one room as read-only data; BottomDialog takes RoomId as the street id and RoomCode as the
 * street name.
 */
package com.lorvatec.entity;

/**
 * A room of Address/GetRoomList: {"RoomId":..,"RoomCode":..}.
 */
public class RoomBean {

    private int RoomId;
    private String RoomCode;

    public int getRoomId() {
        return RoomId;
    }

    public String getRoomCode() {
        return RoomCode;
    }
}

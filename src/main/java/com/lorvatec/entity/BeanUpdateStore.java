/*
 * Holds the result of a store update as an ok flag and a message; nothing ties the two together,
 * and they stay false and null until set.
 */
package com.lorvatec.entity;

public class BeanUpdateStore {

    private boolean IsUpdateOk;
    private String UpdateMessage;

    public boolean isIsUpdateOk() {
        return IsUpdateOk;
    }

    public void setIsUpdateOk(boolean IsUpdateOk) {
        this.IsUpdateOk = IsUpdateOk;
    }

    public String getUpdateMessage() {
        return UpdateMessage;
    }

    public void setUpdateMessage(String UpdateMessage) {
        this.UpdateMessage = UpdateMessage;
    }
}

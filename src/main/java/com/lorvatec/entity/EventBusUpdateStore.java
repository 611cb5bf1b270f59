package com.lorvatec.entity;

/**
 * EventBus event carrying the stores near the user (eventType updateStore) to the store picker.
 */
public class EventBusUpdateStore {

    private String eventType;
    private BeanHomeAllData.ChangeNodeDataBean changeNodeDataBean;

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public BeanHomeAllData.ChangeNodeDataBean getChangeNodeDataBean() {
        return changeNodeDataBean;
    }

    public void setChangeNodeDataBean(BeanHomeAllData.ChangeNodeDataBean changeNodeDataBean) {
        this.changeNodeDataBean = changeNodeDataBean;
    }
}

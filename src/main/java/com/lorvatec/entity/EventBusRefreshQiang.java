package com.lorvatec.entity;

/**
 * EventBus event to refresh the flash-sale tab; eventType refreshQiang.
 */
public class EventBusRefreshQiang {

    private String eventType;

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }
}

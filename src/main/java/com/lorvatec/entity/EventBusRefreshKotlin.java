package com.lorvatec.entity;

/**
 * EventBus event to refresh home, cart, store and goods screens; eventType names the action, e.g. refreshNetData or smartShopCar.
 */
public class EventBusRefreshKotlin {

    private String eventType;

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }
}

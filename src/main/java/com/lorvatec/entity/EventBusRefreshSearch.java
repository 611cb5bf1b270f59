package com.lorvatec.entity;

/**
 * EventBus event to refresh the search result list; eventType refreshSearch.
 */
public class EventBusRefreshSearch {

    private String eventType;

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }
}

package com.lorvatec.entity;

/**
 * EventBus event for a changed cart count.
 */
public class EventBusAddEditCount {
}

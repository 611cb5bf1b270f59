package com.lorvatec.entity.good;

/**
 * EventBus event: the goods list reloads its categories (after a login).
 */
public class EventBusRefreshGood {
}

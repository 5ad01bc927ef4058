package com.valsaro.pr.androidcommon.eventbus;

/**
 * Implementations attach themselves to the event bus and detach themselves from it through these
 * two calls.
 */
public interface RxBusListener {
    /**
     * Adds this listener object to the EventBus.
     */
    void addEventBusListener();

    /**
     * Removes this listener object from the EventBus.
     */
    void removeEventBusListener();
}

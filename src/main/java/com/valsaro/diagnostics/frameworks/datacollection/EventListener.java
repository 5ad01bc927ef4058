package com.valsaro.diagnostics.frameworks.datacollection;

/**
 * Provides client interface to listen incoming events
 */
public interface EventListener {

    /**
     * The callback of receiving event
     *
     * @param event event which is sent to Interface
     */
    void onEvent(Event event);

    /**
     * The callback of receiving wakeful event
     *
     * @param event event which is sent to Interface, which appeared while device was in sleep mode
     */
    void onEventWakeful(Event event);

}

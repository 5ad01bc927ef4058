package com.valsaro.diagnostics.frameworks.base.events;

/**
 * An event source such as an IntentReceiver, observer that can subscribe and broadcast state changes.
 * Event sources have to be initialized since they may do work like subscribing to broadcasters.
 * Therefore, no work is to be done on event sources unless first initialized.
 */
public interface IEventSource {

    /**
     * initialize this event source
     */
    void init();

    /**
     * Returns true when this call started the source, and false when it was already started.
     */
    boolean start();

    /**
     * dispose this event source
     */
    boolean stop();

    /**
     * started state of the event source
     */
    boolean isStarted();

}

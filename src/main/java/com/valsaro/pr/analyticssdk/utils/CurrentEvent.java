package com.valsaro.pr.analyticssdk.utils;

/**
 * Keeps the last error message recorded through Utils.throwErrorForToString.
 */
public final class CurrentEvent {

    private static volatile CurrentEvent currentEvent = null;

    private volatile String event;

    private CurrentEvent() {
    }

    public static CurrentEvent getInstance() {
        if (currentEvent == null) {
            synchronized (CurrentEvent.class) {
                if (currentEvent == null) {
                    currentEvent = new CurrentEvent();
                }
            }
        }
        return currentEvent;
    }

    /**
     * Records the message as the current event, replacing the one before.
     */
    public void sortEvent(String event) {
        this.event = event;
    }
}

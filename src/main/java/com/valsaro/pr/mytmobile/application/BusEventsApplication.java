/*
 * Holds string keys for application lifecycle events; each constant is an identifier that
 * event-bus publishers and subscribers must use verbatim so that they match.
 */
package com.valsaro.pr.mytmobile.application;

/**
 * Event bus event names for the app lifecycle.
 */
public final class BusEventsApplication {
    public static final String INITIALIZED         = "application.event.initialized";
    public static final String RESUMED             = "application.event.resumed";
    public static final String FOREGROUND          = "application.event.foreground";
    public static final String BACKGROUND          = "application.event.background";
    public static final String FINISH_REQUESTED    = "application.event.requested.shutdown";

}

package com.valsaro.connector;

/**
 * Kind of a diagnostics submission; its event type is what the event collector files it under.
 */
public enum DiagnosticsConnectionEventType {
    DIAGNOSTICS_DEFAULT("diagnostics"),
    POST_REPORT("diagnostics.report"),
    POST_CIQ_STATE("diagnostics.ciq_state"),
    DATABASE_FLUSH("diagnostics.database_flush");

    private final String eventType;

    DiagnosticsConnectionEventType(String eventType) {
        this.eventType = eventType;
    }

    public String getEventType() {
        return eventType;
    }
}

/*
 * Plain holder for the fields every client event shares: timestamp, event type and an optional
 * client version. The client version stays null when the two-argument constructor is used.
 */
package com.valsaro.diagnostics.frameworks.report.event;

@SuppressWarnings("WeakerAccess")
public class ClientEventBase {

    public ClientEventBase() {}

    public ClientEventBase(String timestamp, String eventType) {
        this.timestamp = timestamp;
        this.event_type = eventType;
    }

    public ClientEventBase(String timestamp, String eventType, String clientVersion) {
        this.timestamp = timestamp;
        this.event_type = eventType;
        this.client_version = clientVersion;
    }

    public String timestamp;

    public String event_type;

    public String client_version;
}

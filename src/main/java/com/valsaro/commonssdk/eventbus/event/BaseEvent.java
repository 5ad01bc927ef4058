/*
 * Carries a name and a string payload for event-bus messages. Both fields are public and can be
 * reassigned directly.
 */
package com.valsaro.commonssdk.eventbus.event;

public class BaseEvent {
    public String name;
    public String data;

    public BaseEvent(String name, String data) {
        this.name = name;
        this.data = data;
    }

    public String getData() {
        return data;
    }

    public String getName() {
        return name;
    }

}

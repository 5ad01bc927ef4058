/*
 * Event-bus event that logs its name and payload at verbose level when it is constructed.
 */
package com.valsaro.commonssdk.eventbus.event;

import timber.log.Timber;

public class PushEvent extends BaseEvent {
    public PushEvent(String name, String data) {
        super(name, data);
        Timber.v("PushEvent name " + name + " Data " + data);
    }
}

/*
 * Event-bus event that logs its name and payload at verbose level when it is constructed.
 */
package com.valsaro.commonssdk.eventbus.event;

import timber.log.Timber;

public class FDATEvent extends BaseEvent {
    public FDATEvent(String name, String data) {
        super(name, data);
        Timber.v("FDATEvent name " + name + " Data " + data);
    }
}

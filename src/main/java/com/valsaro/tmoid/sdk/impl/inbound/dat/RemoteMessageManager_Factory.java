/*
 * Dagger factory held as a single-instance enum, whose get() constructs a new RemoteMessageManager
 * on every call.
 */
package com.valsaro.tmoid.sdk.impl.inbound.dat;

import dagger.internal.Factory;

public enum RemoteMessageManager_Factory implements Factory<RemoteMessageManager> {
    INSTANCE;

    @Override
    public RemoteMessageManager get() {
        return new RemoteMessageManager();
    }

    public static Factory<RemoteMessageManager> create() {
        return INSTANCE;
    }
}

package com.valsaro.tmoid.sdk.impl.util;

import timber.log.Timber;

/**
 * The SDK's developer log: init plants a debug tree for the SDK's Timber calls when the app has
 * planted none, so they are not lost.
 */
public class DevLog {

    public void init() {
        if (Timber.treeCount() == 0) {
            Timber.plant(new Timber.DebugTree());
        }
    }
}

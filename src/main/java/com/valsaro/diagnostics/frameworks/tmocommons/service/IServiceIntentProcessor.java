package com.valsaro.diagnostics.frameworks.tmocommons.service;

import android.app.Service;
import android.content.Intent;

import com.valsaro.diagnostics.frameworks.tmocommons.interfaces.IDisposable;

/**
 * The interface for a service which implements a practices where Enum is used to distinguish actions
 * between incoming intents.
 */
public interface IServiceIntentProcessor extends IDisposable {

    /**
     * This is the starting point for any async intent operation
     * @param service the service that is processing the intents
     * @param intent an intent instance
     * @param startId id of the start event
     * @return whether the intent was accepted for processing
     */
    boolean processIntentAsync(Service service, Intent intent, int startId);

}

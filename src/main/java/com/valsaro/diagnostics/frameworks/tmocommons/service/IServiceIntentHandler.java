package com.valsaro.diagnostics.frameworks.tmocommons.service;

import android.content.Intent;

import com.valsaro.diagnostics.frameworks.tmocommons.interfaces.IDisposable;

/**
 * The interface Service intent handler that is based on an Enum type of actions
 * @param <T> enum type. That's the type this interface will control
 */
public interface IServiceIntentHandler<T extends Enum<T>> extends IDisposable {
    /**
     * The method that handles all of the intents
     * @param action provided by the enum
     * @param intent an intent instance
     */
    void handleIntent(T action, Intent intent);
}

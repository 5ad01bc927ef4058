/*
 * Dagger factory that builds a new ConfigurationStorage on every get call. It pulls a Context and
 * a GsonUtils from its providers and assigns them through the members injector's static setters.
 * create and newInstance are the static entry points, and newInstance only calls the no-argument
 * constructor.
 */
package com.valsaro.diagnostics.frameworks.common.config.model;

import android.content.Context;

import com.valsaro.diagnostics.frameworks.tmocommons.gson.GsonUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConfigurationStorage_Factory implements Factory<ConfigurationStorage> {
    private final Provider<Context> contextProvider;

    private final Provider<GsonUtils> gsonUtilsProvider;

    public ConfigurationStorage_Factory(Provider<Context> contextProvider,
            Provider<GsonUtils> gsonUtilsProvider) {
        this.contextProvider = contextProvider;
        this.gsonUtilsProvider = gsonUtilsProvider;
    }

    @Override
    public ConfigurationStorage get() {
        // The constructor has already run its own component injection. The two calls below then
        // overwrite context and gsonUtils with fresh values from the providers.
        ConfigurationStorage instance = newInstance();
        ConfigurationStorage_MembersInjector.injectContext(instance, contextProvider.get());
        ConfigurationStorage_MembersInjector.injectGsonUtils(instance, gsonUtilsProvider.get());
        return instance;
    }

    public static ConfigurationStorage_Factory create(
            Provider<Context> contextProvider,
            Provider<GsonUtils> gsonUtilsProvider) {
        return new ConfigurationStorage_Factory(contextProvider, gsonUtilsProvider);
    }

    public static ConfigurationStorage newInstance() {
        return new ConfigurationStorage();
    }
}

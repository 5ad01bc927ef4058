/*
 * Dagger members injector that fills the two public injected fields of an existing
 * ConfigurationStorage from providers. injectMembers pulls each provider once per call. The static
 * injectContext and injectGsonUtils setters are also used directly by the factory after
 * construction.
 */
package com.valsaro.diagnostics.frameworks.common.config.model;

import android.content.Context;

import com.valsaro.diagnostics.frameworks.tmocommons.gson.GsonUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConfigurationStorage_MembersInjector implements MembersInjector<ConfigurationStorage> {
    private final Provider<Context> contextProvider;

    private final Provider<GsonUtils> gsonUtilsProvider;

    public ConfigurationStorage_MembersInjector(Provider<Context> contextProvider,
            Provider<GsonUtils> gsonUtilsProvider) {
        this.contextProvider = contextProvider;
        this.gsonUtilsProvider = gsonUtilsProvider;
    }

    public static MembersInjector<ConfigurationStorage> create(
            Provider<Context> contextProvider,
            Provider<GsonUtils> gsonUtilsProvider) {
        return new ConfigurationStorage_MembersInjector(contextProvider, gsonUtilsProvider);
    }

    @Override
    public void injectMembers(ConfigurationStorage instance) {
        // The fields are assigned directly, so storageDir, which the constructor already built, is
        // not recomputed from the new context.
        injectContext(instance, contextProvider.get());
        injectGsonUtils(instance, gsonUtilsProvider.get());
    }

    public static void injectContext(ConfigurationStorage instance, Context context) {
        instance.context = context;
    }

    public static void injectGsonUtils(ConfigurationStorage instance, GsonUtils gsonUtils) {
        instance.gsonUtils = gsonUtils;
    }
}

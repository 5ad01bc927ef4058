/*
 * Fills the gsonUtils field of an EnvironmentPersister3 from a Provider, following Dagger's
 * MembersInjector contract. injectMembers asks the provider for a value on each call and hands it
 * to the static injectGsonUtils, which other code can also call directly with a ready GsonUtils.
 */
package com.valsaro.diagnostics.issueassist.coverage3;

import com.valsaro.diagnostics.frameworks.tmocommons.gson.GsonUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EnvironmentPersister3_MembersInjector
        implements MembersInjector<EnvironmentPersister3> {

    private final Provider<GsonUtils> gsonUtilsProvider;

    public EnvironmentPersister3_MembersInjector(Provider<GsonUtils> gsonUtilsProvider) {
        this.gsonUtilsProvider = gsonUtilsProvider;
    }

    public static MembersInjector<EnvironmentPersister3> create(
            Provider<GsonUtils> gsonUtilsProvider) {
        return new EnvironmentPersister3_MembersInjector(gsonUtilsProvider);
    }

    @Override
    public void injectMembers(EnvironmentPersister3 instance) {
        injectGsonUtils(instance, gsonUtilsProvider.get());
    }

    /**
     * Assigns the public field directly, so a later call replaces any earlier value.
     */
    public static void injectGsonUtils(EnvironmentPersister3 instance, GsonUtils gsonUtils) {
        instance.gsonUtils = gsonUtils;
    }
}

/*
 * Fills the four dependency fields of a ServerReporter that was built elsewhere, as a Dagger
 * MembersInjector. injectMembers pulls one value from each stored Provider and hands it to a
 * static setter, and each setter can also be called alone to set a single field. The setters
 * assign the fields directly, so those fields on ServerReporter must stay visible from this
 * package.
 */
package com.valsaro.diagnostics.devicehealth.report;

import android.content.Context;

import com.valsaro.diagnostics.frameworks.tmocommons.cryptography.EncryptionUtils;
import com.valsaro.diagnostics.frameworks.tmocommons.gson.ExcludeAnnotationExclusionStrategy;
import com.valsaro.diagnostics.frameworks.tmocommons.location.SharedLocationManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ServerReporter_MembersInjector implements MembersInjector<ServerReporter> {
    private final Provider<Context> contextProvider;
    private final Provider<EncryptionUtils> encryptionUtilsProvider;
    private final Provider<ExcludeAnnotationExclusionStrategy> excludeAnnotationExclusionStrategyProvider;
    private final Provider<SharedLocationManager> sharedLocationManagerProvider;

    /**
     * The providers are only stored here and are not read until injectMembers runs, so creating
     * the injector resolves no dependency.
     */
    public ServerReporter_MembersInjector(Provider<Context> contextProvider, Provider<EncryptionUtils> encryptionUtilsProvider, Provider<ExcludeAnnotationExclusionStrategy> excludeAnnotationExclusionStrategyProvider, Provider<SharedLocationManager> sharedLocationManagerProvider) {
        this.contextProvider = contextProvider;
        this.encryptionUtilsProvider = encryptionUtilsProvider;
        this.excludeAnnotationExclusionStrategyProvider = excludeAnnotationExclusionStrategyProvider;
        this.sharedLocationManagerProvider = sharedLocationManagerProvider;
    }

    public static MembersInjector<ServerReporter> create(Provider<Context> contextProvider, Provider<EncryptionUtils> encryptionUtilsProvider, Provider<ExcludeAnnotationExclusionStrategy> excludeAnnotationExclusionStrategyProvider, Provider<SharedLocationManager> sharedLocationManagerProvider) {
        return new ServerReporter_MembersInjector(contextProvider, encryptionUtilsProvider, excludeAnnotationExclusionStrategyProvider, sharedLocationManagerProvider);
    }

    @Override
    public void injectMembers(ServerReporter instance) {
        // Order is context, encryption utils, exclusion strategy, location manager. Each
        // provider's get() runs before its setter, so a null instance fails with a
        // NullPointerException only after the first provider has already been called. Every call
        // asks each provider again, so a provider that yields a new object per call gives each
        // injected reporter its own copy.
        injectContext(instance, this.contextProvider.get());
        injectEncryptionUtils(instance, this.encryptionUtilsProvider.get());
        injectExcludeAnnotationExclusionStrategy(instance, this.excludeAnnotationExclusionStrategyProvider.get());
        injectSharedLocationManager(instance, this.sharedLocationManagerProvider.get());
    }

    public static void injectContext(ServerReporter instance, Context context) {
        instance.context = context;
    }

    public static void injectEncryptionUtils(ServerReporter instance, EncryptionUtils encryptionUtils) {
        instance.encryptionUtils = encryptionUtils;
    }

    public static void injectExcludeAnnotationExclusionStrategy(ServerReporter instance, ExcludeAnnotationExclusionStrategy excludeAnnotationExclusionStrategy) {
        instance.excludeAnnotationExclusionStrategy = excludeAnnotationExclusionStrategy;
    }

    public static void injectSharedLocationManager(ServerReporter instance, SharedLocationManager sharedLocationManager) {
        instance.sharedLocationManager = sharedLocationManager;
    }
}

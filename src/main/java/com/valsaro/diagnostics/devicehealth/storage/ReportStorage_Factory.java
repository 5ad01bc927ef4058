/*
 * Builds ReportStorage instances for dependency injection. get runs the no-argument constructor
 * through newInstance, which already pulls its own dependencies from the Injection component. It
 * then assigns context and fileUtils from the two providers through the members injector. Each get
 * call creates a new instance and calls each provider once. The path fields the constructor
 * derived from its own context are not recomputed.
 */
package com.valsaro.diagnostics.devicehealth.storage;

import android.content.Context;

import com.valsaro.diagnostics.frameworks.tmocommons.utils.FileUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReportStorage_Factory implements Factory<ReportStorage> {
    private final Provider<Context> contextProvider;

    private final Provider<FileUtils> fileUtilsProvider;

    public ReportStorage_Factory(
            Provider<Context> contextProvider, Provider<FileUtils> fileUtilsProvider) {
        this.contextProvider = contextProvider;
        this.fileUtilsProvider = fileUtilsProvider;
    }

    @Override
    public ReportStorage get() {
        // The constructor has already set both fields and derived the storage paths by the time
        // the provider values are assigned below.
        ReportStorage instance = newInstance();
        ReportStorage_MembersInjector.injectContext(instance, contextProvider.get());
        ReportStorage_MembersInjector.injectFileUtils(instance, fileUtilsProvider.get());
        return instance;
    }

    public static ReportStorage_Factory create(
            Provider<Context> contextProvider, Provider<FileUtils> fileUtilsProvider) {
        return new ReportStorage_Factory(contextProvider, fileUtilsProvider);
    }

    /**
     * Proxies {@link ReportStorage#ReportStorage()}.
     */
    public static ReportStorage newInstance() {
        return new ReportStorage();
    }
}

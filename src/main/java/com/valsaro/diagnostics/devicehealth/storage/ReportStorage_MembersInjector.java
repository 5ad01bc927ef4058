/*
 * Writes the two public injected fields of an existing ReportStorage. injectMembers takes one
 * value from each provider and assigns context, then fileUtils. The static helpers are also called
 * by the factory after construction. Because assignment happens after the constructor, the report
 * and shared directories that the constructor derived from context stay as they were.
 */
package com.valsaro.diagnostics.devicehealth.storage;

import android.content.Context;

import com.valsaro.diagnostics.frameworks.tmocommons.utils.FileUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReportStorage_MembersInjector implements MembersInjector<ReportStorage> {
    private final Provider<Context> contextProvider;

    private final Provider<FileUtils> fileUtilsProvider;

    public ReportStorage_MembersInjector(
            Provider<Context> contextProvider, Provider<FileUtils> fileUtilsProvider) {
        this.contextProvider = contextProvider;
        this.fileUtilsProvider = fileUtilsProvider;
    }

    public static MembersInjector<ReportStorage> create(
            Provider<Context> contextProvider, Provider<FileUtils> fileUtilsProvider) {
        return new ReportStorage_MembersInjector(contextProvider, fileUtilsProvider);
    }

    @Override
    public void injectMembers(ReportStorage instance) {
        injectContext(instance, contextProvider.get());
        injectFileUtils(instance, fileUtilsProvider.get());
    }

    /**
     * Plain field assignment with no checks, so a null context is stored as given.
     */
    public static void injectContext(ReportStorage instance, Context context) {
        instance.context = context;
    }

    public static void injectFileUtils(
            ReportStorage instance, FileUtils fileUtils) {
        instance.fileUtils = fileUtils;
    }
}

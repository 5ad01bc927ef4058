/*
 * Dagger members injector for FileUtils: each injectMembers call sets the single context field
 * from its provider. FileUtils_Factory calls the static injectContext directly instead of using an
 * instance of this class.
 */
package com.valsaro.diagnostics.frameworks.tmocommons.utils;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FileUtils_MembersInjector implements MembersInjector<FileUtils> {
    private final Provider<Context> contextProvider;

    public FileUtils_MembersInjector(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public void injectMembers(FileUtils instance) {
        injectContext(instance, contextProvider.get());
    }

    public static MembersInjector<FileUtils> create(Provider<Context> contextProvider) {
        return new FileUtils_MembersInjector(contextProvider);
    }

    public static void injectContext(FileUtils instance, Context context) {
        instance.context = context;
    }
}

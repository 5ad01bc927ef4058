/*
 * Dagger factory for FileUtils. get builds the object with its no-argument constructor, then sets
 * the context field from the provider. That value replaces anything the constructor's own
 * component injection put there.
 */
package com.valsaro.diagnostics.frameworks.tmocommons.utils;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FileUtils_Factory implements Factory<FileUtils> {
    private final Provider<Context> contextProvider;

    public FileUtils_Factory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public FileUtils get() {
        FileUtils instance = newInstance();
        com.valsaro.diagnostics.frameworks.tmocommons.utils.FileUtils_MembersInjector.injectContext(instance, contextProvider.get());
        return instance;
    }

    public static FileUtils_Factory create(Provider<Context> contextProvider) {
        return new FileUtils_Factory(contextProvider);
    }

    public static FileUtils newInstance() {
        return new FileUtils();
    }
}

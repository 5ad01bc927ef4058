/*
 * Builds InstalledApplicationStorage instances for the dependency graph. get constructs one
 * through newInstance and then assigns a Context from contextProvider. create wraps a provider in
 * a new factory, and newInstance constructs without setting context, which leaves that step to the
 * caller.
 */
package com.valsaro.diagnostics.devicehealth.database;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InstalledApplicationStorage_Factory implements Factory<InstalledApplicationStorage> {
  private final Provider<Context> contextProvider;

  public InstalledApplicationStorage_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public InstalledApplicationStorage get() {
    InstalledApplicationStorage instance = newInstance();
    // Runs after the constructor, so this overwrites any context the constructor's own injection
    // call set.
    InstalledApplicationStorage_MembersInjector.injectContext(instance, contextProvider.get());
    return instance;
  }

  public static InstalledApplicationStorage_Factory create(Provider<Context> contextProvider) {
    return new InstalledApplicationStorage_Factory(contextProvider);
  }

  public static InstalledApplicationStorage newInstance() {
    return new InstalledApplicationStorage();
  }
}

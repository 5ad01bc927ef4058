/*
 * Builds ApplicationStorage instances for the dependency graph. get constructs one through
 * newInstance and then assigns a Context from contextProvider to it. create wraps a provider in a
 * new factory, and newInstance constructs without touching context.
 */
package com.valsaro.diagnostics.devicehealth.database;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApplicationStorage_Factory implements Factory<ApplicationStorage> {
  private final Provider<Context> contextProvider;

  public ApplicationStorage_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ApplicationStorage get() {
    ApplicationStorage instance = newInstance();
    // Runs after the constructor, so this assignment overwrites any context set during
    // construction.
    ApplicationStorage_MembersInjector.injectContext(instance, contextProvider.get());
    return instance;
  }

  public static ApplicationStorage_Factory create(Provider<Context> contextProvider) {
    return new ApplicationStorage_Factory(contextProvider);
  }

  public static ApplicationStorage newInstance() {
    return new ApplicationStorage();
  }
}

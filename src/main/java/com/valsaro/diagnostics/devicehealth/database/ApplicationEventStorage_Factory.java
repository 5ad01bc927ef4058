/*
 * Builds ApplicationEventStorage instances for the dependency graph. get runs the constructor
 * through newInstance, then writes a Context taken from contextProvider into the new instance.
 * create only wraps a provider in a new factory, and newInstance constructs without setting
 * context.
 */
package com.valsaro.diagnostics.devicehealth.database;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApplicationEventStorage_Factory implements Factory<ApplicationEventStorage> {
  private final Provider<Context> contextProvider;

  public ApplicationEventStorage_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ApplicationEventStorage get() {
    ApplicationEventStorage instance = newInstance();
    // Runs after the constructor has finished, so this value replaces whatever context held after
    // construction.
    ApplicationEventStorage_MembersInjector.injectContext(instance, contextProvider.get());
    return instance;
  }

  public static ApplicationEventStorage_Factory create(Provider<Context> contextProvider) {
    return new ApplicationEventStorage_Factory(contextProvider);
  }

  public static ApplicationEventStorage newInstance() {
    return new ApplicationEventStorage();
  }
}

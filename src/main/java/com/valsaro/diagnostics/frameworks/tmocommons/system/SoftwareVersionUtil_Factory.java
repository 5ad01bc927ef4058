/*
 * Supplies SoftwareVersionUtil objects from three stored providers, one for each injected field.
 * get() builds a new object on every call. It runs the no-argument constructor, which itself asks
 * the global component to inject the object. It then overwrites the telephony manager, context and
 * preferences with values taken from this factory's providers, in that order, and returns the
 * object. Nothing is cached here.
 */
package com.valsaro.diagnostics.frameworks.tmocommons.system;

import android.content.Context;

import com.valsaro.diagnostics.frameworks.tmocommons.telephony.SharedTelephonyManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SoftwareVersionUtil_Factory implements Factory<SoftwareVersionUtil> {
  private final Provider<SharedTelephonyManager> sharedTelephonyManagerProvider;

  private final Provider<Context> contextProvider;

  private final Provider<SoftwareVersionPreferences> softwareVersionPreferencesProvider;

  public SoftwareVersionUtil_Factory(
      Provider<SharedTelephonyManager> sharedTelephonyManagerProvider,
      Provider<Context> contextProvider,
      Provider<SoftwareVersionPreferences> softwareVersionPreferencesProvider) {
    this.sharedTelephonyManagerProvider = sharedTelephonyManagerProvider;
    this.contextProvider = contextProvider;
    this.softwareVersionPreferencesProvider = softwareVersionPreferencesProvider;
  }

  @Override
  public SoftwareVersionUtil get() {
    // Fields are written through the member-injector helpers, so they get the same assignments
    // that member injection performs.
    SoftwareVersionUtil instance = new SoftwareVersionUtil();
    SoftwareVersionUtil_MembersInjector.injectSharedTelephonyManager(
        instance, sharedTelephonyManagerProvider.get());
    SoftwareVersionUtil_MembersInjector.injectContext(instance, contextProvider.get());
    SoftwareVersionUtil_MembersInjector.injectSoftwareVersionPreferences(
        instance, softwareVersionPreferencesProvider.get());
    return instance;
  }

  public static SoftwareVersionUtil_Factory create(
      Provider<SharedTelephonyManager> sharedTelephonyManagerProvider,
      Provider<Context> contextProvider,
      Provider<SoftwareVersionPreferences> softwareVersionPreferencesProvider) {
    return new SoftwareVersionUtil_Factory(
        sharedTelephonyManagerProvider, contextProvider, softwareVersionPreferencesProvider);
  }

  /**
   * Only the constructor runs here, so the fields hold whatever the constructor's own injection
   * request assigned.
   */
  public static SoftwareVersionUtil newInstance() {
    return new SoftwareVersionUtil();
  }
}

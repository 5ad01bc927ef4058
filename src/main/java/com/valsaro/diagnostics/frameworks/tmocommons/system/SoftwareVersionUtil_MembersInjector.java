/*
 * Writes SoftwareVersionUtil's three public injected fields from stored providers. injectMembers
 * takes one value from each provider per call and assigns the telephony manager, context and
 * preferences in that order. Repeated calls may give the object new values if a provider returns
 * fresh ones. Each static inject method sets a single field, and the factory also uses these
 * methods after it constructs an object.
 */
package com.valsaro.diagnostics.frameworks.tmocommons.system;

import android.content.Context;

import com.valsaro.diagnostics.frameworks.tmocommons.telephony.SharedTelephonyManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SoftwareVersionUtil_MembersInjector
    implements MembersInjector<SoftwareVersionUtil> {
  private final Provider<SharedTelephonyManager> sharedTelephonyManagerProvider;

  private final Provider<Context> contextProvider;

  private final Provider<SoftwareVersionPreferences> softwareVersionPreferencesProvider;

  public SoftwareVersionUtil_MembersInjector(
      Provider<SharedTelephonyManager> sharedTelephonyManagerProvider,
      Provider<Context> contextProvider,
      Provider<SoftwareVersionPreferences> softwareVersionPreferencesProvider) {
    this.sharedTelephonyManagerProvider = sharedTelephonyManagerProvider;
    this.contextProvider = contextProvider;
    this.softwareVersionPreferencesProvider = softwareVersionPreferencesProvider;
  }

  /**
   * Overwrites whatever the constructor's own injection request already assigned to these fields.
   */
  @Override
  public void injectMembers(SoftwareVersionUtil instance) {
    injectSharedTelephonyManager(instance, sharedTelephonyManagerProvider.get());
    injectContext(instance, contextProvider.get());
    injectSoftwareVersionPreferences(instance, softwareVersionPreferencesProvider.get());
  }

  public static MembersInjector<SoftwareVersionUtil> create(
      Provider<SharedTelephonyManager> sharedTelephonyManagerProvider,
      Provider<Context> contextProvider,
      Provider<SoftwareVersionPreferences> softwareVersionPreferencesProvider) {
    return new SoftwareVersionUtil_MembersInjector(
        sharedTelephonyManagerProvider, contextProvider, softwareVersionPreferencesProvider);
  }

  /**
   * Each helper writes one field directly. This works because the fields are public and this class
   * shares their package.
   */
  public static void injectSharedTelephonyManager(
      SoftwareVersionUtil instance, SharedTelephonyManager sharedTelephonyManager) {
    instance.sharedTelephonyManager = sharedTelephonyManager;
  }

  public static void injectContext(SoftwareVersionUtil instance, Context context) {
    instance.context = context;
  }

  public static void injectSoftwareVersionPreferences(
      SoftwareVersionUtil instance,
      SoftwareVersionPreferences softwareVersionPreferences) {
    instance.softwareVersionPreferences = softwareVersionPreferences;
  }
}

/*
 * Fills the three public storage fields of an AppsDbManager that already exists. injectMembers
 * fetches one value from each provider and passes it to a static setter. The static setters are
 * public, so AppsDbManager_Factory can assign fields on an instance it has just built without
 * holding an injector. Each setter only assigns its field, so a later call overwrites an earlier
 * one and a null from a provider is stored as is.
 */
package com.valsaro.diagnostics.devicehealth.apptracker;

import com.valsaro.diagnostics.devicehealth.database.ApplicationEventStorage;
import com.valsaro.diagnostics.devicehealth.database.ApplicationStorage;
import com.valsaro.diagnostics.devicehealth.database.InstalledApplicationStorage;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppsDbManager_MembersInjector implements MembersInjector<AppsDbManager> {
  private final Provider<InstalledApplicationStorage> installedApplicationStorageProvider;

  private final Provider<ApplicationStorage> applicationStorageProvider;

  private final Provider<ApplicationEventStorage> applicationEventStorageProvider;

  /**
   * Providers are kept unresolved, and values are fetched on each injectMembers call, so two calls
   * may set different objects if the providers return new ones.
   */
  public AppsDbManager_MembersInjector(
      Provider<InstalledApplicationStorage> installedApplicationStorageProvider,
      Provider<ApplicationStorage> applicationStorageProvider,
      Provider<ApplicationEventStorage> applicationEventStorageProvider) {
    this.installedApplicationStorageProvider = installedApplicationStorageProvider;
    this.applicationStorageProvider = applicationStorageProvider;
    this.applicationEventStorageProvider = applicationEventStorageProvider;
  }

  @Override
  public void injectMembers(AppsDbManager instance) {
    // Fields are set in declaration order. None of the setters reads another field, so the order
    // does not matter.
    injectInstalledApplicationStorage(instance, installedApplicationStorageProvider.get());
    injectApplicationStorage(instance, applicationStorageProvider.get());
    injectApplicationEventStorage(instance, applicationEventStorageProvider.get());
  }

  public static MembersInjector<AppsDbManager> create(
      Provider<InstalledApplicationStorage> installedApplicationStorageProvider,
      Provider<ApplicationStorage> applicationStorageProvider,
      Provider<ApplicationEventStorage> applicationEventStorageProvider) {
    return new AppsDbManager_MembersInjector(
        installedApplicationStorageProvider,
        applicationStorageProvider,
        applicationEventStorageProvider);
  }

  /**
   * Each of these static setters can be called on its own and leaves the other two fields
   * untouched.
   */
  public static void injectInstalledApplicationStorage(
      AppsDbManager instance, InstalledApplicationStorage installedApplicationStorage) {
    instance.installedApplicationStorage = installedApplicationStorage;
  }

  public static void injectApplicationStorage(
      AppsDbManager instance, ApplicationStorage applicationStorage) {
    instance.applicationStorage = applicationStorage;
  }

  public static void injectApplicationEventStorage(
      AppsDbManager instance, ApplicationEventStorage applicationEventStorage) {
    instance.applicationEventStorage = applicationEventStorage;
  }
}

/*
 * Produces AppsDbManager objects for the Dagger graph. get() runs the no-argument constructor,
 * which already calls the component's inject. It then assigns the three storage fields again from
 * this factory's providers through AppsDbManager_MembersInjector, so the provider values are the
 * ones left in place. Each get() asks every provider once, so whether instances are shared depends
 * on the providers.
 */
package com.valsaro.diagnostics.devicehealth.apptracker;

import com.valsaro.diagnostics.devicehealth.database.ApplicationEventStorage;
import com.valsaro.diagnostics.devicehealth.database.ApplicationStorage;
import com.valsaro.diagnostics.devicehealth.database.InstalledApplicationStorage;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppsDbManager_Factory implements Factory<AppsDbManager> {
  private final Provider<InstalledApplicationStorage> installedApplicationStorageProvider;

  private final Provider<ApplicationStorage> applicationStorageProvider;

  private final Provider<ApplicationEventStorage> applicationEventStorageProvider;

  /**
   * The three providers are only stored here; nothing is fetched until get() is called.
   */
  public AppsDbManager_Factory(
      Provider<InstalledApplicationStorage> installedApplicationStorageProvider,
      Provider<ApplicationStorage> applicationStorageProvider,
      Provider<ApplicationEventStorage> applicationEventStorageProvider) {
    this.installedApplicationStorageProvider = installedApplicationStorageProvider;
    this.applicationStorageProvider = applicationStorageProvider;
    this.applicationEventStorageProvider = applicationEventStorageProvider;
  }

  @Override
  public AppsDbManager get() {
    // newInstance is also public and static, so callers can build an instance without running the
    // field assignments below.
    AppsDbManager instance = newInstance();
    AppsDbManager_MembersInjector.injectInstalledApplicationStorage(
        instance, installedApplicationStorageProvider.get());
    AppsDbManager_MembersInjector.injectApplicationStorage(
        instance, applicationStorageProvider.get());
    AppsDbManager_MembersInjector.injectApplicationEventStorage(
        instance, applicationEventStorageProvider.get());
    return instance;
  }

  public static AppsDbManager_Factory create(
      Provider<InstalledApplicationStorage> installedApplicationStorageProvider,
      Provider<ApplicationStorage> applicationStorageProvider,
      Provider<ApplicationEventStorage> applicationEventStorageProvider) {
    return new AppsDbManager_Factory(
        installedApplicationStorageProvider,
        applicationStorageProvider,
        applicationEventStorageProvider);
  }

  public static AppsDbManager newInstance() {
    return new AppsDbManager();
  }
}

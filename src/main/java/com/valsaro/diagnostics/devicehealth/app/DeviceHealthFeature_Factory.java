/*
 * Builds DeviceHealthFeature for the dependency graph: get constructs the object and then assigns
 * corePreferences and optInStatus from the two providers. create only stores the providers, and
 * newInstance calls the constructor.
 */
package com.valsaro.diagnostics.devicehealth.app;

import com.valsaro.diagnostics.frameworks.iqtoggle.OptInStatus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeviceHealthFeature_Factory implements Factory<DeviceHealthFeature> {
  private final Provider<CorePreferences> corePreferencesProvider;

  private final Provider<OptInStatus> optInStatusProvider;

  public DeviceHealthFeature_Factory(Provider<CorePreferences> corePreferencesProvider,
      Provider<OptInStatus> optInStatusProvider) {
    this.corePreferencesProvider = corePreferencesProvider;
    this.optInStatusProvider = optInStatusProvider;
  }

  @Override
  public DeviceHealthFeature get() {
    // The constructor already injects the fields through the component; the two assignments that
    // follow set them again, so the provider values are the ones that remain.
    DeviceHealthFeature instance = newInstance();
    DeviceHealthFeature_MembersInjector.injectCorePreferences(instance, corePreferencesProvider.get());
    DeviceHealthFeature_MembersInjector.injectOptInStatus(instance, optInStatusProvider.get());
    return instance;
  }

  /**
   * Both providers are stored, and none is called until get.
   */
  public static DeviceHealthFeature_Factory create(Provider<CorePreferences> corePreferencesProvider,
      Provider<OptInStatus> optInStatusProvider) {
    return new DeviceHealthFeature_Factory(corePreferencesProvider, optInStatusProvider);
  }

  public static DeviceHealthFeature newInstance() {
    return new DeviceHealthFeature();
  }
}

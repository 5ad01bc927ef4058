/*
 * Assigns the two public injected fields of DeviceHealthFeature from providers. The static
 * injectCorePreferences and injectOptInStatus helpers hold the assignments and are also called by
 * DeviceHealthFeature_Factory, so both paths write the fields the same way.
 */
package com.valsaro.diagnostics.devicehealth.app;

import com.valsaro.diagnostics.frameworks.iqtoggle.OptInStatus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeviceHealthFeature_MembersInjector implements MembersInjector<DeviceHealthFeature> {
  private final Provider<CorePreferences> corePreferencesProvider;

  private final Provider<OptInStatus> optInStatusProvider;

  public DeviceHealthFeature_MembersInjector(Provider<CorePreferences> corePreferencesProvider,
      Provider<OptInStatus> optInStatusProvider) {
    this.corePreferencesProvider = corePreferencesProvider;
    this.optInStatusProvider = optInStatusProvider;
  }

  public static MembersInjector<DeviceHealthFeature> create(
      Provider<CorePreferences> corePreferencesProvider, Provider<OptInStatus> optInStatusProvider) {
    return new DeviceHealthFeature_MembersInjector(corePreferencesProvider, optInStatusProvider);
  }

  @Override
  public void injectMembers(DeviceHealthFeature instance) {
    // corePreferences is set first, then optInStatus, and each provider is called once per
    // injection.
    injectCorePreferences(instance, corePreferencesProvider.get());
    injectOptInStatus(instance, optInStatusProvider.get());
  }

  /**
   * This writes the field directly, which works because the field is public on
   * DeviceHealthFeature.
   */
  public static void injectCorePreferences(DeviceHealthFeature instance,
      CorePreferences corePreferences) {
    instance.corePreferences = corePreferences;
  }

  /**
   * This is a plain assignment that replaces any value the constructor's own injection set.
   */
  public static void injectOptInStatus(DeviceHealthFeature instance, OptInStatus optInStatus) {
    instance.optInStatus = optInStatus;
  }
}

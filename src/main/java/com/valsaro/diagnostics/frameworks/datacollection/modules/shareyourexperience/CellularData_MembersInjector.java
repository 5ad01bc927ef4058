/*
 * Injects CellularData's two public fields from providers. injectMembers pulls a value from each
 * provider on every call. The static inject methods each set one field and are reused by
 * ExperienceableAbstract_MembersInjector, so subclass injection goes through the same assignments.
 */
package com.valsaro.diagnostics.frameworks.datacollection.modules.shareyourexperience;

import com.valsaro.diagnostics.devicehealth.util.NetworkUtils;
import com.valsaro.diagnostics.frameworks.tmocommons.location.SharedLocationManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CellularData_MembersInjector implements MembersInjector<CellularData> {
  private final Provider<SharedLocationManager> sharedLocationManagerProvider;

  private final Provider<NetworkUtils> networkUtilsProvider;

  public CellularData_MembersInjector(
      Provider<SharedLocationManager> sharedLocationManagerProvider,
      Provider<NetworkUtils> networkUtilsProvider) {
    this.sharedLocationManagerProvider = sharedLocationManagerProvider;
    this.networkUtilsProvider = networkUtilsProvider;
  }

  public static MembersInjector<CellularData> create(
      Provider<SharedLocationManager> sharedLocationManagerProvider,
      Provider<NetworkUtils> networkUtilsProvider) {
    return new CellularData_MembersInjector(sharedLocationManagerProvider, networkUtilsProvider);
  }

  @Override
  public void injectMembers(CellularData instance) {
    // Provider.get runs on each injection, so whether snapshots share one manager depends on the
    // provider's scope.
    instance.sharedLocationManager = sharedLocationManagerProvider.get();
    instance.networkUtils = networkUtilsProvider.get();
  }

  public static void injectSharedLocationManager(
      CellularData instance, SharedLocationManager sharedLocationManager) {
    instance.sharedLocationManager = sharedLocationManager;
  }

  public static void injectNetworkUtils(CellularData instance, NetworkUtils networkUtils) {
    instance.networkUtils = networkUtils;
  }
}

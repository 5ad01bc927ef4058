/*
 * Dagger members injector for NetworkTrafficByBearerModule that holds one Provider per @Inject
 * field. In injectMembers it asks each provider for a value and assigns it to the matching public
 * field. The static inject methods each perform a single assignment and can be called on their
 * own, and create is a factory equivalent to the constructor.
 */
package com.valsaro.diagnostics.hourlysnapshot.network.traffic;

import com.valsaro.diagnostics.frameworks.tmocommons.telephony.SharedTelephonyManager;
import com.valsaro.diagnostics.hourlysnapshot.HsReportDatabaseUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetworkTrafficByBearerModule_MembersInjector implements MembersInjector<NetworkTrafficByBearerModule> {
  // Providers are stored unresolved; no value is fetched until injectMembers runs.
  private final Provider<SharedTelephonyManager> sharedTelephonyManagerProvider;

  private final Provider<HsReportDatabaseUtils> hsReportDatabaseUtilsProvider;

  private final Provider<NetworkTrafficCalculator> trafficCalculatorProvider;

  public NetworkTrafficByBearerModule_MembersInjector(
      Provider<SharedTelephonyManager> sharedTelephonyManagerProvider,
      Provider<HsReportDatabaseUtils> hsReportDatabaseUtilsProvider,
      Provider<NetworkTrafficCalculator> trafficCalculatorProvider) {
    this.sharedTelephonyManagerProvider = sharedTelephonyManagerProvider;
    this.hsReportDatabaseUtilsProvider = hsReportDatabaseUtilsProvider;
    this.trafficCalculatorProvider = trafficCalculatorProvider;
  }

  public static MembersInjector<NetworkTrafficByBearerModule> create(
      Provider<SharedTelephonyManager> sharedTelephonyManagerProvider,
      Provider<HsReportDatabaseUtils> hsReportDatabaseUtilsProvider,
      Provider<NetworkTrafficCalculator> trafficCalculatorProvider) {
    return new NetworkTrafficByBearerModule_MembersInjector(sharedTelephonyManagerProvider, hsReportDatabaseUtilsProvider, trafficCalculatorProvider);
  }

  // Assigns sharedTelephonyManager, hsReportDatabaseUtils and trafficCalculator in that order,
  // asking each provider once per call, so whether instances are shared depends on the provider's
  // scope.
  @Override
  public void injectMembers(NetworkTrafficByBearerModule instance) {
    injectSharedTelephonyManager(instance, sharedTelephonyManagerProvider.get());
    injectHsReportDatabaseUtils(instance, hsReportDatabaseUtilsProvider.get());
    injectTrafficCalculator(instance, trafficCalculatorProvider.get());
  }

  // Writes the public field directly, replacing any value already there.
  public static void injectSharedTelephonyManager(NetworkTrafficByBearerModule instance,
      SharedTelephonyManager sharedTelephonyManager) {
    instance.sharedTelephonyManager = sharedTelephonyManager;
  }

  public static void injectHsReportDatabaseUtils(NetworkTrafficByBearerModule instance,
      HsReportDatabaseUtils hsReportDatabaseUtils) {
    instance.hsReportDatabaseUtils = hsReportDatabaseUtils;
  }

  public static void injectTrafficCalculator(NetworkTrafficByBearerModule instance,
      NetworkTrafficCalculator trafficCalculator) {
    instance.trafficCalculator = trafficCalculator;
  }
}

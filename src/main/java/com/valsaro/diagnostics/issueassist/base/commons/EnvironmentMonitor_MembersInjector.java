/*
 * Sets the five public injected fields of EnvironmentMonitor from providers. injectMembers fills
 * all five from the stored providers, while each static inject method writes one field directly;
 * EnvironmentMonitor_Factory also calls these static methods after construction. Because the
 * EnvironmentMonitor constructor already injects itself from the shared component, any value
 * written here replaces the one set there.
 */
package com.valsaro.diagnostics.issueassist.base.commons;

import android.content.Context;

import com.valsaro.diagnostics.frameworks.tmocommons.location.SharedLocationManager;
import com.valsaro.diagnostics.frameworks.tmocommons.network.CommonNetworkUtils;
import com.valsaro.diagnostics.frameworks.tmocommons.telephony.SharedTelephonyManager;
import com.valsaro.diagnostics.issueassist.base.telephony.CellsMonitor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EnvironmentMonitor_MembersInjector
    implements MembersInjector<EnvironmentMonitor> {
  private final Provider<Context> contextProvider;

  private final Provider<CellsMonitor> cellsMonitorProvider;

  private final Provider<SharedTelephonyManager> sharedTelephonyManagerProvider;

  private final Provider<SharedLocationManager> locationManagerProvider;

  private final Provider<CommonNetworkUtils> commonNetworkUtilsProvider;

  public EnvironmentMonitor_MembersInjector(
      Provider<Context> contextProvider,
      Provider<CellsMonitor> cellsMonitorProvider,
      Provider<SharedTelephonyManager> sharedTelephonyManagerProvider,
      Provider<SharedLocationManager> locationManagerProvider,
      Provider<CommonNetworkUtils> commonNetworkUtilsProvider) {
    this.contextProvider = contextProvider;
    this.cellsMonitorProvider = cellsMonitorProvider;
    this.sharedTelephonyManagerProvider = sharedTelephonyManagerProvider;
    this.locationManagerProvider = locationManagerProvider;
    this.commonNetworkUtilsProvider = commonNetworkUtilsProvider;
  }

  /**
   * Asks each provider once and writes the results in a fixed order; if a provider throws, the
   * fields after it keep their previous values.
   */
  @Override
  public void injectMembers(EnvironmentMonitor instance) {
    injectContext(instance, contextProvider.get());
    injectCellsMonitor(instance, cellsMonitorProvider.get());
    injectSharedTelephonyManager(instance, sharedTelephonyManagerProvider.get());
    injectLocationManager(instance, locationManagerProvider.get());
    injectCommonNetworkUtils(instance, commonNetworkUtilsProvider.get());
  }

  /**
   * Only stores the providers and returns the injector as a MembersInjector; no provider is asked
   * for a value until injectMembers runs.
   */
  public static MembersInjector<EnvironmentMonitor> create(
      Provider<Context> contextProvider,
      Provider<CellsMonitor> cellsMonitorProvider,
      Provider<SharedTelephonyManager> sharedTelephonyManagerProvider,
      Provider<SharedLocationManager> locationManagerProvider,
      Provider<CommonNetworkUtils> commonNetworkUtilsProvider) {
    return new EnvironmentMonitor_MembersInjector(
        contextProvider,
        cellsMonitorProvider,
        sharedTelephonyManagerProvider,
        locationManagerProvider,
        commonNetworkUtilsProvider);
  }

  /**
   * Each static setter writes its field without checks, so passing null stores null, and
   * EnvironmentMonitor methods that use that field would then fail with NullPointerException.
   */
  public static void injectContext(EnvironmentMonitor instance, Context context) {
    instance.context = context;
  }

  public static void injectCellsMonitor(EnvironmentMonitor instance, CellsMonitor cellsMonitor) {
    instance.cellsMonitor = cellsMonitor;
  }

  public static void injectSharedTelephonyManager(EnvironmentMonitor instance, SharedTelephonyManager sharedTelephonyManager) {
    instance.sharedTelephonyManager = sharedTelephonyManager;
  }

  public static void injectLocationManager(EnvironmentMonitor instance, SharedLocationManager locationManager) {
    instance.locationManager = locationManager;
  }

  public static void injectCommonNetworkUtils(EnvironmentMonitor instance, CommonNetworkUtils commonNetworkUtils) {
    instance.commonNetworkUtils = commonNetworkUtils;
  }
}

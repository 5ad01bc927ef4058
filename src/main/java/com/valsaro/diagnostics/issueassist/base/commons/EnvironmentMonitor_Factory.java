/*
 * Creates EnvironmentMonitor instances for Dagger from five providers, one for each injected
 * field. Each call to get builds a new monitor, which first fills its own fields from the shared
 * component in its constructor. get then overwrites context, cellsMonitor, sharedTelephonyManager,
 * locationManager and commonNetworkUtils, in that order, through the static setters of
 * EnvironmentMonitor_MembersInjector.
 */
package com.valsaro.diagnostics.issueassist.base.commons;

import android.content.Context;

import com.valsaro.diagnostics.frameworks.tmocommons.location.SharedLocationManager;
import com.valsaro.diagnostics.frameworks.tmocommons.network.CommonNetworkUtils;
import com.valsaro.diagnostics.frameworks.tmocommons.telephony.SharedTelephonyManager;
import com.valsaro.diagnostics.issueassist.base.telephony.CellsMonitor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EnvironmentMonitor_Factory implements Factory<EnvironmentMonitor> {
  private final Provider<Context> contextProvider;

  private final Provider<CellsMonitor> cellsMonitorProvider;

  private final Provider<SharedTelephonyManager> sharedTelephonyManagerProvider;

  private final Provider<SharedLocationManager> locationManagerProvider;

  private final Provider<CommonNetworkUtils> commonNetworkUtilsProvider;

  public EnvironmentMonitor_Factory(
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
   * Asks each provider once per call, so a provider that returns new objects gives each monitor
   * its own; the values set here replace those the constructor took from the shared component.
   */
  @Override
  public EnvironmentMonitor get() {
    EnvironmentMonitor instance = new EnvironmentMonitor();
    EnvironmentMonitor_MembersInjector.injectContext(instance, contextProvider.get());
    EnvironmentMonitor_MembersInjector.injectCellsMonitor(instance, cellsMonitorProvider.get());
    EnvironmentMonitor_MembersInjector.injectSharedTelephonyManager(
        instance, sharedTelephonyManagerProvider.get());
    EnvironmentMonitor_MembersInjector.injectLocationManager(
        instance, locationManagerProvider.get());
    EnvironmentMonitor_MembersInjector.injectCommonNetworkUtils(
        instance, commonNetworkUtilsProvider.get());
    return instance;
  }

  /**
   * Only stores the providers; none of them is asked for a value until get runs.
   */
  public static EnvironmentMonitor_Factory create(
      Provider<Context> contextProvider,
      Provider<CellsMonitor> cellsMonitorProvider,
      Provider<SharedTelephonyManager> sharedTelephonyManagerProvider,
      Provider<SharedLocationManager> locationManagerProvider,
      Provider<CommonNetworkUtils> commonNetworkUtilsProvider) {
    return new EnvironmentMonitor_Factory(
        contextProvider,
        cellsMonitorProvider,
        sharedTelephonyManagerProvider,
        locationManagerProvider,
        commonNetworkUtilsProvider);
  }

  /**
   * Returns a monitor that holds only the fields its constructor took from the shared component;
   * no provider is involved.
   */
  public static EnvironmentMonitor newInstance() {
    return new EnvironmentMonitor();
  }
}

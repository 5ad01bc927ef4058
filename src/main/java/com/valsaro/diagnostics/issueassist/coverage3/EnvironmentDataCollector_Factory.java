/*
 * Creates EnvironmentDataCollector instances for dependency injection, holding one Provider for
 * each of the six collaborators. Each get call builds a new collector through its constructor,
 * which already runs the component injection. It then passes a value from each provider to the
 * matching members-injector helper, so the provider values are applied after the constructor's own
 * injection. create is the static entry point that wires the providers, and newInstance returns a
 * collector built by the constructor alone.
 */
package com.valsaro.diagnostics.issueassist.coverage3;

import android.content.Context;

import com.valsaro.diagnostics.frameworks.tmocommons.location.SharedLocationManager;
import com.valsaro.diagnostics.frameworks.tmocommons.network.CommonNetworkUtils;
import com.valsaro.diagnostics.frameworks.tmocommons.system.SoftwareVersionUtil;
import com.valsaro.diagnostics.frameworks.tmocommons.telephony.SharedTelephonyManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EnvironmentDataCollector_Factory implements Factory<EnvironmentDataCollector> {
  /**
   * Providers are stored unresolved and queried on every get, so each new collector receives
   * whatever the providers supply at that moment.
   */
  private final Provider<Context> contextProvider;

  private final Provider<SharedLocationManager> locationManagerProvider;

  private final Provider<SharedTelephonyManager> sharedTelephonyManagerProvider;

  private final Provider<CommonNetworkUtils> commonNetworkUtilsProvider;

  private final Provider<CellsMonitor> cellsMonitorProvider;

  private final Provider<SoftwareVersionUtil> softwareVersionUtilProvider;

  public EnvironmentDataCollector_Factory(Provider<Context> contextProvider,
      Provider<SharedLocationManager> locationManagerProvider,
      Provider<SharedTelephonyManager> sharedTelephonyManagerProvider,
      Provider<CommonNetworkUtils> commonNetworkUtilsProvider,
      Provider<CellsMonitor> cellsMonitorProvider,
      Provider<SoftwareVersionUtil> softwareVersionUtilProvider) {
    this.contextProvider = contextProvider;
    this.locationManagerProvider = locationManagerProvider;
    this.sharedTelephonyManagerProvider = sharedTelephonyManagerProvider;
    this.commonNetworkUtilsProvider = commonNetworkUtilsProvider;
    this.cellsMonitorProvider = cellsMonitorProvider;
    this.softwareVersionUtilProvider = softwareVersionUtilProvider;
  }

  @Override
  public EnvironmentDataCollector get() {
    EnvironmentDataCollector instance = new EnvironmentDataCollector();
    EnvironmentDataCollector_MembersInjector.injectContext(instance, contextProvider.get());
    EnvironmentDataCollector_MembersInjector.injectLocationManager(instance, locationManagerProvider.get());
    EnvironmentDataCollector_MembersInjector.injectSharedTelephonyManager(instance, sharedTelephonyManagerProvider.get());
    EnvironmentDataCollector_MembersInjector.injectCommonNetworkUtils(instance, commonNetworkUtilsProvider.get());
    EnvironmentDataCollector_MembersInjector.injectCellsMonitor(instance, cellsMonitorProvider.get());
    EnvironmentDataCollector_MembersInjector.injectSoftwareVersionUtil(instance, softwareVersionUtilProvider.get());
    return instance;
  }

  public static EnvironmentDataCollector_Factory create(Provider<Context> contextProvider,
      Provider<SharedLocationManager> locationManagerProvider,
      Provider<SharedTelephonyManager> sharedTelephonyManagerProvider,
      Provider<CommonNetworkUtils> commonNetworkUtilsProvider,
      Provider<CellsMonitor> cellsMonitorProvider,
      Provider<SoftwareVersionUtil> softwareVersionUtilProvider) {
    return new EnvironmentDataCollector_Factory(contextProvider, locationManagerProvider, sharedTelephonyManagerProvider, commonNetworkUtilsProvider, cellsMonitorProvider, softwareVersionUtilProvider);
  }

  /**
   * Skips the provider step, so the collector relies only on the constructor's component injection
   * for its fields.
   */
  public static EnvironmentDataCollector newInstance() {
    return new EnvironmentDataCollector();
  }
}

/*
 * Dagger Factory that builds CoreServices. It holds one Provider for each of the six injected
 * fields. get() constructs the object, then assigns each field from its provider through
 * CoreServices_MembersInjector's static setters. Because the CoreServices constructor already
 * injects itself through the app component, the fields are set twice. The trackers built in that
 * constructor keep the values they received then, while the getters return what this factory
 * assigned last.
 */
package com.valsaro.diagnostics.issueassist.base;

import android.content.Context;

import com.valsaro.diagnostics.frameworks.tmocommons.location.SharedLocationManager;
import com.valsaro.diagnostics.issueassist.base.commons.EnvironmentMonitor;
import com.valsaro.diagnostics.issueassist.coverage3.EnvironmentDataCollector;
import com.valsaro.diagnostics.issueassist.coverage3.storage.CoverageReportStorage3;
import com.valsaro.diagnostics.issueassist.locationfreshness.storage.LocationFreshnessReportStorage;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CoreServices_Factory implements Factory<CoreServices> {
  private final Provider<Context> contextProvider;

  private final Provider<CoverageReportStorage3> coverageReportStorageProvider;

  private final Provider<LocationFreshnessReportStorage> locationFreshnessReportStorageProvider;

  private final Provider<EnvironmentMonitor> environmentMonitorProvider;

  private final Provider<EnvironmentDataCollector> environmentDataCollectorProvider;

  private final Provider<SharedLocationManager> sharedLocationManagerProvider;

  public CoreServices_Factory(Provider<Context> contextProvider,
      Provider<CoverageReportStorage3> coverageReportStorageProvider,
      Provider<LocationFreshnessReportStorage> locationFreshnessReportStorageProvider,
      Provider<EnvironmentMonitor> environmentMonitorProvider,
      Provider<EnvironmentDataCollector> environmentDataCollectorProvider,
      Provider<SharedLocationManager> sharedLocationManagerProvider) {
    this.contextProvider = contextProvider;
    this.coverageReportStorageProvider = coverageReportStorageProvider;
    this.locationFreshnessReportStorageProvider = locationFreshnessReportStorageProvider;
    this.environmentMonitorProvider = environmentMonitorProvider;
    this.environmentDataCollectorProvider = environmentDataCollectorProvider;
    this.sharedLocationManagerProvider = sharedLocationManagerProvider;
  }

  @Override
  public CoreServices get() {
    // newInstance runs the constructor, so component injection and tracker creation have already
    // happened before the assignments below.
    CoreServices instance = newInstance();
    // Order follows the CoreServices field order: context, both storages, monitor, collector,
    // location manager. Each provider's get() is called once per call of this factory's get().
    CoreServices_MembersInjector.injectContext(instance, contextProvider.get());
    CoreServices_MembersInjector.injectCoverageReportStorage(instance, coverageReportStorageProvider.get());
    CoreServices_MembersInjector.injectLocationFreshnessReportStorage(instance, locationFreshnessReportStorageProvider.get());
    CoreServices_MembersInjector.injectEnvironmentMonitor(instance, environmentMonitorProvider.get());
    CoreServices_MembersInjector.injectEnvironmentDataCollector(instance, environmentDataCollectorProvider.get());
    CoreServices_MembersInjector.injectSharedLocationManager(instance, sharedLocationManagerProvider.get());
    return instance;
  }

  /**
   * Static entry point that only wraps the providers; nothing is resolved until get() is called.
   */
  public static CoreServices_Factory create(Provider<Context> contextProvider,
      Provider<CoverageReportStorage3> coverageReportStorageProvider,
      Provider<LocationFreshnessReportStorage> locationFreshnessReportStorageProvider,
      Provider<EnvironmentMonitor> environmentMonitorProvider,
      Provider<EnvironmentDataCollector> environmentDataCollectorProvider,
      Provider<SharedLocationManager> sharedLocationManagerProvider) {
    return new CoreServices_Factory(contextProvider, coverageReportStorageProvider, locationFreshnessReportStorageProvider, environmentMonitorProvider, environmentDataCollectorProvider, sharedLocationManagerProvider);
  }

  /**
   * Takes no provider, yet the constructor itself pulls its dependencies from the app component.
   */
  public static CoreServices newInstance() {
    return new CoreServices();
  }
}

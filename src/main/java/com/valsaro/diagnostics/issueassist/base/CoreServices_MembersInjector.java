/*
 * Dagger MembersInjector that sets the six public @Inject fields of an existing CoreServices. The
 * constructor or create stores one Provider per field. injectMembers asks each provider once and
 * hands the value to the matching static setter, which writes the field directly.
 * CoreServices_Factory calls these static setters itself after construction, without creating an
 * injector.
 */
package com.valsaro.diagnostics.issueassist.base;

import android.content.Context;

import com.valsaro.diagnostics.frameworks.tmocommons.location.SharedLocationManager;
import com.valsaro.diagnostics.issueassist.base.commons.EnvironmentMonitor;
import com.valsaro.diagnostics.issueassist.coverage3.EnvironmentDataCollector;
import com.valsaro.diagnostics.issueassist.coverage3.storage.CoverageReportStorage3;
import com.valsaro.diagnostics.issueassist.locationfreshness.storage.LocationFreshnessReportStorage;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CoreServices_MembersInjector implements MembersInjector<CoreServices> {
  private final Provider<Context> contextProvider;

  private final Provider<CoverageReportStorage3> coverageReportStorageProvider;

  private final Provider<LocationFreshnessReportStorage> locationFreshnessReportStorageProvider;

  private final Provider<EnvironmentMonitor> environmentMonitorProvider;

  private final Provider<EnvironmentDataCollector> environmentDataCollectorProvider;

  private final Provider<SharedLocationManager> sharedLocationManagerProvider;

  public CoreServices_MembersInjector(Provider<Context> contextProvider,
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

  /**
   * Same as the constructor; no provider is queried here.
   */
  public static MembersInjector<CoreServices> create(Provider<Context> contextProvider,
      Provider<CoverageReportStorage3> coverageReportStorageProvider,
      Provider<LocationFreshnessReportStorage> locationFreshnessReportStorageProvider,
      Provider<EnvironmentMonitor> environmentMonitorProvider,
      Provider<EnvironmentDataCollector> environmentDataCollectorProvider,
      Provider<SharedLocationManager> sharedLocationManagerProvider) {
    return new CoreServices_MembersInjector(contextProvider, coverageReportStorageProvider, locationFreshnessReportStorageProvider, environmentMonitorProvider, environmentDataCollectorProvider, sharedLocationManagerProvider);
  }

  /**
   * Runs the six setters in field order; if a provider throws, the fields after it keep their
   * earlier values.
   */
  @Override
  public void injectMembers(CoreServices instance) {
    injectContext(instance, contextProvider.get());
    injectCoverageReportStorage(instance, coverageReportStorageProvider.get());
    injectLocationFreshnessReportStorage(instance, locationFreshnessReportStorageProvider.get());
    injectEnvironmentMonitor(instance, environmentMonitorProvider.get());
    injectEnvironmentDataCollector(instance, environmentDataCollectorProvider.get());
    injectSharedLocationManager(instance, sharedLocationManagerProvider.get());
  }

  /**
   * Only the field changes: the CallStateTracker and MediaSessionTracker built in the CoreServices
   * constructor keep the context they were given there.
   */
  public static void injectContext(CoreServices instance, Context context) {
    instance.context = context;
  }

  /**
   * Replaces the object getCoverageReportStorage returns; the DatabaseStateTracker keeps its own
   * separate storage.
   */
  public static void injectCoverageReportStorage(CoreServices instance,
      CoverageReportStorage3 coverageReportStorage) {
    instance.coverageReportStorage = coverageReportStorage;
  }

  /**
   * Changes what getLocationFreshnessStorage returns.
   */
  public static void injectLocationFreshnessReportStorage(CoreServices instance,
      LocationFreshnessReportStorage locationFreshnessReportStorage) {
    instance.locationFreshnessReportStorage = locationFreshnessReportStorage;
  }

  /**
   * A new monitor set here does not reach the CallStateTracker, which was handed the monitor
   * present at construction time.
   */
  public static void injectEnvironmentMonitor(CoreServices instance,
      EnvironmentMonitor environmentMonitor) {
    instance.environmentMonitor = environmentMonitor;
  }

  /**
   * Likewise, the MediaSessionTracker keeps the collector from construction time.
   */
  public static void injectEnvironmentDataCollector(CoreServices instance,
      EnvironmentDataCollector environmentDataCollector) {
    instance.environmentDataCollector = environmentDataCollector;
  }

  /**
   * Changes what getSharedLocationManager returns; none of the trackers was given this field.
   */
  public static void injectSharedLocationManager(CoreServices instance,
      SharedLocationManager sharedLocationManager) {
    instance.sharedLocationManager = sharedLocationManager;
  }
}

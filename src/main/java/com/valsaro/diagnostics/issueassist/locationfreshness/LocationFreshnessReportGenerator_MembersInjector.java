/*
 * Dagger members injector that fills the three public @Inject fields of
 * LocationFreshnessReportGenerator from providers. injectMembers takes one value per provider per
 * call and writes them in a fixed order: environment monitor, environment data collector, then
 * issue-assist feature. The static inject methods each set one field from a value given directly,
 * so a single field can be set without a provider. The environment monitor written here is later
 * replaced by the generator's constructor with the one from CoreServices, so only the other two
 * injected values stay in use after construction.
 */
package com.valsaro.diagnostics.issueassist.locationfreshness;

import com.valsaro.diagnostics.issueassist.base.IssueAssistFeature;
import com.valsaro.diagnostics.issueassist.base.commons.EnvironmentMonitor;
import com.valsaro.diagnostics.issueassist.coverage3.EnvironmentDataCollector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LocationFreshnessReportGenerator_MembersInjector implements MembersInjector<LocationFreshnessReportGenerator> {
  private final Provider<EnvironmentMonitor> environmentMonitorProvider;

  private final Provider<EnvironmentDataCollector> environmentDataCollectorProvider;

  private final Provider<IssueAssistFeature> issueAssistFeatureProvider;

  public LocationFreshnessReportGenerator_MembersInjector(
      Provider<EnvironmentMonitor> environmentMonitorProvider,
      Provider<EnvironmentDataCollector> environmentDataCollectorProvider,
      Provider<IssueAssistFeature> issueAssistFeatureProvider) {
    this.environmentMonitorProvider = environmentMonitorProvider;
    this.environmentDataCollectorProvider = environmentDataCollectorProvider;
    this.issueAssistFeatureProvider = issueAssistFeatureProvider;
  }

  public static MembersInjector<LocationFreshnessReportGenerator> create(
      Provider<EnvironmentMonitor> environmentMonitorProvider,
      Provider<EnvironmentDataCollector> environmentDataCollectorProvider,
      Provider<IssueAssistFeature> issueAssistFeatureProvider) {
    return new LocationFreshnessReportGenerator_MembersInjector(
        environmentMonitorProvider, environmentDataCollectorProvider, issueAssistFeatureProvider);
  }

  @Override
  public void injectMembers(LocationFreshnessReportGenerator instance) {
    injectEnvironmentMonitor(instance, environmentMonitorProvider.get());
    injectEnvironmentDataCollector(instance, environmentDataCollectorProvider.get());
    injectIssueAssistFeature(instance, issueAssistFeatureProvider.get());
  }

  public static void injectEnvironmentMonitor(
      LocationFreshnessReportGenerator instance, EnvironmentMonitor environmentMonitor) {
    instance.environmentMonitor = environmentMonitor;
  }

  public static void injectEnvironmentDataCollector(
      LocationFreshnessReportGenerator instance, EnvironmentDataCollector environmentDataCollector) {
    instance.environmentDataCollector = environmentDataCollector;
  }

  public static void injectIssueAssistFeature(
      LocationFreshnessReportGenerator instance, IssueAssistFeature issueAssistFeature) {
    instance.issueAssistFeature = issueAssistFeature;
  }
}

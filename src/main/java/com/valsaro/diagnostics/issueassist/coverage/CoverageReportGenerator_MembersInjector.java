/*
 * Fills the three injected fields of CoverageReportGenerator from providers, either all at once
 * through injectMembers or one at a time through the static inject methods.
 */
package com.valsaro.diagnostics.issueassist.coverage;

import com.valsaro.diagnostics.issueassist.base.IssueAssistFeature;
import com.valsaro.diagnostics.issueassist.base.commons.EnvironmentMonitor;
import com.valsaro.diagnostics.issueassist.coverage3.EnvironmentDataCollector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CoverageReportGenerator_MembersInjector implements MembersInjector<CoverageReportGenerator> {
  private final Provider<EnvironmentMonitor> environmentMonitorProvider;

  private final Provider<EnvironmentDataCollector> environmentDataCollectorProvider;

  private final Provider<IssueAssistFeature> issueAssistFeatureProvider;

  /**
   * Holds providers rather than values, so each injection asks them again.
   */
  public CoverageReportGenerator_MembersInjector(Provider<EnvironmentMonitor> environmentMonitorProvider,
      Provider<EnvironmentDataCollector> environmentDataCollectorProvider,
      Provider<IssueAssistFeature> issueAssistFeatureProvider) {
    this.environmentMonitorProvider = environmentMonitorProvider;
    this.environmentDataCollectorProvider = environmentDataCollectorProvider;
    this.issueAssistFeatureProvider = issueAssistFeatureProvider;
  }

  public static MembersInjector<CoverageReportGenerator> create(
      Provider<EnvironmentMonitor> environmentMonitorProvider,
      Provider<EnvironmentDataCollector> environmentDataCollectorProvider,
      Provider<IssueAssistFeature> issueAssistFeatureProvider) {
    return new CoverageReportGenerator_MembersInjector(environmentMonitorProvider, environmentDataCollectorProvider, issueAssistFeatureProvider);
  }

  @Override
  public void injectMembers(CoverageReportGenerator instance) {
    // When this runs from the generator's constructor, the assignment that follows there replaces
    // environmentMonitor, so only the other two injected values last.
    injectEnvironmentMonitor(instance, environmentMonitorProvider.get());
    injectEnvironmentDataCollector(instance, environmentDataCollectorProvider.get());
    // issueAssistFeature must be set before generateReport is called, because the allowance check
    // reads it for every report.
    injectIssueAssistFeature(instance, issueAssistFeatureProvider.get());
  }

  /**
   * The static setters write public fields directly and can be called on any instance at any time,
   * replacing whatever value was there.
   */
  public static void injectEnvironmentMonitor(CoverageReportGenerator instance,
      EnvironmentMonitor environmentMonitor) {
    instance.environmentMonitor = environmentMonitor;
  }

  public static void injectEnvironmentDataCollector(CoverageReportGenerator instance,
      EnvironmentDataCollector environmentDataCollector) {
    instance.environmentDataCollector = environmentDataCollector;
  }

  public static void injectIssueAssistFeature(CoverageReportGenerator instance,
      IssueAssistFeature issueAssistFeature) {
    instance.issueAssistFeature = issueAssistFeature;
  }
}

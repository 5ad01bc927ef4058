/*
 * Sets the public environmentMonitor field of an existing StoreIssueReportHandler: injectMembers
 * reads the provider once per call and passes the value to the static setter, which callers can
 * also use directly.
 */
package com.valsaro.diagnostics.issueassist.issues.service;

import com.valsaro.diagnostics.issueassist.base.commons.EnvironmentMonitor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StoreIssueReportHandler_MembersInjector implements MembersInjector<StoreIssueReportHandler> {
  private final Provider<EnvironmentMonitor> environmentMonitorProvider;

  public StoreIssueReportHandler_MembersInjector(Provider<EnvironmentMonitor> environmentMonitorProvider) {
    this.environmentMonitorProvider = environmentMonitorProvider;
  }

  @Override
  public void injectMembers(StoreIssueReportHandler instance) {
    // Each injection calls get() again, so whether handlers share one monitor depends on how the
    // provider is scoped.
    injectEnvironmentMonitor(instance, environmentMonitorProvider.get());
  }

  public static MembersInjector<StoreIssueReportHandler> create(Provider<EnvironmentMonitor> environmentMonitorProvider) {
    return new StoreIssueReportHandler_MembersInjector(environmentMonitorProvider);
  }

  public static void injectEnvironmentMonitor(StoreIssueReportHandler instance, EnvironmentMonitor environmentMonitor) {
    instance.environmentMonitor = environmentMonitor;
  }
}

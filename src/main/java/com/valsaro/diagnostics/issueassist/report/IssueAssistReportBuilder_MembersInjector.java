/*
 * Sets the four injected fields of IssueAssistReportBuilder from Dagger providers. injectMembers
 * calls get once per provider and assigns the context, telephony manager, software version utility
 * and configuration manager in that order. Each static inject method sets a single public field
 * and can be used on its own.
 */
package com.valsaro.diagnostics.issueassist.report;

import android.content.Context;

import com.valsaro.diagnostics.frameworks.tmocommons.system.SoftwareVersionUtil;
import com.valsaro.diagnostics.frameworks.tmocommons.telephony.SharedTelephonyManager;
import com.valsaro.diagnostics.reports.ReportsConfigurationManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IssueAssistReportBuilder_MembersInjector implements MembersInjector<IssueAssistReportBuilder> {
  private final Provider<Context> contextProvider;

  private final Provider<SharedTelephonyManager> sharedTelephonyManagerProvider;

  private final Provider<SoftwareVersionUtil> softwareVersionUtilProvider;

  private final Provider<ReportsConfigurationManager> reportsConfigurationManagerProvider;

  /**
   * Stores the providers only; no instance is requested until injectMembers runs.
   */
  public IssueAssistReportBuilder_MembersInjector(Provider<Context> contextProvider,
      Provider<SharedTelephonyManager> sharedTelephonyManagerProvider,
      Provider<SoftwareVersionUtil> softwareVersionUtilProvider,
      Provider<ReportsConfigurationManager> reportsConfigurationManagerProvider) {
    this.contextProvider = contextProvider;
    this.sharedTelephonyManagerProvider = sharedTelephonyManagerProvider;
    this.softwareVersionUtilProvider = softwareVersionUtilProvider;
    this.reportsConfigurationManagerProvider = reportsConfigurationManagerProvider;
  }

  public static MembersInjector<IssueAssistReportBuilder> create(
      Provider<Context> contextProvider,
      Provider<SharedTelephonyManager> sharedTelephonyManagerProvider,
      Provider<SoftwareVersionUtil> softwareVersionUtilProvider,
      Provider<ReportsConfigurationManager> reportsConfigurationManagerProvider) {
    return new IssueAssistReportBuilder_MembersInjector(contextProvider, sharedTelephonyManagerProvider, softwareVersionUtilProvider, reportsConfigurationManagerProvider);
  }

  @Override
  public void injectMembers(IssueAssistReportBuilder instance) {
    // The builder's constructor calls this and then immediately reads reportsConfigurationManager
    // and context, so all four assignments must be complete when this returns.
    injectContext(instance, contextProvider.get());
    injectSharedTelephonyManager(instance, sharedTelephonyManagerProvider.get());
    // The builder initialises this softwareVersionUtil instance itself. If the provider hands out
    // a shared instance, each new builder initialises it again.
    injectSoftwareVersionUtil(instance, softwareVersionUtilProvider.get());
    injectReportsConfigurationManager(instance, reportsConfigurationManagerProvider.get());
  }

  public static void injectContext(IssueAssistReportBuilder instance, Context context) {
    instance.context = context;
  }

  public static void injectSharedTelephonyManager(IssueAssistReportBuilder instance,
      SharedTelephonyManager sharedTelephonyManager) {
    instance.sharedTelephonyManager = sharedTelephonyManager;
  }

  public static void injectSoftwareVersionUtil(IssueAssistReportBuilder instance,
      SoftwareVersionUtil softwareVersionUtil) {
    instance.softwareVersionUtil = softwareVersionUtil;
  }

  public static void injectReportsConfigurationManager(IssueAssistReportBuilder instance,
      ReportsConfigurationManager reportsConfigurationManager) {
    // Without this value, the configuration flag checks in the builder's constructor could not
    // run, so no builder could be created.
    instance.reportsConfigurationManager = reportsConfigurationManager;
  }
}

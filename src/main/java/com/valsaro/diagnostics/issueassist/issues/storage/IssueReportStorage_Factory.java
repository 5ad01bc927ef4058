/*
 * Creates IssueReportStorage instances for the dependency graph. get() calls the no-argument
 * constructor and then sets context, encryption utilities, reports configuration and Gson
 * utilities from four providers, each read once per instance. newInstance returns a storage whose
 * fields come only from its constructor's own injection.
 */
package com.valsaro.diagnostics.issueassist.issues.storage;

import android.content.Context;

import com.valsaro.diagnostics.frameworks.tmocommons.cryptography.EncryptionUtils;
import com.valsaro.diagnostics.frameworks.tmocommons.gson.GsonUtils;
import com.valsaro.diagnostics.reports.ReportsConfigurationManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IssueReportStorage_Factory implements Factory<IssueReportStorage> {
  /**
   * Holds providers, not values, so each get() can yield a fresh set of dependencies.
   */
  private final Provider<Context> contextProvider;

  private final Provider<EncryptionUtils> encryptionUtilsProvider;

  private final Provider<ReportsConfigurationManager> reportsConfigurationManagerProvider;

  private final Provider<GsonUtils> gsonUtilsProvider;

  public IssueReportStorage_Factory(Provider<Context> contextProvider,
      Provider<EncryptionUtils> encryptionUtilsProvider,
      Provider<ReportsConfigurationManager> reportsConfigurationManagerProvider,
      Provider<GsonUtils> gsonUtilsProvider) {
    this.contextProvider = contextProvider;
    this.encryptionUtilsProvider = encryptionUtilsProvider;
    this.reportsConfigurationManagerProvider = reportsConfigurationManagerProvider;
    this.gsonUtilsProvider = gsonUtilsProvider;
  }

  @Override
  public IssueReportStorage get() {
    // The constructor already injects through the shared component, so the four setters below
    // overwrite those values with the providers' ones.
    IssueReportStorage instance = new IssueReportStorage();
    IssueReportStorage_MembersInjector.injectContext(instance, contextProvider.get());
    IssueReportStorage_MembersInjector.injectEncryptionUtils(instance, encryptionUtilsProvider.get());
    IssueReportStorage_MembersInjector.injectReportsConfigurationManager(instance, reportsConfigurationManagerProvider.get());
    IssueReportStorage_MembersInjector.injectGsonUtils(instance, gsonUtilsProvider.get());
    return instance;
  }

  public static IssueReportStorage_Factory create(Provider<Context> contextProvider,
      Provider<EncryptionUtils> encryptionUtilsProvider,
      Provider<ReportsConfigurationManager> reportsConfigurationManagerProvider,
      Provider<GsonUtils> gsonUtilsProvider) {
    // Only stores the providers; none is read until get() is called.
    return new IssueReportStorage_Factory(contextProvider, encryptionUtilsProvider, reportsConfigurationManagerProvider, gsonUtilsProvider);
  }

  public static IssueReportStorage newInstance() {
    return new IssueReportStorage();
  }
}

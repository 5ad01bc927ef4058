/*
 * Fills the four public injected fields of an existing IssueReportStorage from providers.
 * injectMembers reads each provider once per call and passes the value to a static setter, and the
 * storage factory uses the same setters without a MembersInjector instance.
 */
package com.valsaro.diagnostics.issueassist.issues.storage;

import android.content.Context;

import com.valsaro.diagnostics.frameworks.tmocommons.cryptography.EncryptionUtils;
import com.valsaro.diagnostics.frameworks.tmocommons.gson.GsonUtils;
import com.valsaro.diagnostics.reports.ReportsConfigurationManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IssueReportStorage_MembersInjector implements MembersInjector<IssueReportStorage> {
  private final Provider<Context> contextProvider;

  private final Provider<EncryptionUtils> encryptionUtilsProvider;

  private final Provider<ReportsConfigurationManager> reportsConfigurationManagerProvider;

  private final Provider<GsonUtils> gsonUtilsProvider;

  /**
   * Stores providers rather than values, so each injectMembers call fetches its dependencies anew.
   */
  public IssueReportStorage_MembersInjector(Provider<Context> contextProvider,
      Provider<EncryptionUtils> encryptionUtilsProvider,
      Provider<ReportsConfigurationManager> reportsConfigurationManagerProvider,
      Provider<GsonUtils> gsonUtilsProvider) {
    this.contextProvider = contextProvider;
    this.encryptionUtilsProvider = encryptionUtilsProvider;
    this.reportsConfigurationManagerProvider = reportsConfigurationManagerProvider;
    this.gsonUtilsProvider = gsonUtilsProvider;
  }

  @Override
  public void injectMembers(IssueReportStorage instance) {
    // Each call writes a different field, so the order of these four lines has no effect on the
    // result.
    injectContext(instance, contextProvider.get());
    injectEncryptionUtils(instance, encryptionUtilsProvider.get());
    injectReportsConfigurationManager(instance, reportsConfigurationManagerProvider.get());
    injectGsonUtils(instance, gsonUtilsProvider.get());
  }

  /**
   * Only wraps the providers; none is read until injectMembers runs.
   */
  public static MembersInjector<IssueReportStorage> create(Provider<Context> contextProvider,
      Provider<EncryptionUtils> encryptionUtilsProvider,
      Provider<ReportsConfigurationManager> reportsConfigurationManagerProvider,
      Provider<GsonUtils> gsonUtilsProvider) {
    return new IssueReportStorage_MembersInjector(contextProvider, encryptionUtilsProvider, reportsConfigurationManagerProvider, gsonUtilsProvider);
  }

  /**
   * Plain assignment into a field of another class; the fields must stay at least package-visible,
   * which works here because both classes share a package.
   */
  public static void injectContext(IssueReportStorage instance, Context context) {
    instance.context = context;
  }

  public static void injectEncryptionUtils(IssueReportStorage instance,
      EncryptionUtils encryptionUtils) {
    instance.encryptionUtils = encryptionUtils;
  }

  public static void injectReportsConfigurationManager(IssueReportStorage instance,
      ReportsConfigurationManager reportsConfigurationManager) {
    instance.reportsConfigurationManager = reportsConfigurationManager;
  }

  public static void injectGsonUtils(IssueReportStorage instance,
      GsonUtils gsonUtils) {
    instance.gsonUtils = gsonUtils;
  }
}

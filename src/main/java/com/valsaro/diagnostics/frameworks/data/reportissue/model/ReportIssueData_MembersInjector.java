/*
 * Dagger members injector for ReportIssueData. It fills the two public @Inject fields, the
 * telephony manager and the encryption helper, from their providers. The ReportIssueData
 * constructor needs both before it builds its CustomerInfo, since the IMSI, ICCID and IMEI are
 * read through one and encrypted through the other.
 */
package com.valsaro.diagnostics.frameworks.data.reportissue.model;

import com.valsaro.diagnostics.frameworks.tmocommons.cryptography.EncryptionUtils;
import com.valsaro.diagnostics.frameworks.tmocommons.telephony.SharedTelephonyManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReportIssueData_MembersInjector implements MembersInjector<ReportIssueData> {
  private final Provider<SharedTelephonyManager> sharedTelephonyManagerProvider;

  private final Provider<EncryptionUtils> encryptionUtilsProvider;

  public ReportIssueData_MembersInjector(
      Provider<SharedTelephonyManager> sharedTelephonyManagerProvider,
      Provider<EncryptionUtils> encryptionUtilsProvider) {
    this.sharedTelephonyManagerProvider = sharedTelephonyManagerProvider;
    this.encryptionUtilsProvider = encryptionUtilsProvider;
  }

  public static MembersInjector<ReportIssueData> create(
      Provider<SharedTelephonyManager> sharedTelephonyManagerProvider,
      Provider<EncryptionUtils> encryptionUtilsProvider) {
    return new ReportIssueData_MembersInjector(
        sharedTelephonyManagerProvider, encryptionUtilsProvider);
  }

  @Override
  public void injectMembers(ReportIssueData instance) {
    injectSharedTelephonyManager(instance, sharedTelephonyManagerProvider.get());
    injectEncryptionUtils(instance, encryptionUtilsProvider.get());
  }

  /**
   * Static so callers can set the field without an injector instance; direct assignment works
   * because the field is public.
   */
  public static void injectSharedTelephonyManager(
      ReportIssueData instance, SharedTelephonyManager sharedTelephonyManager) {
    instance.sharedTelephonyManager = sharedTelephonyManager;
  }

  /**
   * Same direct assignment for the encryption helper, which createCustomerInfo uses for all three
   * identifiers.
   */
  public static void injectEncryptionUtils(
      ReportIssueData instance, EncryptionUtils encryptionUtils) {
    instance.encryptionUtils = encryptionUtils;
  }
}

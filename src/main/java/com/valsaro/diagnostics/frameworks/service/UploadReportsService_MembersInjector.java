/*
 * Dagger members injector that fills UploadReportsService's four public dependency fields from
 * their providers. injectMembers calls each static setter in the order preferences, context,
 * network utilities, sender, and reads each provider once per call. The static setters can also be
 * called one at a time.
 */
package com.valsaro.diagnostics.frameworks.service;

import android.content.Context;

import com.valsaro.diagnostics.devicehealth.app.DiagnosticPreferences;
import com.valsaro.diagnostics.frameworks.tmocommons.network.CommonNetworkUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UploadReportsService_MembersInjector implements MembersInjector<UploadReportsService> {
  /**
   * One provider per injected field; the injector holds them for its whole life and queries them
   * only inside injectMembers.
   */
  private final Provider<DiagnosticPreferences> diagnosticPreferencesProvider;

  private final Provider<Context> contextProvider;

  private final Provider<CommonNetworkUtils> commonNetworkUtilsProvider;

  private final Provider<UploadReportsSender> uploadReportsSenderProvider;

  public UploadReportsService_MembersInjector(
      Provider<DiagnosticPreferences> diagnosticPreferencesProvider,
      Provider<Context> contextProvider,
      Provider<CommonNetworkUtils> commonNetworkUtilsProvider,
      Provider<UploadReportsSender> uploadReportsSenderProvider) {
    this.diagnosticPreferencesProvider = diagnosticPreferencesProvider;
    this.contextProvider = contextProvider;
    this.commonNetworkUtilsProvider = commonNetworkUtilsProvider;
    this.uploadReportsSenderProvider = uploadReportsSenderProvider;
  }

  public static MembersInjector<UploadReportsService> create(
      Provider<DiagnosticPreferences> diagnosticPreferencesProvider,
      Provider<Context> contextProvider,
      Provider<CommonNetworkUtils> commonNetworkUtilsProvider,
      Provider<UploadReportsSender> uploadReportsSenderProvider) {
      return new UploadReportsService_MembersInjector(
              diagnosticPreferencesProvider,
              contextProvider,
              commonNetworkUtilsProvider,
              uploadReportsSenderProvider);
  }


  @Override
  public void injectMembers(UploadReportsService instance) {
    // Each provider is read at injection time, so a provider that builds new objects gives each
    // service instance its own; UploadReportsSender, for one, also runs its own component
    // injection in its constructor.
    injectDiagnosticPreferences(instance, diagnosticPreferencesProvider.get());
    injectContext(instance, contextProvider.get());
    injectCommonNetworkUtils(instance, commonNetworkUtilsProvider.get());
    injectUploadReportsSender(instance, uploadReportsSenderProvider.get());
  }

  /**
   * The static setters assign the public fields directly, which is why those fields cannot be
   * private.
   */
  public static void injectDiagnosticPreferences(UploadReportsService instance,
      DiagnosticPreferences diagnosticPreferences) {
    instance.diagnosticPreferences = diagnosticPreferences;
  }

  public static void injectContext(UploadReportsService instance, Context context) {
    instance.context = context;
  }

  public static void injectCommonNetworkUtils(UploadReportsService instance,
      CommonNetworkUtils commonNetworkUtils) {
    instance.commonNetworkUtils = commonNetworkUtils;
  }

  public static void injectUploadReportsSender(UploadReportsService instance,
      UploadReportsSender uploadReportsSender) {
    instance.uploadReportsSender = uploadReportsSender;
    }
}

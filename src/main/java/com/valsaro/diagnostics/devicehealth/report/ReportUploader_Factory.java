/*
 * Creates ReportUploader instances by constructing one and then assigning its three fields from
 * the stored providers through ReportUploader_MembersInjector. Because the constructor already
 * injects itself from the shared component, get assigns the fields a second time, and the provider
 * values win. newInstance skips the provider step and relies only on the constructor's own
 * injection.
 */
package com.valsaro.diagnostics.devicehealth.report;

import com.valsaro.diagnostics.devicehealth.app.DeviceHealthFeature;
import com.valsaro.diagnostics.devicehealth.storage.ReportStorage;
import com.valsaro.diagnostics.frameworks.tmocommons.cryptography.EncryptionUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReportUploader_Factory implements Factory<ReportUploader> {
  private final Provider<DeviceHealthFeature> deviceHealthFeatureProvider;

  private final Provider<ReportStorage> reportStorageProvider;

  private final Provider<EncryptionUtils> encryptionUtilsProvider;

  public ReportUploader_Factory(Provider<DeviceHealthFeature> deviceHealthFeatureProvider,
      Provider<ReportStorage> reportStorageProvider,
      Provider<EncryptionUtils> encryptionUtilsProvider) {
    this.deviceHealthFeatureProvider = deviceHealthFeatureProvider;
    this.reportStorageProvider = reportStorageProvider;
    this.encryptionUtilsProvider = encryptionUtilsProvider;
  }

  @Override
  public ReportUploader get() {
    // The providers are read again on every get, so each call returns a new instance holding
    // whatever the providers supply at that moment.
    ReportUploader instance = new ReportUploader();
    ReportUploader_MembersInjector.injectDeviceHealthFeature(instance, deviceHealthFeatureProvider.get());
    ReportUploader_MembersInjector.injectReportStorage(instance, reportStorageProvider.get());
    ReportUploader_MembersInjector.injectEncryptionUtils(instance, encryptionUtilsProvider.get());
    return instance;
  }

  public static ReportUploader_Factory create(Provider<DeviceHealthFeature> deviceHealthFeatureProvider,
      Provider<ReportStorage> reportStorageProvider,
      Provider<EncryptionUtils> encryptionUtilsProvider) {
    return new ReportUploader_Factory(deviceHealthFeatureProvider, reportStorageProvider, encryptionUtilsProvider);
  }

  public static ReportUploader newInstance() {
    return new ReportUploader();
  }
}

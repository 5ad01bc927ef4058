/*
 * Assigns ReportUploader's three public injected fields in one of two ways: all at once from
 * stored providers in injectMembers, or one at a time through static setters that take the value
 * directly. ReportUploader_Factory calls those same static setters after construction, so the
 * factory and this injector write the fields through identical code.
 */
package com.valsaro.diagnostics.devicehealth.report;

import com.valsaro.diagnostics.devicehealth.app.DeviceHealthFeature;
import com.valsaro.diagnostics.devicehealth.storage.ReportStorage;
import com.valsaro.diagnostics.frameworks.tmocommons.cryptography.EncryptionUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReportUploader_MembersInjector implements MembersInjector<ReportUploader> {
  private final Provider<DeviceHealthFeature> deviceHealthFeatureProvider;

  private final Provider<ReportStorage> reportStorageProvider;

  private final Provider<EncryptionUtils> encryptionUtilsProvider;

  public ReportUploader_MembersInjector(Provider<DeviceHealthFeature> deviceHealthFeatureProvider,
      Provider<ReportStorage> reportStorageProvider,
      Provider<EncryptionUtils> encryptionUtilsProvider) {
    this.deviceHealthFeatureProvider = deviceHealthFeatureProvider;
    this.reportStorageProvider = reportStorageProvider;
    this.encryptionUtilsProvider = encryptionUtilsProvider;
  }

  public static MembersInjector<ReportUploader> create(
      Provider<DeviceHealthFeature> deviceHealthFeatureProvider,
      Provider<ReportStorage> reportStorageProvider,
      Provider<EncryptionUtils> encryptionUtilsProvider) {
    return new ReportUploader_MembersInjector(deviceHealthFeatureProvider, reportStorageProvider, encryptionUtilsProvider);
  }

  @Override
  public void injectMembers(ReportUploader instance) {
    // Each provider is queried once per call, in field order; a later call overwrites the values
    // set by an earlier one.
    injectDeviceHealthFeature(instance, deviceHealthFeatureProvider.get());
    injectReportStorage(instance, reportStorageProvider.get());
    injectEncryptionUtils(instance, encryptionUtilsProvider.get());
  }

  public static void injectDeviceHealthFeature(ReportUploader instance,
      DeviceHealthFeature deviceHealthFeature) {
    // A plain assignment with no null check; a null value would only surface when uploadReports
    // uses the field.
    instance.deviceHealthFeature = deviceHealthFeature;
  }

  public static void injectReportStorage(ReportUploader instance, ReportStorage reportStorage) {
    instance.reportStorage = reportStorage;
  }

  public static void injectEncryptionUtils(ReportUploader instance,
      EncryptionUtils encryptionUtils) {
    instance.encryptionUtils = encryptionUtils;
  }
}

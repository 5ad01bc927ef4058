/*
 * Fills the dependency fields of a CallStateTracker for the dagger MembersInjector interface. It
 * holds one javax Provider for each of the thirteen dependencies, given through the constructor or
 * the static create factory. injectMembers asks each provider for a value and passes it to the
 * matching static inject method, which assigns the tracker's field directly. Whether a call
 * returns a shared or a new instance depends on the provider's scope, not on this class.
 */
package com.valsaro.diagnostics.issueassist.call;

import com.valsaro.diagnostics.devicehealth.app.DeviceHealthFeature;
import com.valsaro.diagnostics.devicehealth.app.DiagnosticPreferences;
import com.valsaro.diagnostics.devicehealth.diagnostic.DiagnosticsBus;
import com.valsaro.diagnostics.frameworks.service.StartService;
import com.valsaro.diagnostics.frameworks.tmocommons.cryptography.EncryptionUtils;
import com.valsaro.diagnostics.frameworks.tmocommons.gson.GsonUtils;
import com.valsaro.diagnostics.frameworks.tmocommons.location.SharedLocationManager;
import com.valsaro.diagnostics.frameworks.tmocommons.telephony.SharedTelephonyManager;
import com.valsaro.diagnostics.frameworks.tmocommons.wfc.WiFiCallingManufacturerHandlerChooser;
import com.valsaro.diagnostics.hourlysnapshot.wfc.metrics.WfcMetricEventHandler;
import com.valsaro.diagnostics.issueassist.base.commons.EnvironmentMonitor;
import com.valsaro.diagnostics.issueassist.call.storage.VoiceCallReportStorage;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class CallStateTracker_MembersInjector implements MembersInjector<CallStateTracker> {
  /**
   * Each provider field is final and set once in the constructor; a provider is only queried when
   * injectMembers runs.
   */
  private final Provider<DeviceHealthFeature> deviceHealthFeatureProvider;

  private final Provider<DiagnosticPreferences> diagnosticPreferencesProvider;

  private final Provider<DiagnosticsBus> diagnosticsBusProvider;

  private final Provider<EncryptionUtils> encryptionUtilsProvider;

  private final Provider<GsonUtils> gsonUtilsProvider;

  private final Provider<ScheduleCallBackParser> scheduleCallBackParserProvider;

  private final Provider<SharedLocationManager> sharedLocationManagerProvider;

  private final Provider<SharedTelephonyManager> sharedTelephonyManagerProvider;

  private final Provider<StartService> startServiceProvider;

  private final Provider<WfcMetricEventHandler> wfcMetricEventHandlerProvider;

  private final Provider<WiFiCallingManufacturerHandlerChooser> wiFiCallingManufacturerHandlerChooserProvider;

  private final Provider<EnvironmentMonitor> environmentMonitorProvider;

  private final Provider<VoiceCallReportStorage> voiceCallReportStorageProvider;

  /**
   * Parameters arrive in the same order as the fields and are stored without checks; each has a
   * distinct type, so a misplaced argument fails to compile.
   */
  public CallStateTracker_MembersInjector(Provider<DeviceHealthFeature> deviceHealthFeatureProvider, Provider<DiagnosticPreferences> diagnosticPreferencesProvider, Provider<DiagnosticsBus> diagnosticsBusProvider, Provider<EncryptionUtils> encryptionUtilsProvider, Provider<GsonUtils> gsonUtilsProvider, Provider<ScheduleCallBackParser> scheduleCallBackParserProvider, Provider<SharedLocationManager> sharedLocationManagerProvider, Provider<SharedTelephonyManager> sharedTelephonyManagerProvider, Provider<StartService> startServiceProvider, Provider<WfcMetricEventHandler> wfcMetricEventHandlerProvider, Provider<WiFiCallingManufacturerHandlerChooser> wiFiCallingManufacturerHandlerChooserProvider, Provider<EnvironmentMonitor> environmentMonitorProvider, Provider<VoiceCallReportStorage> voiceCallReportStorageProvider) {
    this.deviceHealthFeatureProvider = deviceHealthFeatureProvider;
    this.diagnosticPreferencesProvider = diagnosticPreferencesProvider;
    this.diagnosticsBusProvider = diagnosticsBusProvider;
    this.encryptionUtilsProvider = encryptionUtilsProvider;
    this.gsonUtilsProvider = gsonUtilsProvider;
    this.scheduleCallBackParserProvider = scheduleCallBackParserProvider;
    this.sharedLocationManagerProvider = sharedLocationManagerProvider;
    this.sharedTelephonyManagerProvider = sharedTelephonyManagerProvider;
    this.startServiceProvider = startServiceProvider;
    this.wfcMetricEventHandlerProvider = wfcMetricEventHandlerProvider;
    this.wiFiCallingManufacturerHandlerChooserProvider = wiFiCallingManufacturerHandlerChooserProvider;
    this.environmentMonitorProvider = environmentMonitorProvider;
    this.voiceCallReportStorageProvider = voiceCallReportStorageProvider;
  }

  /**
   * Static factory with the same parameter order as the constructor; returns the injector under
   * its interface type.
   */
  public static MembersInjector<CallStateTracker> create(Provider<DeviceHealthFeature> deviceHealthFeatureProvider, Provider<DiagnosticPreferences> diagnosticPreferencesProvider, Provider<DiagnosticsBus> diagnosticsBusProvider, Provider<EncryptionUtils> encryptionUtilsProvider, Provider<GsonUtils> gsonUtilsProvider, Provider<ScheduleCallBackParser> scheduleCallBackParserProvider, Provider<SharedLocationManager> sharedLocationManagerProvider, Provider<SharedTelephonyManager> sharedTelephonyManagerProvider, Provider<StartService> startServiceProvider, Provider<WfcMetricEventHandler> wfcMetricEventHandlerProvider, Provider<WiFiCallingManufacturerHandlerChooser> wiFiCallingManufacturerHandlerChooserProvider, Provider<EnvironmentMonitor> environmentMonitorProvider, Provider<VoiceCallReportStorage> voiceCallReportStorageProvider) {
    return new CallStateTracker_MembersInjector(deviceHealthFeatureProvider, diagnosticPreferencesProvider, diagnosticsBusProvider, encryptionUtilsProvider, gsonUtilsProvider, scheduleCallBackParserProvider, sharedLocationManagerProvider, sharedTelephonyManagerProvider, startServiceProvider, wfcMetricEventHandlerProvider, wiFiCallingManufacturerHandlerChooserProvider, environmentMonitorProvider, voiceCallReportStorageProvider);
  }

  @Override
  public void injectMembers(CallStateTracker instance) {
    // get() is called for each field in turn, just before its assignment. If a provider throws,
    // the fields before it are already set and the ones after stay untouched.
    injectDeviceHealthFeature(instance, deviceHealthFeatureProvider.get());
    injectDiagnosticPreferences(instance, diagnosticPreferencesProvider.get());
    injectDiagnosticsBus(instance, diagnosticsBusProvider.get());
    injectEncryptionUtils(instance, encryptionUtilsProvider.get());
    injectGsonUtils(instance, gsonUtilsProvider.get());
    injectScheduleCallBackParser(instance, scheduleCallBackParserProvider.get());
    injectSharedLocationManager(instance, sharedLocationManagerProvider.get());
    injectSharedTelephonyManager(instance, sharedTelephonyManagerProvider.get());
    injectStartService(instance, startServiceProvider.get());
    injectWfcMetricEventHandler(instance, wfcMetricEventHandlerProvider.get());
    injectWiFiCallingManufacturerHandlerChooser(instance, wiFiCallingManufacturerHandlerChooserProvider.get());
    injectEnvironmentMonitor(instance, environmentMonitorProvider.get());
    // A second injectMembers call on the same tracker asks every provider again and overwrites all
    // thirteen fields.
    injectVoiceCallReportStorage(instance, voiceCallReportStorageProvider.get());
  }

  /**
   * Writes the field directly, so it must be visible from this package; it replaces any earlier
   * value, null included.
   */
  public static void injectDeviceHealthFeature(CallStateTracker instance, DeviceHealthFeature deviceHealthFeature) {
    instance.deviceHealthFeature = deviceHealthFeature;
  }

  public static void injectDiagnosticPreferences(CallStateTracker instance, DiagnosticPreferences diagnosticPreferences) {
    instance.diagnosticPreferences = diagnosticPreferences;
  }

  public static void injectDiagnosticsBus(CallStateTracker instance, DiagnosticsBus diagnosticsBus) {
    instance.diagnosticsBus = diagnosticsBus;
  }

  public static void injectEncryptionUtils(CallStateTracker instance, EncryptionUtils encryptionUtils) {
    instance.encryptionUtils = encryptionUtils;
  }

  public static void injectGsonUtils(CallStateTracker instance, GsonUtils gsonUtils) {
    instance.gsonUtils = gsonUtils;
  }

  /**
   * ScheduleCallBackParser needs no import because it is in this package.
   */
  public static void injectScheduleCallBackParser(CallStateTracker instance, ScheduleCallBackParser scheduleCallBackParser) {
    instance.scheduleCallBackParser = scheduleCallBackParser;
  }

  public static void injectSharedLocationManager(CallStateTracker instance, SharedLocationManager sharedLocationManager) {
    instance.sharedLocationManager = sharedLocationManager;
  }

  public static void injectSharedTelephonyManager(CallStateTracker instance, SharedTelephonyManager sharedTelephonyManager) {
    instance.sharedTelephonyManager = sharedTelephonyManager;
  }

  public static void injectStartService(CallStateTracker instance, StartService startService) {
    instance.startService = startService;
  }

  /**
   * Like the other static setters, usable on its own to set this one field without touching a
   * provider.
   */
  public static void injectWfcMetricEventHandler(CallStateTracker instance, WfcMetricEventHandler wfcMetricEventHandler) {
    instance.wfcMetricEventHandler = wfcMetricEventHandler;
  }

  public static void injectWiFiCallingManufacturerHandlerChooser(CallStateTracker instance, WiFiCallingManufacturerHandlerChooser wiFiCallingManufacturerHandlerChooser) {
    instance.wiFiCallingManufacturerHandlerChooser = wiFiCallingManufacturerHandlerChooser;
  }

  public static void injectEnvironmentMonitor(CallStateTracker instance, EnvironmentMonitor environmentMonitor) {
    instance.environmentMonitor = environmentMonitor;
  }

  /**
   * Last assignment in injectMembers; after it returns, every listed field holds a provider value.
   */
  public static void injectVoiceCallReportStorage(CallStateTracker instance, VoiceCallReportStorage voiceCallReportStorage) {
    instance.voiceCallReportStorage = voiceCallReportStorage;
  }
}

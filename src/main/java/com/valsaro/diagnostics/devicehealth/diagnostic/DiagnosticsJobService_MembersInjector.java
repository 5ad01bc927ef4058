/*
 * Fills the five public @Inject fields of DiagnosticsJobService from providers. The service
 * triggers this at the start of onCreate through the injection component, so context is set for
 * the permission check there and the other fields are set for the later job callbacks. Each
 * injectMembers call takes one value from every provider and writes it through a static setter.
 */
package com.valsaro.diagnostics.devicehealth.diagnostic;

import android.content.Context;

import com.valsaro.diagnostics.devicehealth.app.DeviceHealthFeature;
import com.valsaro.diagnostics.devicehealth.app.DiagnosticsCore;
import com.valsaro.diagnostics.frameworks.iqtoggle.OptInStatus;
import com.valsaro.diagnostics.frameworks.jobscheduler.JobSchedulerManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DiagnosticsJobService_MembersInjector implements MembersInjector<DiagnosticsJobService> {
  /**
   * Providers are held instead of values, so each injected service gets whatever its provider
   * yields at injection time.
   */
  private final Provider<JobSchedulerManager> jobSchedulerManagerProvider;

  private final Provider<DiagnosticsCore> diagnosticsCoreProvider;

  private final Provider<DeviceHealthFeature> deviceHealthFeatureProvider;

  private final Provider<Context> contextProvider;

  private final Provider<OptInStatus> optInStatusProvider;

  public DiagnosticsJobService_MembersInjector(
      Provider<JobSchedulerManager> jobSchedulerManagerProvider,
      Provider<DiagnosticsCore> diagnosticsCoreProvider,
      Provider<DeviceHealthFeature> deviceHealthFeatureProvider,
      Provider<Context> contextProvider,
      Provider<OptInStatus> optInStatusProvider) {
    this.jobSchedulerManagerProvider = jobSchedulerManagerProvider;
    this.diagnosticsCoreProvider = diagnosticsCoreProvider;
    this.deviceHealthFeatureProvider = deviceHealthFeatureProvider;
    this.contextProvider = contextProvider;
    this.optInStatusProvider = optInStatusProvider;
  }

  /**
   * Static entry point that only calls the constructor with the same five arguments in the same
   * order.
   */
  public static MembersInjector<DiagnosticsJobService> create(
      Provider<JobSchedulerManager> jobSchedulerManagerProvider,
      Provider<DiagnosticsCore> diagnosticsCoreProvider,
      Provider<DeviceHealthFeature> deviceHealthFeatureProvider,
      Provider<Context> contextProvider,
      Provider<OptInStatus> optInStatusProvider) {
    return new DiagnosticsJobService_MembersInjector(
        jobSchedulerManagerProvider,
        diagnosticsCoreProvider,
        deviceHealthFeatureProvider,
        contextProvider,
        optInStatusProvider);
  }

  @Override
  public void injectMembers(DiagnosticsJobService instance) {
    // All five assignments finish before onCreate goes on, so the permission check there can read
    // context. The order of the assignments here does not matter, because none of the setters
    // reads another field.
    injectJobSchedulerManager(instance, jobSchedulerManagerProvider.get());
    injectDiagnosticsCore(instance, diagnosticsCoreProvider.get());
    injectDeviceHealthFeature(instance, deviceHealthFeatureProvider.get());
    injectContext(instance, contextProvider.get());
    injectOptInStatus(instance, optInStatusProvider.get());
  }

  /**
   * Each static setter overwrites a single field directly, so a field can be set without going
   * through a provider.
   */
  public static void injectJobSchedulerManager(
      DiagnosticsJobService instance, JobSchedulerManager jobSchedulerManager) {
    instance.jobSchedulerManager = jobSchedulerManager;
  }

  public static void injectDiagnosticsCore(
      DiagnosticsJobService instance, DiagnosticsCore diagnosticsCore) {
    instance.diagnosticsCore = diagnosticsCore;
  }

  public static void injectDeviceHealthFeature(
      DiagnosticsJobService instance, DeviceHealthFeature deviceHealthFeature) {
    instance.deviceHealthFeature = deviceHealthFeature;
  }

  public static void injectContext(
      DiagnosticsJobService instance, Context context) {
    instance.context = context;
  }

  public static void injectOptInStatus(
      DiagnosticsJobService instance, OptInStatus optInStatus) {
    instance.optInStatus = optInStatus;
  }
}

/*
 * Fills the five injected fields of DiagnosticSystemStartupHandler from providers. injectMembers
 * fetches one value from each provider and hands it to the matching static setter, which writes
 * the public field directly. The setters can also be called on their own for a handler created
 * elsewhere. The constructor and create only store providers, so no dependency is built until
 * injectMembers runs.
 */
package com.valsaro.diagnostics.devicehealth.intent.handler;

import android.content.Context;

import com.valsaro.diagnostics.devicehealth.app.DeviceHealthFeature;
import com.valsaro.diagnostics.devicehealth.intent.DiagnosticsIntentFactory;
import com.valsaro.diagnostics.devicehealth.service.JobIntentServiceLauncher;
import com.valsaro.diagnostics.frameworks.service.StartService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DiagnosticSystemStartupHandler_MembersInjector implements MembersInjector<DiagnosticSystemStartupHandler> {
  /**
   * Each injectMembers call asks every provider again, so repeated injection may give different
   * instances depending on how a provider is set up.
   */
  private final Provider<Context> contextProvider;

  private final Provider<DiagnosticsIntentFactory> diagnosticsIntentFactoryProvider;

  private final Provider<DeviceHealthFeature> deviceHealthFeatureProvider;

  private final Provider<JobIntentServiceLauncher> jobIntentServiceLauncherProvider;

  private final Provider<StartService> startServiceProvider;

  public DiagnosticSystemStartupHandler_MembersInjector(Provider<Context> contextProvider, Provider<DiagnosticsIntentFactory> diagnosticsIntentFactoryProvider, Provider<DeviceHealthFeature> deviceHealthFeatureProvider, Provider<JobIntentServiceLauncher> jobIntentServiceLauncherProvider, Provider<StartService> startServiceProvider) {
    this.contextProvider = contextProvider;
    this.diagnosticsIntentFactoryProvider = diagnosticsIntentFactoryProvider;
    this.deviceHealthFeatureProvider = deviceHealthFeatureProvider;
    this.jobIntentServiceLauncherProvider = jobIntentServiceLauncherProvider;
    this.startServiceProvider = startServiceProvider;
  }

  @Override
  public void injectMembers(DiagnosticSystemStartupHandler instance) {
    // The order follows the field declarations. The setters only assign, so no field depends on
    // another being set first.
    injectContext(instance, contextProvider.get());
    injectDiagnosticsIntentFactory(instance, diagnosticsIntentFactoryProvider.get());
    injectDeviceHealthFeature(instance, deviceHealthFeatureProvider.get());
    injectJobIntentServiceLauncher(instance, jobIntentServiceLauncherProvider.get());
    injectStartService(instance, startServiceProvider.get());
  }

  public static void injectContext(DiagnosticSystemStartupHandler instance, Context context) {
    instance.context = context;
  }

  public static void injectDiagnosticsIntentFactory(DiagnosticSystemStartupHandler instance, DiagnosticsIntentFactory diagnosticsIntentFactory) {
    instance.diagnosticsIntentFactory = diagnosticsIntentFactory;
  }

  /**
   * The handler checks deviceHealthFeature.isEnabled() first, so this field must be set before any
   * intent is handled.
   */
  public static void injectDeviceHealthFeature(DiagnosticSystemStartupHandler instance, DeviceHealthFeature deviceHealthFeature) {
    instance.deviceHealthFeature = deviceHealthFeature;
  }

  /**
   * The handler queues its diagnostics work through jobIntentServiceLauncher.
   */
  public static void injectJobIntentServiceLauncher(DiagnosticSystemStartupHandler instance, JobIntentServiceLauncher jobIntentServiceLauncher) {
    instance.jobIntentServiceLauncher = jobIntentServiceLauncher;
  }

  public static void injectStartService(DiagnosticSystemStartupHandler instance, StartService startService) {
    instance.startService = startService;
  }

  /**
   * Static entry point that forwards the five providers in constructor order. Their types differ,
   * so a mixed-up order would fail to compile.
   */
  public static MembersInjector<DiagnosticSystemStartupHandler> create(Provider<Context> contextProvider, Provider<DiagnosticsIntentFactory> diagnosticsIntentFactoryProvider, Provider<DeviceHealthFeature> deviceHealthFeatureProvider, Provider<JobIntentServiceLauncher> jobIntentServiceLauncherProvider, Provider<StartService> startServiceProvider) {
    return new DiagnosticSystemStartupHandler_MembersInjector(contextProvider, diagnosticsIntentFactoryProvider, deviceHealthFeatureProvider, jobIntentServiceLauncherProvider, startServiceProvider);
  }
}

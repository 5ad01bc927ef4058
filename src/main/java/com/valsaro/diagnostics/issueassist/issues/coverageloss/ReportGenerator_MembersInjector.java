/*
 * Fills the three public injected fields of ReportGenerator from providers. injectMembers resolves
 * each provider once per call and assigns the context, the Gson helper and the environment monitor
 * in that order. The static inject methods assign a value the caller already holds.
 */
package com.valsaro.diagnostics.issueassist.issues.coverageloss;

import android.content.Context;
import com.valsaro.diagnostics.frameworks.tmocommons.gson.GsonUtils;
import com.valsaro.diagnostics.issueassist.base.commons.EnvironmentMonitor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReportGenerator_MembersInjector implements MembersInjector<ReportGenerator> {
  /**
   * Providers are held rather than values, so each injection gets whatever the provider returns at
   * that moment.
   */
  private final Provider<Context> contextProvider;

  private final Provider<GsonUtils> gsonUtilsProvider;

  private final Provider<EnvironmentMonitor> environmentMonitorProvider;


  public ReportGenerator_MembersInjector(Provider<Context> contextProvider, Provider<GsonUtils> gsonUtilsProvider, Provider<EnvironmentMonitor> environmentMonitorProvider) {
    this.contextProvider = contextProvider;
    this.gsonUtilsProvider = gsonUtilsProvider;
    this.environmentMonitorProvider = environmentMonitorProvider;
  }

  public static MembersInjector<ReportGenerator> create(Provider<Context> contextProvider, Provider<GsonUtils> gsonUtilsProvider, Provider<EnvironmentMonitor> environmentMonitorProvider) {
    return new ReportGenerator_MembersInjector(contextProvider, gsonUtilsProvider, environmentMonitorProvider);
  }

  @Override
  public void injectMembers(ReportGenerator instance) {
    // Runs from the ReportGenerator constructor, before createCoverageEvent or toJson can be
    // called.
    injectContext(instance, contextProvider.get());
    injectGsonUtils(instance, gsonUtilsProvider.get());
    injectEnvironmentMonitor(instance, environmentMonitorProvider.get());
  }

  /**
   * Writes the public field directly, so the field in ReportGenerator must stay accessible to this
   * class.
   */
  public static void injectContext(ReportGenerator instance, Context context) {
    instance.context = context;
  }

  public static void injectGsonUtils(ReportGenerator instance, GsonUtils gsonUtils) {
    instance.gsonUtils = gsonUtils;
  }

  public static void injectEnvironmentMonitor(ReportGenerator instance, EnvironmentMonitor environmentMonitor) {
    instance.environmentMonitor = environmentMonitor;
  }
}

/*
 * Builds MobileNetworkAlert objects for Dagger from seven providers: get() constructs the agent
 * with a Context, then fills each of its six injected fields from the matching provider through
 * the members injector, asking every provider anew on each call.
 */
package com.valsaro.diagnostics.frameworks.agents.basic;

import android.content.Context;

import com.valsaro.diagnostics.frameworks.data.IssueAssistReportGenerator;
import com.valsaro.diagnostics.frameworks.tmocommons.network.CommonNetworkUtils;
import com.valsaro.diagnostics.frameworks.tmocommons.telephony.SharedTelephonyManager;
import com.valsaro.diagnostics.frameworks.tmocommons.utils.Utils;
import com.valsaro.diagnostics.issueassist.base.IssueAssistFeature;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MobileNetworkAlert_Factory implements Factory<MobileNetworkAlert> {
  /**
   * Only Context goes to the constructor; the other six providers feed field injection.
   */
  private final Provider<Context> contextProvider;

  private final Provider<CommonNetworkUtils> commonNetworkUtilsProvider;

  private final Provider<Utils> utilsProvider;

  private final Provider<SharedTelephonyManager> sharedTelephonyManagerProvider;

  private final Provider<IssueAssistFeature> issueAssistFeatureProvider;

  /**
   * Each get() takes an AirplaneModeListener from here; whether it is shared depends on this
   * provider.
   */
  private final Provider<AirplaneModeListener> airplaneModeListenerProvider;

  private final Provider<IssueAssistReportGenerator> issueAssistReportGeneratorProvider;

  /**
   * Stores the providers without calling them; nothing is resolved until get().
   */
  public MobileNetworkAlert_Factory(Provider<Context> contextProvider,
      Provider<CommonNetworkUtils> commonNetworkUtilsProvider, Provider<Utils> utilsProvider,
      Provider<SharedTelephonyManager> sharedTelephonyManagerProvider,
      Provider<IssueAssistFeature> issueAssistFeatureProvider,
      Provider<AirplaneModeListener> airplaneModeListenerProvider,
      Provider<IssueAssistReportGenerator> issueAssistReportGeneratorProvider) {
    this.contextProvider = contextProvider;
    this.commonNetworkUtilsProvider = commonNetworkUtilsProvider;
    this.utilsProvider = utilsProvider;
    this.sharedTelephonyManagerProvider = sharedTelephonyManagerProvider;
    this.issueAssistFeatureProvider = issueAssistFeatureProvider;
    this.airplaneModeListenerProvider = airplaneModeListenerProvider;
    this.issueAssistReportGeneratorProvider = issueAssistReportGeneratorProvider;
  }

  @Override
  public MobileNetworkAlert get() {
    // The constructor already runs component injection on the instance, so the writes below
    // replace those field values with this factory's.
    MobileNetworkAlert instance = newInstance(contextProvider.get());
    // All six fields must be set before activate() or isActual() runs, since those read utils,
    // commonNetworkUtils, airplaneModeListener and sharedTelephonyManager.
    MobileNetworkAlert_MembersInjector.injectCommonNetworkUtils(instance, commonNetworkUtilsProvider.get());
    MobileNetworkAlert_MembersInjector.injectUtils(instance, utilsProvider.get());
    MobileNetworkAlert_MembersInjector.injectSharedTelephonyManager(instance, sharedTelephonyManagerProvider.get());
    MobileNetworkAlert_MembersInjector.injectIssueAssistFeature(instance, issueAssistFeatureProvider.get());
    MobileNetworkAlert_MembersInjector.injectAirplaneModeListener(instance, airplaneModeListenerProvider.get());
    MobileNetworkAlert_MembersInjector.injectIssueAssistReportGenerator(instance, issueAssistReportGeneratorProvider.get());
    return instance;
  }

  /**
   * Static entry point equivalent to the constructor; argument order must match it.
   */
  public static MobileNetworkAlert_Factory create(Provider<Context> contextProvider,
      Provider<CommonNetworkUtils> commonNetworkUtilsProvider, Provider<Utils> utilsProvider,
      Provider<SharedTelephonyManager> sharedTelephonyManagerProvider,
      Provider<IssueAssistFeature> issueAssistFeatureProvider,
      Provider<AirplaneModeListener> airplaneModeListenerProvider,
      Provider<IssueAssistReportGenerator> issueAssistReportGeneratorProvider) {
    return new MobileNetworkAlert_Factory(contextProvider, commonNetworkUtilsProvider, utilsProvider, sharedTelephonyManagerProvider, issueAssistFeatureProvider, airplaneModeListenerProvider, issueAssistReportGeneratorProvider);
  }

  /**
   * Builds the agent with no field writes beyond what its own constructor does.
   */
  public static MobileNetworkAlert newInstance(Context context) {
    return new MobileNetworkAlert(context);
  }
}

/*
 * Writes the six injected public fields of an existing MobileNetworkAlert: injectMembers asks each
 * held provider for a value and passes it to the matching static setter, which the factory also
 * calls directly after construction. Context is absent because the agent takes it as a constructor
 * argument.
 */
package com.valsaro.diagnostics.frameworks.agents.basic;

import com.valsaro.diagnostics.frameworks.data.IssueAssistReportGenerator;
import com.valsaro.diagnostics.frameworks.tmocommons.network.CommonNetworkUtils;
import com.valsaro.diagnostics.frameworks.tmocommons.telephony.SharedTelephonyManager;
import com.valsaro.diagnostics.frameworks.tmocommons.utils.Utils;
import com.valsaro.diagnostics.issueassist.base.IssueAssistFeature;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MobileNetworkAlert_MembersInjector implements MembersInjector<MobileNetworkAlert> {
  /**
   * There is one provider per field, and each is queried on every injectMembers call.
   */
  private final Provider<CommonNetworkUtils> commonNetworkUtilsProvider;

  private final Provider<Utils> utilsProvider;

  private final Provider<SharedTelephonyManager> sharedTelephonyManagerProvider;

  private final Provider<IssueAssistFeature> issueAssistFeatureProvider;

  private final Provider<AirplaneModeListener> airplaneModeListenerProvider;

  private final Provider<IssueAssistReportGenerator> issueAssistReportGeneratorProvider;

  /**
   * Keeps the providers unresolved; values are fetched only in injectMembers.
   */
  public MobileNetworkAlert_MembersInjector(
      Provider<CommonNetworkUtils> commonNetworkUtilsProvider, Provider<Utils> utilsProvider,
      Provider<SharedTelephonyManager> sharedTelephonyManagerProvider,
      Provider<IssueAssistFeature> issueAssistFeatureProvider,
      Provider<AirplaneModeListener> airplaneModeListenerProvider,
      Provider<IssueAssistReportGenerator> issueAssistReportGeneratorProvider) {
    this.commonNetworkUtilsProvider = commonNetworkUtilsProvider;
    this.utilsProvider = utilsProvider;
    this.sharedTelephonyManagerProvider = sharedTelephonyManagerProvider;
    this.issueAssistFeatureProvider = issueAssistFeatureProvider;
    this.airplaneModeListenerProvider = airplaneModeListenerProvider;
    this.issueAssistReportGeneratorProvider = issueAssistReportGeneratorProvider;
  }

  /**
   * Static counterpart of the constructor, with the same argument order.
   */
  public static MembersInjector<MobileNetworkAlert> create(
      Provider<CommonNetworkUtils> commonNetworkUtilsProvider, Provider<Utils> utilsProvider,
      Provider<SharedTelephonyManager> sharedTelephonyManagerProvider,
      Provider<IssueAssistFeature> issueAssistFeatureProvider,
      Provider<AirplaneModeListener> airplaneModeListenerProvider,
      Provider<IssueAssistReportGenerator> issueAssistReportGeneratorProvider) {
    return new MobileNetworkAlert_MembersInjector(commonNetworkUtilsProvider, utilsProvider, sharedTelephonyManagerProvider, issueAssistFeatureProvider, airplaneModeListenerProvider, issueAssistReportGeneratorProvider);
  }

  @Override
  public void injectMembers(MobileNetworkAlert instance) {
    // Fields are set one by one, so a provider that throws leaves the earlier fields set and the
    // later ones unchanged.
    injectCommonNetworkUtils(instance, commonNetworkUtilsProvider.get());
    injectUtils(instance, utilsProvider.get());
    injectSharedTelephonyManager(instance, sharedTelephonyManagerProvider.get());
    injectIssueAssistFeature(instance, issueAssistFeatureProvider.get());
    // airplaneModeListener must be present before activate(), which registers the agent with it.
    injectAirplaneModeListener(instance, airplaneModeListenerProvider.get());
    injectIssueAssistReportGenerator(instance, issueAssistReportGeneratorProvider.get());
  }

  /**
   * The agent reads this for the airplane-mode and data-enabled checks behind isActual and the
   * service-loss rules.
   */
  public static void injectCommonNetworkUtils(MobileNetworkAlert instance,
      CommonNetworkUtils commonNetworkUtils) {
    instance.commonNetworkUtils = commonNetworkUtils;
  }

  /**
   * activate() and isActual() read this to test for a conflicting package.
   */
  public static void injectUtils(MobileNetworkAlert instance, Utils utils) {
    instance.utils = utils;
  }

  /**
   * Supplies the telephony subscriptions and the SIM check used before a loss is counted.
   */
  public static void injectSharedTelephonyManager(MobileNetworkAlert instance,
      SharedTelephonyManager sharedTelephonyManager) {
    instance.sharedTelephonyManager = sharedTelephonyManager;
  }

  /**
   * Its legacy-functionality flag decides whether no-coverage timers are scheduled and whether
   * they report.
   */
  public static void injectIssueAssistFeature(MobileNetworkAlert instance,
      IssueAssistFeature issueAssistFeature) {
    instance.issueAssistFeature = issueAssistFeature;
  }

  public static void injectAirplaneModeListener(MobileNetworkAlert instance,
      AirplaneModeListener airplaneModeListener) {
    instance.airplaneModeListener = airplaneModeListener;
  }

  /**
   * Used on the main looper to build each no-coverage report.
   */
  public static void injectIssueAssistReportGenerator(MobileNetworkAlert instance,
      IssueAssistReportGenerator issueAssistReportGenerator) {
    instance.issueAssistReportGenerator = issueAssistReportGenerator;
  }
}

/*
 * Dagger members injector that assigns the six public injected fields of CallInfoUtils. The values
 * come either from stored providers or are passed straight to static setters. injectMembers takes
 * one value from each provider, in a fixed order, and hands it to the matching static setter. The
 * factory calls those same static setters directly. The setters are plain field writes with no
 * checks, so whatever a provider returns, including null, ends up in the field.
 */
package com.valsaro.diagnostics.devicehealth.util;

import android.content.Context;

import com.valsaro.diagnostics.frameworks.tmocommons.location.SharedLocationManager;
import com.valsaro.diagnostics.frameworks.tmocommons.network.CommonNetworkUtils;
import com.valsaro.diagnostics.frameworks.tmocommons.telephony.SharedTelephonyManager;
import com.valsaro.diagnostics.issueassist.issues.coverageloss.SignalStrengthListener;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CallInfoUtils_MembersInjector implements MembersInjector<CallInfoUtils> {
  /**
   * Providers are stored instead of values, so each injectMembers call fetches values again.
   */
  private final Provider<SignalStrengthListener> signalStrengthListenerProvider;

  private final Provider<SharedTelephonyManager> sharedTelephonyManagerProvider;

  private final Provider<SharedLocationManager> sharedLocationManagerProvider;

  private final Provider<CommonNetworkUtils> commonNetworkUtilsProvider;

  private final Provider<Collections2> collections2Provider;

  private final Provider<Context> contextProvider;

  public CallInfoUtils_MembersInjector(Provider<SignalStrengthListener> signalStrengthListenerProvider,
      Provider<SharedTelephonyManager> sharedTelephonyManagerProvider,
      Provider<SharedLocationManager> sharedLocationManagerProvider,
      Provider<CommonNetworkUtils> commonNetworkUtilsProvider,
      Provider<Collections2> collections2Provider, Provider<Context> contextProvider) {
    this.signalStrengthListenerProvider = signalStrengthListenerProvider;
    this.sharedTelephonyManagerProvider = sharedTelephonyManagerProvider;
    this.sharedLocationManagerProvider = sharedLocationManagerProvider;
    this.commonNetworkUtilsProvider = commonNetworkUtilsProvider;
    this.collections2Provider = collections2Provider;
    this.contextProvider = contextProvider;
  }

  /**
   * Returns a new injector on every call, typed as the MembersInjector interface.
   */
  public static MembersInjector<CallInfoUtils> create(
      Provider<SignalStrengthListener> signalStrengthListenerProvider,
      Provider<SharedTelephonyManager> sharedTelephonyManagerProvider,
      Provider<SharedLocationManager> sharedLocationManagerProvider,
      Provider<CommonNetworkUtils> commonNetworkUtilsProvider,
      Provider<Collections2> collections2Provider, Provider<Context> contextProvider) {
    return new CallInfoUtils_MembersInjector(signalStrengthListenerProvider, sharedTelephonyManagerProvider, sharedLocationManagerProvider, commonNetworkUtilsProvider, collections2Provider, contextProvider);
  }

  /**
   * Providers are asked in this order. If one throws, the fields before it are already written and
   * the fields after it keep their old values.
   */
  @Override
  public void injectMembers(CallInfoUtils instance) {
    injectSignalStrengthListener(instance, signalStrengthListenerProvider.get());
    injectSharedTelephonyManager(instance, sharedTelephonyManagerProvider.get());
    injectSharedLocationManager(instance, sharedLocationManagerProvider.get());
    injectCommonNetworkUtils(instance, commonNetworkUtilsProvider.get());
    injectCollections2(instance, collections2Provider.get());
    injectContext(instance, contextProvider.get());
  }

  /**
   * Each static setter writes one public field. They take the instance and value directly, so a
   * caller that already holds the values, such as the factory, does not need the providers.
   */
  public static void injectSignalStrengthListener(CallInfoUtils instance,
      SignalStrengthListener signalStrengthListener) {
    instance.signalStrengthListener = signalStrengthListener;
  }

  public static void injectSharedTelephonyManager(CallInfoUtils instance,
      SharedTelephonyManager sharedTelephonyManager) {
    instance.sharedTelephonyManager = sharedTelephonyManager;
  }

  public static void injectSharedLocationManager(CallInfoUtils instance,
      SharedLocationManager sharedLocationManager) {
    instance.sharedLocationManager = sharedLocationManager;
  }

  public static void injectCommonNetworkUtils(CallInfoUtils instance,
      CommonNetworkUtils commonNetworkUtils) {
    instance.commonNetworkUtils = commonNetworkUtils;
  }

  /**
   * Replaces the helper that getCellInfo uses for its conversion.
   */
  public static void injectCollections2(CallInfoUtils instance, Collections2 collections2) {
    instance.collections2 = collections2;
  }

  /**
   * Overwrites any context already stored on the instance.
   */
  public static void injectContext(CallInfoUtils instance, Context context) {
    instance.context = context;
  }
}

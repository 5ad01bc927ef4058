/*
 * Builds NetworkUtils objects from six Providers held as fields. get first calls newInstance,
 * which runs the NetworkUtils constructor and that constructor's own component injection. It then
 * overwrites each @Inject field with a value from the matching Provider through the static setters
 * of NetworkUtils_MembersInjector. Each get call asks every Provider again, so whether
 * dependencies are shared between objects depends on those Providers.
 */
package com.valsaro.diagnostics.devicehealth.util;

import android.content.Context;

import com.valsaro.diagnostics.frameworks.tmocommons.location.SharedLocationManager;
import com.valsaro.diagnostics.frameworks.tmocommons.network.CommonNetworkUtils;
import com.valsaro.diagnostics.frameworks.tmocommons.telephony.SharedTelephonyManager;
import com.valsaro.diagnostics.issueassist.issues.coverageloss.SignalStrengthListener;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NetworkUtils_Factory implements Factory<NetworkUtils> {
  private final Provider<SignalStrengthListener> signalStrengthListenerProvider;

  private final Provider<SharedTelephonyManager> sharedTelephonyManagerProvider;

  private final Provider<SharedLocationManager> sharedLocationManagerProvider;

  private final Provider<CallInfoUtils> callInfoUtilsProvider;

  private final Provider<Context> contextProvider;

  private final Provider<CommonNetworkUtils> commonNetworkUtilsProvider;

  public NetworkUtils_Factory(
      Provider<SignalStrengthListener> signalStrengthListenerProvider,
      Provider<SharedTelephonyManager> sharedTelephonyManagerProvider,
      Provider<SharedLocationManager> sharedLocationManagerProvider,
      Provider<CallInfoUtils> callInfoUtilsProvider,
      Provider<Context> contextProvider,
      Provider<CommonNetworkUtils> commonNetworkUtilsProvider) {
    this.signalStrengthListenerProvider = signalStrengthListenerProvider;
    this.sharedTelephonyManagerProvider = sharedTelephonyManagerProvider;
    this.sharedLocationManagerProvider = sharedLocationManagerProvider;
    this.callInfoUtilsProvider = callInfoUtilsProvider;
    this.contextProvider = contextProvider;
    this.commonNetworkUtilsProvider = commonNetworkUtilsProvider;
  }

  @Override
  public NetworkUtils get() {
    // The object is built first because the setters need an instance; the Provider values then
    // replace whatever the constructor's own injection set.
    NetworkUtils instance = newInstance();
    NetworkUtils_MembersInjector.injectSignalStrengthListener(
        instance, signalStrengthListenerProvider.get());
    NetworkUtils_MembersInjector.injectSharedTelephonyManager(
        instance, sharedTelephonyManagerProvider.get());
    NetworkUtils_MembersInjector.injectSharedLocationManager(
        instance, sharedLocationManagerProvider.get());
    NetworkUtils_MembersInjector.injectCallInfoUtils(instance, callInfoUtilsProvider.get());
    NetworkUtils_MembersInjector.injectContext(instance, contextProvider.get());
    NetworkUtils_MembersInjector.injectCommonNetworkUtils(
        instance, commonNetworkUtilsProvider.get());
    return instance;
  }

  /**
   * Static counterpart of the constructor, taking the Providers in the same order.
   */
  public static NetworkUtils_Factory create(
      Provider<SignalStrengthListener> signalStrengthListenerProvider,
      Provider<SharedTelephonyManager> sharedTelephonyManagerProvider,
      Provider<SharedLocationManager> sharedLocationManagerProvider,
      Provider<CallInfoUtils> callInfoUtilsProvider,
      Provider<Context> contextProvider,
      Provider<CommonNetworkUtils> commonNetworkUtilsProvider) {
    return new NetworkUtils_Factory(
        signalStrengthListenerProvider,
        sharedTelephonyManagerProvider,
        sharedLocationManagerProvider,
        callInfoUtilsProvider,
        contextProvider,
        commonNetworkUtilsProvider);
  }

  /**
   * Takes no arguments because NetworkUtils gets its dependencies through field injection, not
   * through its constructor.
   */
  public static NetworkUtils newInstance() {
    return new NetworkUtils();
  }
}

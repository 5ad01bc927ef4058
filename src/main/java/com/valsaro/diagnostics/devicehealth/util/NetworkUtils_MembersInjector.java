/*
 * Assigns the six @Inject fields of an existing NetworkUtils. injectMembers reads one value from
 * each stored Provider and passes it to a static setter for that field. NetworkUtils_Factory calls
 * the same setters directly after building an object. The setters write the fields directly from
 * this package, so the fields in NetworkUtils must stay at least package-visible and keep their
 * names and types.
 */
package com.valsaro.diagnostics.devicehealth.util;

import android.content.Context;

import com.valsaro.diagnostics.frameworks.tmocommons.location.SharedLocationManager;
import com.valsaro.diagnostics.frameworks.tmocommons.network.CommonNetworkUtils;
import com.valsaro.diagnostics.frameworks.tmocommons.telephony.SharedTelephonyManager;
import com.valsaro.diagnostics.issueassist.issues.coverageloss.SignalStrengthListener;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NetworkUtils_MembersInjector implements MembersInjector<NetworkUtils> {
  /**
   * Providers are held rather than values, so each injectMembers call fetches values from them
   * again.
   */
  private final Provider<SignalStrengthListener> signalStrengthListenerProvider;

  private final Provider<SharedTelephonyManager> sharedTelephonyManagerProvider;

  private final Provider<SharedLocationManager> sharedLocationManagerProvider;

  private final Provider<CallInfoUtils> callInfoUtilsProvider;

  private final Provider<Context> contextProvider;

  private final Provider<CommonNetworkUtils> commonNetworkUtilsProvider;

  public NetworkUtils_MembersInjector(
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

  /**
   * Returns the injector through its MembersInjector interface; the Provider order matches the
   * constructor.
   */
  public static MembersInjector<NetworkUtils> create(
      Provider<SignalStrengthListener> signalStrengthListenerProvider,
      Provider<SharedTelephonyManager> sharedTelephonyManagerProvider,
      Provider<SharedLocationManager> sharedLocationManagerProvider,
      Provider<CallInfoUtils> callInfoUtilsProvider,
      Provider<Context> contextProvider,
      Provider<CommonNetworkUtils> commonNetworkUtilsProvider) {
    return new NetworkUtils_MembersInjector(
        signalStrengthListenerProvider,
        sharedTelephonyManagerProvider,
        sharedLocationManagerProvider,
        callInfoUtilsProvider,
        contextProvider,
        commonNetworkUtilsProvider);
  }

  @Override
  public void injectMembers(NetworkUtils instance) {
    // Fields are set in declaration order. No setter depends on another, so the order matters only
    // if a Provider's get has side effects.
    injectSignalStrengthListener(instance, signalStrengthListenerProvider.get());
    injectSharedTelephonyManager(instance, sharedTelephonyManagerProvider.get());
    injectSharedLocationManager(instance, sharedLocationManagerProvider.get());
    injectCallInfoUtils(instance, callInfoUtilsProvider.get());
    injectContext(instance, contextProvider.get());
    injectCommonNetworkUtils(instance, commonNetworkUtilsProvider.get());
  }

  /**
   * Writes the field with no null check, so a null from a Provider is stored as is.
   */
  public static void injectSignalStrengthListener(
      NetworkUtils instance, SignalStrengthListener signalStrengthListener) {
    instance.signalStrengthListener = signalStrengthListener;
  }

  /**
   * Used by both injectMembers and NetworkUtils_Factory.get, so a change here affects both paths.
   */
  public static void injectSharedTelephonyManager(
      NetworkUtils instance, SharedTelephonyManager sharedTelephonyManager) {
    instance.sharedTelephonyManager = sharedTelephonyManager;
  }

  /**
   * Supplies the SharedLocationManager whose location getNetworkInfoData records as longitude and
   * latitude.
   */
  public static void injectSharedLocationManager(
      NetworkUtils instance, SharedLocationManager sharedLocationManager) {
    instance.sharedLocationManager = sharedLocationManager;
  }

  public static void injectCallInfoUtils(
      NetworkUtils instance, CallInfoUtils callInfoUtils) {
    instance.callInfoUtils = callInfoUtils;
  }

  /**
   * This Context is the one getNetworkInfoData uses for the permission and connection checks.
   */
  public static void injectContext(NetworkUtils instance, Context context) {
    instance.context = context;
  }

  /**
   * Sets the object that getNetworkInfoData asks for data state, SIM state, network type and Wi-Fi
   * status.
   */
  public static void injectCommonNetworkUtils(
      NetworkUtils instance, CommonNetworkUtils commonNetworkUtils) {
    instance.commonNetworkUtils = commonNetworkUtils;
  }
}

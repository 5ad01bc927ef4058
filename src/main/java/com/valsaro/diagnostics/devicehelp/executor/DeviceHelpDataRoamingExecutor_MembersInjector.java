/*
 * Sets the three injected fields of a DeviceHelpDataRoamingExecutor: the context, the network
 * utilities and the telephony manager. injectMembers gets one value from each provider and writes
 * them in that order through the static inject methods. Those methods can also be called one at a
 * time on an existing instance.
 */
package com.valsaro.diagnostics.devicehelp.executor;

import android.content.Context;

import com.valsaro.diagnostics.frameworks.tmocommons.network.CommonNetworkUtils;
import com.valsaro.diagnostics.frameworks.tmocommons.telephony.SharedTelephonyManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeviceHelpDataRoamingExecutor_MembersInjector implements MembersInjector<DeviceHelpDataRoamingExecutor> {
  private final Provider<Context> contextProvider;

  private final Provider<CommonNetworkUtils> commonNetworkUtilsProvider;

  private final Provider<SharedTelephonyManager> sharedTelephonyManagerProvider;

  /**
   * Keeps the providers rather than their values, so each injectMembers call pulls current values
   * instead of values fixed at construction.
   */
  public DeviceHelpDataRoamingExecutor_MembersInjector(Provider<Context> contextProvider,
      Provider<CommonNetworkUtils> commonNetworkUtilsProvider,
      Provider<SharedTelephonyManager> sharedTelephonyManagerProvider) {
    this.contextProvider = contextProvider;
    this.commonNetworkUtilsProvider = commonNetworkUtilsProvider;
    this.sharedTelephonyManagerProvider = sharedTelephonyManagerProvider;
  }

  /**
   * Returns a new injector on each call, passing the provider arguments to the constructor in the
   * same order.
   */
  public static MembersInjector<DeviceHelpDataRoamingExecutor> create(
      Provider<Context> contextProvider,
      Provider<CommonNetworkUtils> commonNetworkUtilsProvider,
      Provider<SharedTelephonyManager> sharedTelephonyManagerProvider) {
    return new DeviceHelpDataRoamingExecutor_MembersInjector(contextProvider, commonNetworkUtilsProvider, sharedTelephonyManagerProvider);
  }

  /**
   * The three writes are independent of each other. The executor reads these fields when
   * performFix runs, so all three must be set before then.
   */
  @Override
  public void injectMembers(DeviceHelpDataRoamingExecutor instance) {
    injectContext(instance, contextProvider.get());
    injectCommonNetworkUtils(instance, commonNetworkUtilsProvider.get());
    injectSharedTelephonyManager(instance, sharedTelephonyManagerProvider.get());
  }

  /**
   * Each setter assigns the public field directly, with no null check.
   */
  public static void injectContext(DeviceHelpDataRoamingExecutor instance, Context context) {
    instance.context = context;
  }

  public static void injectCommonNetworkUtils(DeviceHelpDataRoamingExecutor instance,
      CommonNetworkUtils commonNetworkUtils) {
    instance.commonNetworkUtils = commonNetworkUtils;
  }

  public static void injectSharedTelephonyManager(DeviceHelpDataRoamingExecutor instance,
      SharedTelephonyManager sharedTelephonyManager) {
    instance.sharedTelephonyManager = sharedTelephonyManager;
  }
}

/*
 * Dagger factory that builds CallInfoUtils and then sets each of its six injected fields from its
 * own provider. get creates the object through newInstance, which runs the constructor. It then
 * writes the fields one at a time through the members injector's static setters, in the order the
 * fields are declared. create and the constructor only store the providers. Nothing is fetched
 * until get is called, and each call to get asks every provider again.
 */
package com.valsaro.diagnostics.devicehealth.util;

import android.content.Context;

import com.valsaro.diagnostics.frameworks.tmocommons.location.SharedLocationManager;
import com.valsaro.diagnostics.frameworks.tmocommons.network.CommonNetworkUtils;
import com.valsaro.diagnostics.frameworks.tmocommons.telephony.SharedTelephonyManager;
import com.valsaro.diagnostics.issueassist.issues.coverageloss.SignalStrengthListener;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CallInfoUtils_Factory implements Factory<CallInfoUtils> {
  /**
   * One provider per injected field; get calls the setters in the same order as these
   * declarations.
   */
  private final Provider<SignalStrengthListener> signalStrengthListenerProvider;

  private final Provider<SharedTelephonyManager> sharedTelephonyManagerProvider;

  private final Provider<SharedLocationManager> sharedLocationManagerProvider;

  private final Provider<CommonNetworkUtils> commonNetworkUtilsProvider;

  private final Provider<Collections2> collections2Provider;

  private final Provider<Context> contextProvider;

  public CallInfoUtils_Factory(Provider<SignalStrengthListener> signalStrengthListenerProvider,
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

  @Override
  public CallInfoUtils get() {
    // The constructor has already asked the injection component to fill the fields. The
    // assignments below then overwrite those fields with values from these providers.
    CallInfoUtils instance = newInstance();
    CallInfoUtils_MembersInjector.injectSignalStrengthListener(instance, signalStrengthListenerProvider.get());
    CallInfoUtils_MembersInjector.injectSharedTelephonyManager(instance, sharedTelephonyManagerProvider.get());
    CallInfoUtils_MembersInjector.injectSharedLocationManager(instance, sharedLocationManagerProvider.get());
    CallInfoUtils_MembersInjector.injectCommonNetworkUtils(instance, commonNetworkUtilsProvider.get());
    CallInfoUtils_MembersInjector.injectCollections2(instance, collections2Provider.get());
    CallInfoUtils_MembersInjector.injectContext(instance, contextProvider.get());
    return instance;
  }

  /**
   * Static entry point that does the same as the constructor; each call returns a new factory.
   */
  public static CallInfoUtils_Factory create(
      Provider<SignalStrengthListener> signalStrengthListenerProvider,
      Provider<SharedTelephonyManager> sharedTelephonyManagerProvider,
      Provider<SharedLocationManager> sharedLocationManagerProvider,
      Provider<CommonNetworkUtils> commonNetworkUtilsProvider,
      Provider<Collections2> collections2Provider, Provider<Context> contextProvider) {
    return new CallInfoUtils_Factory(signalStrengthListenerProvider, sharedTelephonyManagerProvider, sharedLocationManagerProvider, commonNetworkUtilsProvider, collections2Provider, contextProvider);
  }

  /**
   * Runs only the constructor, without the provider-based assignments that get performs.
   */
  public static CallInfoUtils newInstance() {
    return new CallInfoUtils();
  }
}

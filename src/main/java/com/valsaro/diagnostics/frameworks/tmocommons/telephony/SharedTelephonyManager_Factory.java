package com.valsaro.diagnostics.frameworks.tmocommons.telephony;

import android.content.Context;
import com.valsaro.diagnostics.frameworks.tmocommons.device.SimStateReceiver;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SharedTelephonyManager_Factory implements Factory<SharedTelephonyManager> {
  private final Provider<SimStateReceiver> simStateReceiverProvider;

  private final Provider<Context> contextProvider;

  public SharedTelephonyManager_Factory(Provider<Context> contextProvider, Provider<SimStateReceiver> simStateReceiverProvider) {
    this.simStateReceiverProvider = simStateReceiverProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedTelephonyManager get() {
    SharedTelephonyManager instance = newInstance();
    SharedTelephonyManager_MembersInjector.injectSimStateReceiver(instance, simStateReceiverProvider.get());
    SharedTelephonyManager_MembersInjector.injectContext(instance, contextProvider.get());
    return instance;
  }

  public static SharedTelephonyManager_Factory create(Provider<Context> contextProvider, Provider<SimStateReceiver> simStateReceiverProvider) {
    return new SharedTelephonyManager_Factory(contextProvider, simStateReceiverProvider);
  }

  public static SharedTelephonyManager newInstance() {
    return new SharedTelephonyManager();
  }
}

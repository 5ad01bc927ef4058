package com.valsaro.diagnostics.frameworks.tmocommons.telephony;

import android.content.Context;
import com.valsaro.diagnostics.frameworks.tmocommons.device.SimStateReceiver;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class SharedTelephonyManager_MembersInjector implements MembersInjector<SharedTelephonyManager> {
  private final Provider<SimStateReceiver> simStateReceiverProvider;

  private final Provider<Context> contextProvider;

  public SharedTelephonyManager_MembersInjector(Provider<SimStateReceiver> simStateReceiverProvider, Provider<Context> contextProvider) {
    this.simStateReceiverProvider = simStateReceiverProvider;
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<SharedTelephonyManager> create(Provider<SimStateReceiver> simStateReceiverProvider, Provider<Context> contextProvider) {
    return new SharedTelephonyManager_MembersInjector(simStateReceiverProvider, contextProvider);
  }

  @Override
  public void injectMembers(SharedTelephonyManager instance) {
    injectSimStateReceiver(instance, simStateReceiverProvider.get());
    injectContext(instance, contextProvider.get());
  }

  public static void injectSimStateReceiver(SharedTelephonyManager instance, SimStateReceiver simStateReceiver) {
    instance.simStateReceiver = simStateReceiver;
  }

  public static void injectContext(SharedTelephonyManager instance, Context context) {
    instance.context = context;
  }
}

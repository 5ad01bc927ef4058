/*
 * Assigns SimStateReceiver's public context field from a provider, through injectMembers or
 * through the static injectContext that SimStateReceiver_Factory also uses. Changing the context
 * this way neither re-registers the receiver nor refreshes its TelephonyManager. registerReceiver
 * and unregisterReceiver use whatever context is set when they are called.
 */
package com.valsaro.diagnostics.frameworks.tmocommons.device;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SimStateReceiver_MembersInjector implements MembersInjector<SimStateReceiver> {
  private final Provider<Context> contextProvider;

  public SimStateReceiver_MembersInjector(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public void injectMembers(SimStateReceiver instance) {
    injectContext(instance, contextProvider.get());
  }

  public static MembersInjector<SimStateReceiver> create(Provider<Context> contextProvider) {
    return new SimStateReceiver_MembersInjector(contextProvider);
  }

  public static void injectContext(SimStateReceiver instance, Context context) {
    instance.context = context;
  }
}

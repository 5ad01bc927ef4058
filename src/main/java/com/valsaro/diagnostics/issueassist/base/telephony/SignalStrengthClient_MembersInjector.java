/*
 * Sets the context field on a SignalStrengthClient that already exists. injectMembers asks the
 * stored provider for a Context on each call. The static injectContext, which the factory also
 * uses, assigns a Context it is given and does not touch the provider.
 */
package com.valsaro.diagnostics.issueassist.base.telephony;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SignalStrengthClient_MembersInjector
    implements MembersInjector<SignalStrengthClient> {
  private final Provider<Context> contextProvider;

  public SignalStrengthClient_MembersInjector(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<SignalStrengthClient> create(Provider<Context> contextProvider) {
    return new SignalStrengthClient_MembersInjector(contextProvider);
  }

  @Override
  public void injectMembers(SignalStrengthClient instance) {
    injectContext(instance, contextProvider.get());
  }

  public static void injectContext(SignalStrengthClient instance, Context context) {
    // Writes the field directly, so the field must be visible within this package; a null context
    // is stored as it is.
    instance.context = context;
  }
}

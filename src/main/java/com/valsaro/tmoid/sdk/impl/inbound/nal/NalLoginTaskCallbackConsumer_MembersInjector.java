/*
 * Fills the context and RemActionFactory fields of NalLoginTaskCallbackConsumer from stored
 * providers. injectMembers rejects a null target with a NullPointerException and then sets both
 * fields from fresh get calls; the static methods set one field each without that null check.
 */
package com.valsaro.tmoid.sdk.impl.inbound.nal;

import android.content.Context;

import com.valsaro.tmoid.sdk.impl.outbound.rem.RemActionFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NalLoginTaskCallbackConsumer_MembersInjector implements MembersInjector<NalLoginTaskCallbackConsumer> {
  public final Provider<Context> contextProvider;

  public final Provider<RemActionFactory> remActionFactoryProvider;

  public NalLoginTaskCallbackConsumer_MembersInjector(Provider<Context> contextProvider,
      Provider<RemActionFactory> remActionFactoryProvider) {
    this.contextProvider = contextProvider;
    this.remActionFactoryProvider = remActionFactoryProvider;
  }

  public static MembersInjector<NalLoginTaskCallbackConsumer> create(
      Provider<Context> contextProvider, Provider<RemActionFactory> remActionFactoryProvider) {
    return new NalLoginTaskCallbackConsumer_MembersInjector(contextProvider, remActionFactoryProvider);
  }

  @Override
  public void injectMembers(NalLoginTaskCallbackConsumer instance) {
    // Checked before either provider is called, so a null target leaves both providers untouched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Context comes first, so if the context provider throws, remActionFactory is not written
    // either.
    instance.context = contextProvider.get();
    instance.remActionFactory = remActionFactoryProvider.get();
  }

  public static void injectContext(NalLoginTaskCallbackConsumer instance,
      Provider<Context> contextProvider) {
    instance.context = contextProvider.get();
  }

  public static void injectRemActionFactory(NalLoginTaskCallbackConsumer instance,
      Provider<RemActionFactory> remActionFactoryProvider) {
    instance.remActionFactory = remActionFactoryProvider.get();
  }
}

package com.valsaro.tmoid.sdk.impl.inbound.dat;

import android.content.Context;
import com.valsaro.tmoid.sdk.impl.outbound.rem.RemActionFactory;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets the injected fields of FcmIdService.
 */
public final class FcmIdService_MembersInjector implements MembersInjector<FcmIdService> {
  public final Provider<RemActionFactory> remActionFactoryProvider;

  public final Provider<Context> contextProvider;

  public FcmIdService_MembersInjector(Provider<RemActionFactory> remActionFactoryProvider,
      Provider<Context> contextProvider) {
    this.remActionFactoryProvider = remActionFactoryProvider;
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<FcmIdService> create(Provider<RemActionFactory> remActionFactoryProvider,
      Provider<Context> contextProvider) {
    return new FcmIdService_MembersInjector(remActionFactoryProvider, contextProvider);
  }

  @Override
  public void injectMembers(FcmIdService instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.remActionFactory = remActionFactoryProvider.get();
    instance.context = contextProvider.get();
  }

  public static void injectRemActionFactory(FcmIdService instance, Provider<RemActionFactory> remActionFactoryProvider) {
    instance.remActionFactory = remActionFactoryProvider.get();
  }

  public static void injectContext(FcmIdService instance, Provider<Context> contextProvider) {
    instance.context = contextProvider.get();
  }
}

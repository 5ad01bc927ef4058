/*
 * Supplies ResolutionInfoPersister objects to Dagger. get() builds one with the no-argument
 * constructor and then sets its GsonUtils through the members injector. newInstance() returns a
 * bare object with nothing injected.
 */
package com.valsaro.diagnostics.issueassist.mediasession.model;

import com.valsaro.diagnostics.frameworks.tmocommons.gson.GsonUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ResolutionInfoPersister_Factory implements Factory<ResolutionInfoPersister> {
  private final Provider<GsonUtils> gsonUtilsProvider;

  public ResolutionInfoPersister_Factory(Provider<GsonUtils> gsonUtilsProvider) {
    this.gsonUtilsProvider = gsonUtilsProvider;
  }

  @Override
  public ResolutionInfoPersister get() {
    // The constructor takes no arguments, so the GsonUtils dependency can only arrive afterwards
    // by field injection on the next line.
    ResolutionInfoPersister instance = new ResolutionInfoPersister();
    // The provider is asked for a GsonUtils on every get() call, not once when the factory is
    // created.
    ResolutionInfoPersister_MembersInjector.injectGsonUtils(instance, gsonUtilsProvider.get());
    return instance;
  }

  public static ResolutionInfoPersister_Factory create(Provider<GsonUtils> gsonUtilsProvider) {
    return new ResolutionInfoPersister_Factory(gsonUtilsProvider);
  }

  /** Proxies {@link ResolutionInfoPersister#ResolutionInfoPersister()}. */
  public static ResolutionInfoPersister newInstance() {
    return new ResolutionInfoPersister();
  }
}

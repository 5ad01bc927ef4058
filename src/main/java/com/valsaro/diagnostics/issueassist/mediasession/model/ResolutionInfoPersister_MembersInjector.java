/*
 * Sets the gsonUtils field of an already built ResolutionInfoPersister in one of two ways.
 * injectMembers takes the value from the stored provider. The static injectGsonUtils takes a value
 * from the caller, and the factory uses it right after construction.
 */
package com.valsaro.diagnostics.issueassist.mediasession.model;

import com.valsaro.diagnostics.frameworks.tmocommons.gson.GsonUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ResolutionInfoPersister_MembersInjector
    implements MembersInjector<ResolutionInfoPersister> {
  private final Provider<GsonUtils> gsonUtilsProvider;

  public ResolutionInfoPersister_MembersInjector(Provider<GsonUtils> gsonUtilsProvider) {
    this.gsonUtilsProvider = gsonUtilsProvider;
  }

  @Override
  public void injectMembers(ResolutionInfoPersister instance) {
    // Assigns the field directly, so gsonUtils must not be private in ResolutionInfoPersister for
    // this to compile.
    instance.gsonUtils = gsonUtilsProvider.get();
  }

  public static MembersInjector<ResolutionInfoPersister> create(
      Provider<GsonUtils> gsonUtilsProvider) {
    return new ResolutionInfoPersister_MembersInjector(gsonUtilsProvider);
  }

  public static void injectGsonUtils(ResolutionInfoPersister instance, GsonUtils gsonUtils) {
    instance.gsonUtils = gsonUtils;
  }
}

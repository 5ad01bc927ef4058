package com.valsaro.diagnostics.issueassist.mediasession.model;

import com.valsaro.diagnostics.frameworks.tmocommons.gson.GsonUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CodecInfoPersister_MembersInjector
    implements MembersInjector<CodecInfoPersister> {
  private final Provider<GsonUtils> gsonUtilsProvider;

  public CodecInfoPersister_MembersInjector(Provider<GsonUtils> gsonUtilsProvider) {
    this.gsonUtilsProvider = gsonUtilsProvider;
  }

  @Override
  public void injectMembers(CodecInfoPersister instance) {
    // Writes the field directly, so gsonUtils must stay visible to this package and cannot be
    // private.
    instance.gsonUtils = gsonUtilsProvider.get();
  }

  public static MembersInjector<CodecInfoPersister> create(
      Provider<GsonUtils> gsonUtilsProvider) {
    return new CodecInfoPersister_MembersInjector(gsonUtilsProvider);
  }

  /**
   * Static form that CodecInfoPersister_Factory.get() calls with an already resolved
   * GsonUtils.
   */
  public static void injectGsonUtils(CodecInfoPersister instance, GsonUtils gsonUtils) {
    instance.gsonUtils = gsonUtils;
  }
}

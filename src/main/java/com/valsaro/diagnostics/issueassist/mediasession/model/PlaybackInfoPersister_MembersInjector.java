package com.valsaro.diagnostics.issueassist.mediasession.model;

import com.valsaro.diagnostics.frameworks.tmocommons.gson.GsonUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PlaybackInfoPersister_MembersInjector
    implements MembersInjector<PlaybackInfoPersister> {
  private final Provider<GsonUtils> gsonUtilsProvider;

  public PlaybackInfoPersister_MembersInjector(Provider<GsonUtils> gsonUtilsProvider) {
    this.gsonUtilsProvider = gsonUtilsProvider;
  }

  @Override
  public void injectMembers(PlaybackInfoPersister instance) {
    // Writes the field directly, so gsonUtils must stay visible to this package and cannot be
    // private.
    instance.gsonUtils = gsonUtilsProvider.get();
  }

  public static MembersInjector<PlaybackInfoPersister> create(
      Provider<GsonUtils> gsonUtilsProvider) {
    return new PlaybackInfoPersister_MembersInjector(gsonUtilsProvider);
  }

  /**
   * Static form that PlaybackInfoPersister_Factory.get() calls with an already resolved
   * GsonUtils.
   */
  public static void injectGsonUtils(PlaybackInfoPersister instance, GsonUtils gsonUtils) {
    instance.gsonUtils = gsonUtils;
  }
}

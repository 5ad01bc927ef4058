/*
 * Lets the injection graph set the gsonUtils field of a MediaEnvironmentPersister. create wraps a
 * provider, and injectMembers takes one GsonUtils from it on each call and hands it to
 * injectGsonUtils.
 */
package com.valsaro.diagnostics.issueassist.base.commons;

import com.valsaro.diagnostics.frameworks.tmocommons.gson.GsonUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MediaEnvironmentPersister_MembersInjector implements MembersInjector<MediaEnvironmentPersister> {
  private final Provider<GsonUtils> gsonUtilsProvider;

  public MediaEnvironmentPersister_MembersInjector(Provider<GsonUtils> gsonUtilsProvider) {
    this.gsonUtilsProvider = gsonUtilsProvider;
  }

  public static MembersInjector<MediaEnvironmentPersister> create(
      Provider<GsonUtils> gsonUtilsProvider) {
    return new MediaEnvironmentPersister_MembersInjector(gsonUtilsProvider);
  }

  @Override
  public void injectMembers(MediaEnvironmentPersister instance) {
    injectGsonUtils(instance, gsonUtilsProvider.get());
  }

  /**
   * Writes the field directly, so the field must be accessible from this class; a null value is
   * stored as is.
   */
  public static void injectGsonUtils(MediaEnvironmentPersister instance, GsonUtils gsonUtils) {
    instance.gsonUtils = gsonUtils;
  }
}

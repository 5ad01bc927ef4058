/*
 * Sets the gsonUtils field of EnvironmentPersister from a provider, either through injectMembers
 * or directly through the static injectGsonUtils. The provider is asked once per injectMembers
 * call, and the value written replaces whatever the field held before.
 */
package com.valsaro.diagnostics.issueassist.base.commons;

import com.valsaro.diagnostics.frameworks.tmocommons.gson.GsonUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EnvironmentPersister_MembersInjector implements MembersInjector<EnvironmentPersister> {
  private final Provider<GsonUtils> gsonUtilsProvider;

  public EnvironmentPersister_MembersInjector(Provider<GsonUtils> gsonUtilsProvider) {
    this.gsonUtilsProvider = gsonUtilsProvider;
  }

  @Override
  public void injectMembers(EnvironmentPersister instance) {
    injectGsonUtils(instance, gsonUtilsProvider.get());
  }

  public static MembersInjector<EnvironmentPersister> create(
      Provider<GsonUtils> gsonUtilsProvider) {
    return new EnvironmentPersister_MembersInjector(gsonUtilsProvider);
  }

  public static void injectGsonUtils(EnvironmentPersister instance, GsonUtils gsonUtils) {
    instance.gsonUtils = gsonUtils;
  }
}

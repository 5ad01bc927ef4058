/*
 * Sets NetworkCellPersister's public gsonUtils field for the injection component. injectMembers
 * takes a GsonUtils from the provider given at construction and passes it to injectGsonUtils,
 * which assigns it directly.
 */
package com.valsaro.diagnostics.issueassist.call.model;

import com.valsaro.diagnostics.frameworks.tmocommons.gson.GsonUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NetworkCellPersister_MembersInjector implements MembersInjector<NetworkCellPersister> {
  private final Provider<GsonUtils> gsonUtilsProvider;


  public NetworkCellPersister_MembersInjector(Provider<GsonUtils> gsonUtilsProvider) {
    this.gsonUtilsProvider = gsonUtilsProvider;
  }

  public static MembersInjector<NetworkCellPersister> create(Provider<GsonUtils> gsonUtilsProvider) {
    return new NetworkCellPersister_MembersInjector(gsonUtilsProvider);
  }

  @Override
  public void injectMembers(NetworkCellPersister instance) {
    // The provider is asked again on every call, so each injection gets whatever it supplies at
    // that moment.
    injectGsonUtils(instance, gsonUtilsProvider.get());
  }

  public static void injectGsonUtils(NetworkCellPersister instance, GsonUtils gsonUtils) {
    instance.gsonUtils = gsonUtils;
  }
}

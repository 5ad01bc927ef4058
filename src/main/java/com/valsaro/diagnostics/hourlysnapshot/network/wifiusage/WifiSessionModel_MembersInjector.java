/*
 * Fills WifiSessionModel's encryptionUtils field from a Provider. WifiSessionModel's constructors
 * reach it through the injection component. The provider is asked again on each injectMembers
 * call, so whether rows share one EncryptionUtils depends on how that provider scopes its
 * instances.
 */
package com.valsaro.diagnostics.hourlysnapshot.network.wifiusage;

import com.valsaro.diagnostics.frameworks.tmocommons.cryptography.EncryptionUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WifiSessionModel_MembersInjector implements MembersInjector<WifiSessionModel> {
  private final Provider<EncryptionUtils> encryptionUtilsProvider;

  public WifiSessionModel_MembersInjector(Provider<EncryptionUtils> encryptionUtilsProvider) {
    this.encryptionUtilsProvider = encryptionUtilsProvider;
  }

  public static MembersInjector<WifiSessionModel> create(
      Provider<EncryptionUtils> encryptionUtilsProvider) {
    return new WifiSessionModel_MembersInjector(encryptionUtilsProvider);
  }

  @Override
  public void injectMembers(WifiSessionModel instance) {
    // Calls get() once per injected instance.
    injectEncryptionUtils(instance, encryptionUtilsProvider.get());
  }

  public static void injectEncryptionUtils(WifiSessionModel instance,
      EncryptionUtils encryptionUtils) {
    // Writes the public field directly, so no setter is needed on the model.
    instance.encryptionUtils = encryptionUtils;
  }
}

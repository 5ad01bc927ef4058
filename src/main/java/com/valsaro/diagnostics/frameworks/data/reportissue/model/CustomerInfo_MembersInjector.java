/*
 * Dagger members injector that sets CustomerInfo's public encryptionUtils field from a provider.
 * The builder's decrypt step reads that field, so it must be set before decrypt is used.
 */
package com.valsaro.diagnostics.frameworks.data.reportissue.model;

import com.valsaro.diagnostics.frameworks.tmocommons.cryptography.EncryptionUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CustomerInfo_MembersInjector implements MembersInjector<CustomerInfo> {
  private final Provider<EncryptionUtils> encryptionUtilsProvider;

  public CustomerInfo_MembersInjector(Provider<EncryptionUtils> encryptionUtilsProvider) {
    this.encryptionUtilsProvider = encryptionUtilsProvider;
  }

  public static MembersInjector<CustomerInfo> create(
      Provider<EncryptionUtils> encryptionUtilsProvider) {
    return new CustomerInfo_MembersInjector(encryptionUtilsProvider);
  }

  @Override
  public void injectMembers(CustomerInfo instance) {
    // A value is fetched from the provider on each injection, so each CustomerInfo gets whatever
    // instance the provider's scope yields.
    injectEncryptionUtils(instance, encryptionUtilsProvider.get());
  }

  public static void injectEncryptionUtils(
      CustomerInfo instance, EncryptionUtils encryptionUtils) {
    instance.encryptionUtils = encryptionUtils;
  }
}

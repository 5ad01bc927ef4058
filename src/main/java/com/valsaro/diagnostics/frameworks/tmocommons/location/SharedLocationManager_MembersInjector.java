/*
 * Sets the two injected fields of an existing SharedLocationManager from stored providers.
 * injectMembers fetches one value from each provider and hands it to the static setters, which
 * SharedLocationManager_Factory also calls directly right after construction.
 */
package com.valsaro.diagnostics.frameworks.tmocommons.location;

import android.content.Context;

import com.valsaro.diagnostics.frameworks.tmocommons.cryptography.EncryptionUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SharedLocationManager_MembersInjector
    implements MembersInjector<SharedLocationManager> {
  private final Provider<Context> contextProvider;

  private final Provider<EncryptionUtils> encryptionUtilsProvider;

  public SharedLocationManager_MembersInjector(
      Provider<Context> contextProvider,
      Provider<EncryptionUtils> encryptionUtilsProvider) {
    this.contextProvider = contextProvider;
    this.encryptionUtilsProvider = encryptionUtilsProvider;
  }

  public static MembersInjector<SharedLocationManager> create(
      Provider<Context> contextProvider,
      Provider<EncryptionUtils> encryptionUtilsProvider) {
    return new SharedLocationManager_MembersInjector(contextProvider, encryptionUtilsProvider);
  }

  @Override
  public void injectMembers(SharedLocationManager instance) {
    // Context is set before encryptionUtils, and each provider is queried once per call.
    injectContext(instance, contextProvider.get());
    injectEncryptionUtils(instance, encryptionUtilsProvider.get());
  }

  public static void injectContext(SharedLocationManager instance, Context context) {
    // Plain field assignment from another class, which is why the injected fields cannot be
    // private.
    instance.context = context;
  }

  public static void injectEncryptionUtils(
      SharedLocationManager instance, EncryptionUtils encryptionUtils) {
    instance.encryptionUtils = encryptionUtils;
  }
}

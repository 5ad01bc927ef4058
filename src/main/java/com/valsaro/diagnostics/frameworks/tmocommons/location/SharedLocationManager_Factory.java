/*
 * Builds SharedLocationManager instances for Dagger's Factory contract. get() runs the no-argument
 * constructor and then sets context and encryptionUtils from the two stored providers through the
 * static setters of SharedLocationManager_MembersInjector; create and the constructor only store
 * those providers.
 */
package com.valsaro.diagnostics.frameworks.tmocommons.location;

import android.content.Context;

import com.valsaro.diagnostics.frameworks.tmocommons.cryptography.EncryptionUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SharedLocationManager_Factory implements Factory<SharedLocationManager> {
  private final Provider<Context> contextProvider;

  private final Provider<EncryptionUtils> encryptionUtilsProvider;

  public SharedLocationManager_Factory(
      Provider<Context> contextProvider,
      Provider<EncryptionUtils> encryptionUtilsProvider) {
    this.contextProvider = contextProvider;
    this.encryptionUtilsProvider = encryptionUtilsProvider;
  }

  @Override
  public SharedLocationManager get() {
    // The constructor already injects itself through the application component, so the fields are
    // written there first and then replaced by the values from these providers.
    SharedLocationManager instance = newInstance();
    SharedLocationManager_MembersInjector.injectContext(instance, contextProvider.get());
    SharedLocationManager_MembersInjector.injectEncryptionUtils(instance, encryptionUtilsProvider.get());
    return instance;
  }

  public static SharedLocationManager_Factory create(
      Provider<Context> contextProvider,
      Provider<EncryptionUtils> encryptionUtilsProvider) {
    return new SharedLocationManager_Factory(contextProvider, encryptionUtilsProvider);
  }

  public static SharedLocationManager newInstance() {
    return new SharedLocationManager();
  }
}

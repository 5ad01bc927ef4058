/*
 * Fills a MessageData's injected fields from three providers, calling get() on each provider every
 * time injectMembers runs. The location manager and network utils are written through the static
 * setters of CellularData_MembersInjector, so MessageData must be assignable to the type those
 * setters accept. The encryption utils are written through this class's own static setter. The
 * create factory only wraps the constructor, and no provider is called until injectMembers.
 */
package com.valsaro.diagnostics.hourlysnapshot.messagefailure;

import com.valsaro.diagnostics.devicehealth.util.NetworkUtils;
import com.valsaro.diagnostics.frameworks.datacollection.modules.shareyourexperience.CellularData_MembersInjector;
import com.valsaro.diagnostics.frameworks.tmocommons.cryptography.EncryptionUtils;
import com.valsaro.diagnostics.frameworks.tmocommons.location.SharedLocationManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MessageData_MembersInjector implements MembersInjector<MessageData> {
  private final Provider<SharedLocationManager> sharedLocationManagerProvider;

  private final Provider<NetworkUtils> networkUtilsProvider;

  private final Provider<EncryptionUtils> encryptionUtilsProvider;

  public MessageData_MembersInjector(
      Provider<SharedLocationManager> sharedLocationManagerProvider,
      Provider<NetworkUtils> networkUtilsProvider,
      Provider<EncryptionUtils> encryptionUtilsProvider) {
    this.sharedLocationManagerProvider = sharedLocationManagerProvider;
    this.networkUtilsProvider = networkUtilsProvider;
    this.encryptionUtilsProvider = encryptionUtilsProvider;
  }

  public static MembersInjector<MessageData> create(
      Provider<SharedLocationManager> sharedLocationManagerProvider,
      Provider<NetworkUtils> networkUtilsProvider,
      Provider<EncryptionUtils> encryptionUtilsProvider) {
    return new MessageData_MembersInjector(
        sharedLocationManagerProvider, networkUtilsProvider, encryptionUtilsProvider);
  }

  @Override
  public void injectMembers(MessageData instance) {
    // Reuses the other injector's setters instead of assigning here, so any change to how those
    // two fields are set applies to both types.
    CellularData_MembersInjector.injectSharedLocationManager(
        instance, sharedLocationManagerProvider.get());
    CellularData_MembersInjector.injectNetworkUtils(instance, networkUtilsProvider.get());
    injectEncryptionUtils(instance, encryptionUtilsProvider.get());
  }

  /**
   * Writes the field directly, so the field must stay visible from this package; being static, it
   * can set this one field without an injector instance.
   */
  public static void injectEncryptionUtils(MessageData instance, EncryptionUtils encryptionUtils) {
    instance.encryptionUtils = encryptionUtils;
  }
}

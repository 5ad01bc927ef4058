/*
 * Builds a VoiceCallReportStorage for the injection framework: each get() call creates a new
 * instance and then assigns context and encryptionUtils from the two providers.
 */
package com.valsaro.diagnostics.issueassist.call.storage;

import android.content.Context;

import com.valsaro.diagnostics.frameworks.tmocommons.cryptography.EncryptionUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VoiceCallReportStorage_Factory implements Factory<VoiceCallReportStorage> {
  private final Provider<Context> contextProvider;

  private final Provider<EncryptionUtils> encryptionUtilsProvider;

  public VoiceCallReportStorage_Factory(Provider<Context> contextProvider, Provider<EncryptionUtils> encryptionUtilsProvider) {
    this.contextProvider = contextProvider;
    this.encryptionUtilsProvider = encryptionUtilsProvider;
  }

  @Override
  public VoiceCallReportStorage get() {
    // The constructor already runs the component's own injection, so the two assignments below
    // overwrite those fields with the providers' values.
    VoiceCallReportStorage instance = newInstance();
    VoiceCallReportStorage_MembersInjector.injectContext(instance, contextProvider.get());
    VoiceCallReportStorage_MembersInjector.injectEncryptionUtils(instance, encryptionUtilsProvider.get());
    return instance;
  }

  public static VoiceCallReportStorage_Factory create(Provider<Context> contextProvider, Provider<EncryptionUtils> encryptionUtilsProvider) {
    return new VoiceCallReportStorage_Factory(contextProvider, encryptionUtilsProvider);
  }

  /**
   * Calls only the no-argument constructor, so the fields hold whatever that constructor's
   * injection set.
   */
  public static VoiceCallReportStorage newInstance() {
    return new VoiceCallReportStorage();
  }
}

/*
 * Assigns the two injected fields of VoiceCallReportStorage from providers, either on an existing
 * instance through injectMembers or directly through the static inject methods that
 * VoiceCallReportStorage_Factory also calls.
 */
package com.valsaro.diagnostics.issueassist.call.storage;

import android.content.Context;

import com.valsaro.diagnostics.frameworks.tmocommons.cryptography.EncryptionUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VoiceCallReportStorage_MembersInjector implements MembersInjector<VoiceCallReportStorage> {
  private final Provider<Context> contextProvider;

  private final Provider<EncryptionUtils> encryptionUtilsProvider;

  public VoiceCallReportStorage_MembersInjector(Provider<Context> contextProvider, Provider<EncryptionUtils> encryptionUtilsProvider) {
    this.contextProvider = contextProvider;
    this.encryptionUtilsProvider = encryptionUtilsProvider;
  }

  public static MembersInjector<VoiceCallReportStorage> create(Provider<Context> contextProvider,
      Provider<EncryptionUtils> encryptionUtilsProvider) {
    return new VoiceCallReportStorage_MembersInjector(contextProvider, encryptionUtilsProvider);
  }

  @Override
  public void injectMembers(VoiceCallReportStorage instance) {
    // Each provider is asked once per call, context first and then encryptionUtils.
    injectContext(instance, contextProvider.get());
    injectEncryptionUtils(instance, encryptionUtilsProvider.get());
  }

  /**
   * These write the public fields directly, so they work on any instance, whether or not its
   * constructor has already injected it.
   */
  public static void injectContext(VoiceCallReportStorage instance, Context context) {
    instance.context = context;
  }

  public static void injectEncryptionUtils(VoiceCallReportStorage instance,
      EncryptionUtils encryptionUtils) {
    instance.encryptionUtils = encryptionUtils;
  }
}

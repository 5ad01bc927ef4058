/*
 * Dagger MembersInjector that fills the storage's injected context field from a provider, fetching
 * a Context on each injectMembers call.
 */
package com.valsaro.diagnostics.devicehealth.diagnostic;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DiagnosticsTestsStorage_MembersInjector implements MembersInjector<DiagnosticsTestsStorage> {
  private final Provider<Context> contextProvider;

  public DiagnosticsTestsStorage_MembersInjector(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<DiagnosticsTestsStorage> create(
      Provider<Context> contextProvider) {
    return new DiagnosticsTestsStorage_MembersInjector(contextProvider);
  }

  @Override
  public void injectMembers(DiagnosticsTestsStorage instance) {
    injectContext(instance, contextProvider.get());
  }

  /**
   * Writes the public field directly; the factory also calls this right after construction.
   */
  public static void injectContext(DiagnosticsTestsStorage instance, Context context) {
    instance.context = context;
  }
}

/*
 * Writes a provided Context into an existing DiagnosticAgreementAndroidMPlusEventSource:
 * injectMembers pulls one Context from the provider and hands it to the static injectContext,
 * which the factory also calls directly.
 */
package com.valsaro.diagnostics.frameworks.base.events;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DiagnosticAgreementAndroidMPlusEventSource_MembersInjector implements MembersInjector<DiagnosticAgreementAndroidMPlusEventSource> {
  private final Provider<Context> contextProvider;

  public DiagnosticAgreementAndroidMPlusEventSource_MembersInjector(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<DiagnosticAgreementAndroidMPlusEventSource> create(Provider<Context> contextProvider) {
    return new DiagnosticAgreementAndroidMPlusEventSource_MembersInjector(contextProvider);
  }

  @Override
  public void injectMembers(DiagnosticAgreementAndroidMPlusEventSource instance) {
    injectContext(instance, contextProvider.get());
  }

  public static void injectContext(DiagnosticAgreementAndroidMPlusEventSource instance,
      Context context) {
    // Plain field write with no null check, so a null Context is stored as is and only fails when
    // the source later calls getApplicationContext on it.
    instance.context = context;
  }
}

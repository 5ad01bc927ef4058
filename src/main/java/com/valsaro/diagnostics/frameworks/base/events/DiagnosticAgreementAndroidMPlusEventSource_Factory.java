/*
 * Builds DiagnosticAgreementAndroidMPlusEventSource instances for Dagger: get calls the
 * no-argument constructor through newInstance, then writes the provider's Context into the public
 * field through the members injector, querying the provider once per instance.
 */
package com.valsaro.diagnostics.frameworks.base.events;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DiagnosticAgreementAndroidMPlusEventSource_Factory implements Factory<DiagnosticAgreementAndroidMPlusEventSource> {
  private final Provider<Context> contextProvider;

  public DiagnosticAgreementAndroidMPlusEventSource_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DiagnosticAgreementAndroidMPlusEventSource get() {
    DiagnosticAgreementAndroidMPlusEventSource instance = newInstance();
    DiagnosticAgreementAndroidMPlusEventSource_MembersInjector.injectContext(instance, contextProvider.get());
    return instance;
  }

  public static DiagnosticAgreementAndroidMPlusEventSource_Factory create(Provider<Context> contextProvider) {
    return new DiagnosticAgreementAndroidMPlusEventSource_Factory(contextProvider);
  }

  /**
   * Performs no field injection here, so a caller using this directly gets only what the
   * constructor sets itself.
   */
  public static DiagnosticAgreementAndroidMPlusEventSource newInstance() {
    return new DiagnosticAgreementAndroidMPlusEventSource();
  }
}

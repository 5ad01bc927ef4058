/*
 * Supplies DiagnosticTestsSetFactory through the Factory interface. The provider is one shared
 * instance, but each get() builds a new DiagnosticTestsSetFactory and so runs its injection again.
 */
package com.valsaro.diagnostics.devicehealth.test.core;

import dagger.internal.Factory;

public final class DiagnosticTestsSetFactory_Factory implements Factory<DiagnosticTestsSetFactory> {
  private static final DiagnosticTestsSetFactory_Factory INSTANCE = new DiagnosticTestsSetFactory_Factory();

  public static DiagnosticTestsSetFactory_Factory create() {
    return INSTANCE;
  }

  public static DiagnosticTestsSetFactory newInstance() {
    return new DiagnosticTestsSetFactory();
  }

  @Override
  public DiagnosticTestsSetFactory get() {
    return newInstance();
  }
}

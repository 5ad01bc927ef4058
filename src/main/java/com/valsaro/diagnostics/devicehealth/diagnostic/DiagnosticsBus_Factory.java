/*
 * One shared factory instance, whose get() builds a new DiagnosticsBus on every call, so buses are
 * not shared through it.
 */
package com.valsaro.diagnostics.devicehealth.diagnostic;

import dagger.internal.Factory;

public final class DiagnosticsBus_Factory implements Factory<DiagnosticsBus> {
  private static final DiagnosticsBus_Factory INSTANCE = new DiagnosticsBus_Factory();

  @Override
  public DiagnosticsBus get() {
    return newInstance();
  }

  public static DiagnosticsBus_Factory create() {
    return INSTANCE;
  }

  public static DiagnosticsBus newInstance() {
    return new DiagnosticsBus();
  }
}

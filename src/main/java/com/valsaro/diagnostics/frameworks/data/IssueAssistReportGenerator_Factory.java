/*
 * Dagger factory for IssueAssistReportGenerator. With no dependencies it is one shared instance,
 * and each get() returns a new generator with no services registered.
 */
package com.valsaro.diagnostics.frameworks.data;

import dagger.internal.Factory;

public final class IssueAssistReportGenerator_Factory
    implements Factory<IssueAssistReportGenerator> {
  private static final IssueAssistReportGenerator_Factory INSTANCE = new IssueAssistReportGenerator_Factory();

  @Override
  public IssueAssistReportGenerator get() {
    return newInstance();
  }

  public static IssueAssistReportGenerator_Factory create() {
    return INSTANCE;
  }

  public static IssueAssistReportGenerator newInstance() {
    return new IssueAssistReportGenerator();
  }
}

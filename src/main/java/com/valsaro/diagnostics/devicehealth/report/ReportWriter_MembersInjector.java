/*
 * Supplies ReportWriter's single injected field, fileUtils, either from a stored provider when
 * injectMembers runs or directly through the static injectFileUtils setter. Each call fetches a
 * fresh value from the provider and overwrites the field.
 */
package com.valsaro.diagnostics.devicehealth.report;

import com.valsaro.diagnostics.frameworks.tmocommons.utils.FileUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReportWriter_MembersInjector implements MembersInjector<ReportWriter> {
  private final Provider<FileUtils> fileUtilsProvider;

  public ReportWriter_MembersInjector(Provider<FileUtils> fileUtilsProvider) {
    this.fileUtilsProvider = fileUtilsProvider;
  }

  public static MembersInjector<ReportWriter> create(Provider<FileUtils> fileUtilsProvider) {
    return new ReportWriter_MembersInjector(fileUtilsProvider);
  }

  @Override
  public void injectMembers(ReportWriter instance) {
    injectFileUtils(instance, fileUtilsProvider.get());
  }

  public static void injectFileUtils(ReportWriter instance, FileUtils fileUtils) {
    instance.fileUtils = fileUtils;
  }
}

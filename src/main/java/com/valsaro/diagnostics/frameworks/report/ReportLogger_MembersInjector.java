/*
 * Dagger members injector for ReportLogger. injectMembers takes one FileUtils from the provider
 * and stores it in the target's public fileUtils field.
 */
package com.valsaro.diagnostics.frameworks.report;

import com.valsaro.diagnostics.frameworks.tmocommons.utils.FileUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReportLogger_MembersInjector implements MembersInjector<ReportLogger> {
  private final Provider<FileUtils> fileUtilsProvider;

  public ReportLogger_MembersInjector(Provider<FileUtils> fileUtilsProvider) {
    this.fileUtilsProvider = fileUtilsProvider;
  }

  public static MembersInjector<ReportLogger> create(Provider<FileUtils> fileUtilsProvider) {
    return new ReportLogger_MembersInjector(fileUtilsProvider);
  }

  @Override
  public void injectMembers(ReportLogger instance) {
    injectFileUtils(instance, fileUtilsProvider.get());
  }

  /**
   * Sets the field directly from a FileUtils the caller already has, with no provider involved.
   */
  public static void injectFileUtils(ReportLogger instance, FileUtils fileUtils) {
    instance.fileUtils = fileUtils;
  }
}

/*
 * Dagger members injector that fills the fileUtils and logcatHelper fields of an
 * already-constructed LogcatReader. injectMembers asks each provider for a value on every call,
 * file utilities first and then the helper. The static inject methods set a single field directly,
 * for callers that already hold the dependency.
 */
package com.valsaro.diagnostics.echolocate.lte.logcat;

import com.valsaro.diagnostics.frameworks.tmocommons.utils.FileUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LogcatReader_MembersInjector implements MembersInjector<LogcatReader> {
  private final Provider<FileUtils> fileUtilsProvider;
  private final Provider<LogcatHelper> logcatHelperProvider;

  public LogcatReader_MembersInjector(
      Provider<FileUtils> fileUtilsProvider, Provider<LogcatHelper> logcatHelperProvider) {
    this.fileUtilsProvider = fileUtilsProvider;
    this.logcatHelperProvider = logcatHelperProvider;
  }

  public static MembersInjector<LogcatReader> create(
      Provider<FileUtils> fileUtilsProvider, Provider<LogcatHelper> logcatHelperProvider) {
    return new LogcatReader_MembersInjector(fileUtilsProvider, logcatHelperProvider);
  }

  @Override
  public void injectMembers(LogcatReader instance) {
    // Whether get returns a new or a shared instance depends on the provider's binding.
    injectFileUtils(instance, fileUtilsProvider.get());
    injectLogcatHelper(instance, logcatHelperProvider.get());
  }

  /**
   * The field is assigned directly, so LogcatReader must keep it non-private and visible within
   * this package.
   */
  public static void injectFileUtils(LogcatReader instance, FileUtils fileUtils) {
    instance.fileUtils = fileUtils;
  }

  public static void injectLogcatHelper(LogcatReader instance, LogcatHelper logcatHelper) {
    instance.logcatHelper = logcatHelper;
  }
}

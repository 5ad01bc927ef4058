/*
 * Dagger members injector for UplinkRFConfigurationExtractor that writes its public
 * echoLocateLteExtractorUtils field. create wraps a Provider, and injectMembers asks that Provider
 * for a value on every call before passing it to the static field writer.
 */
package com.valsaro.diagnostics.hourlysnapshot.report.event.echolocate.lte.extractors;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UplinkRFConfigurationExtractor_MembersInjector implements MembersInjector<UplinkRFConfigurationExtractor> {
  /**
   * The Provider is kept rather than a resolved value, so each injection calls get() again, and
   * any sharing of instances depends on the provider's scope.
   */
  private final Provider<EchoLocateLteExtractorUtils> echoLocateLteExtractorUtilsProvider;

  public UplinkRFConfigurationExtractor_MembersInjector(
      Provider<EchoLocateLteExtractorUtils> echoLocateLteExtractorUtilsProvider) {
    this.echoLocateLteExtractorUtilsProvider = echoLocateLteExtractorUtilsProvider;
  }

  public static MembersInjector<UplinkRFConfigurationExtractor> create(
      Provider<EchoLocateLteExtractorUtils> echoLocateLteExtractorUtilsProvider) {
    return new UplinkRFConfigurationExtractor_MembersInjector(echoLocateLteExtractorUtilsProvider);
  }

  @Override
  public void injectMembers(UplinkRFConfigurationExtractor instance) {
    injectEchoLocateLteExtractorUtils(instance, echoLocateLteExtractorUtilsProvider.get());
  }

  /**
   * Writes the field directly, so the field must stay non-private for this assignment to compile.
   */
  public static void injectEchoLocateLteExtractorUtils(UplinkRFConfigurationExtractor instance,
      EchoLocateLteExtractorUtils echoLocateLteExtractorUtils) {
    instance.echoLocateLteExtractorUtils = echoLocateLteExtractorUtils;
  }
}

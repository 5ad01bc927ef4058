/*
 * Dagger members injector that fills the public echoLocateLteExtractorUtils field of a
 * CommonRFConfigurationExtractor from a provider. The extractor's constructor triggers it through
 * the component's inject call.
 */
package com.valsaro.diagnostics.hourlysnapshot.report.event.echolocate.lte.extractors;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class CommonRFConfigurationExtractor_MembersInjector implements MembersInjector<CommonRFConfigurationExtractor> {
  private final Provider<EchoLocateLteExtractorUtils> echoLocateLteExtractorUtilsProvider;

  public CommonRFConfigurationExtractor_MembersInjector(
      Provider<EchoLocateLteExtractorUtils> echoLocateLteExtractorUtilsProvider) {
    this.echoLocateLteExtractorUtilsProvider = echoLocateLteExtractorUtilsProvider;
  }

  public static MembersInjector<CommonRFConfigurationExtractor> create(
      Provider<EchoLocateLteExtractorUtils> echoLocateLteExtractorUtilsProvider) {
    return new CommonRFConfigurationExtractor_MembersInjector(echoLocateLteExtractorUtilsProvider);
  }

  @Override
  public void injectMembers(CommonRFConfigurationExtractor instance) {
    // The provider is asked once per injected instance, and the extractor keeps whatever object it
    // returned.
    injectEchoLocateLteExtractorUtils(instance, echoLocateLteExtractorUtilsProvider.get());
  }

  public static void injectEchoLocateLteExtractorUtils(CommonRFConfigurationExtractor instance,
      EchoLocateLteExtractorUtils echoLocateLteExtractorUtils) {
    // Because this is a direct field write, the target field cannot be private.
    instance.echoLocateLteExtractorUtils = echoLocateLteExtractorUtils;
  }
}

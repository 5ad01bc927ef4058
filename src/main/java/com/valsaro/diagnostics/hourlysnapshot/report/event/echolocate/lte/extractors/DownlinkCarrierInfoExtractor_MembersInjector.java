/*
 * Dagger members injector for DownlinkCarrierInfoExtractor. injectMembers takes one
 * EchoLocateLteExtractorUtils from the provider and writes it into the extractor's public field.
 */
package com.valsaro.diagnostics.hourlysnapshot.report.event.echolocate.lte.extractors;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class DownlinkCarrierInfoExtractor_MembersInjector implements MembersInjector<DownlinkCarrierInfoExtractor> {
  private final Provider<EchoLocateLteExtractorUtils> echoLocateLteExtractorUtilsProvider;

  public DownlinkCarrierInfoExtractor_MembersInjector(
      Provider<EchoLocateLteExtractorUtils> echoLocateLteExtractorUtilsProvider) {
    this.echoLocateLteExtractorUtilsProvider = echoLocateLteExtractorUtilsProvider;
  }

  public static MembersInjector<DownlinkCarrierInfoExtractor> create(
      Provider<EchoLocateLteExtractorUtils> echoLocateLteExtractorUtilsProvider) {
    return new DownlinkCarrierInfoExtractor_MembersInjector(echoLocateLteExtractorUtilsProvider);
  }

  @Override
  public void injectMembers(DownlinkCarrierInfoExtractor instance) {
    // Reached from the extractor's constructor through the component, so the field is set before
    // the extractor is used.
    injectEchoLocateLteExtractorUtils(instance, echoLocateLteExtractorUtilsProvider.get());
  }

  public static void injectEchoLocateLteExtractorUtils(DownlinkCarrierInfoExtractor instance,
      EchoLocateLteExtractorUtils echoLocateLteExtractorUtils) {
    // This is a plain field write, so the target field must stay non-private to compile.
    instance.echoLocateLteExtractorUtils = echoLocateLteExtractorUtils;
  }
}

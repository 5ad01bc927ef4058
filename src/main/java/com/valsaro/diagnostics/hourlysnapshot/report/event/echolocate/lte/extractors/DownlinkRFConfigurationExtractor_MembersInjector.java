/*
 * Dagger members injector for DownlinkRFConfigurationExtractor. injectMembers pulls one
 * EchoLocateLteExtractorUtils from the provider and assigns it to the extractor's public field.
 */
package com.valsaro.diagnostics.hourlysnapshot.report.event.echolocate.lte.extractors;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class DownlinkRFConfigurationExtractor_MembersInjector implements MembersInjector<DownlinkRFConfigurationExtractor> {
  private final Provider<EchoLocateLteExtractorUtils> echoLocateLteExtractorUtilsProvider;

  public DownlinkRFConfigurationExtractor_MembersInjector(
      Provider<EchoLocateLteExtractorUtils> echoLocateLteExtractorUtilsProvider) {
    this.echoLocateLteExtractorUtilsProvider = echoLocateLteExtractorUtilsProvider;
  }

  public static MembersInjector<DownlinkRFConfigurationExtractor> create(
      Provider<EchoLocateLteExtractorUtils> echoLocateLteExtractorUtilsProvider) {
    return new DownlinkRFConfigurationExtractor_MembersInjector(echoLocateLteExtractorUtilsProvider);
  }

  @Override
  public void injectMembers(DownlinkRFConfigurationExtractor instance) {
    // Runs when the extractor's constructor calls the component's inject, so translation later
    // finds the field set.
    injectEchoLocateLteExtractorUtils(instance, echoLocateLteExtractorUtilsProvider.get());
  }

  public static void injectEchoLocateLteExtractorUtils(DownlinkRFConfigurationExtractor instance,
      EchoLocateLteExtractorUtils echoLocateLteExtractorUtils) {
    // Because this is a direct assignment, the extractor's field has to remain non-private.
    instance.echoLocateLteExtractorUtils = echoLocateLteExtractorUtils;
  }
}

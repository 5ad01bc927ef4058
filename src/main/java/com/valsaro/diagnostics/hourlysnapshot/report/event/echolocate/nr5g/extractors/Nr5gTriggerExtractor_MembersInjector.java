/*
 * Dagger members injector for the trigger extractor. create wraps a utilities provider, and
 * injectMembers resolves it once per call and forwards the value to the static setter.
 */
package com.valsaro.diagnostics.hourlysnapshot.report.event.echolocate.nr5g.extractors;

import com.valsaro.diagnostics.hourlysnapshot.report.event.echolocate.lte.extractors.EchoLocateLteExtractorUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class Nr5gTriggerExtractor_MembersInjector implements MembersInjector<Nr5gTriggerExtractor> {
  /**
   * Resolved on every injectMembers call, so each injected instance gets the provider's current
   * value.
   */
  private final Provider<EchoLocateLteExtractorUtils> echoLocateLteExtractorUtilsProvider;

  public Nr5gTriggerExtractor_MembersInjector(
      Provider<EchoLocateLteExtractorUtils> echoLocateLteExtractorUtilsProvider) {
    this.echoLocateLteExtractorUtilsProvider = echoLocateLteExtractorUtilsProvider;
  }

  public static MembersInjector<Nr5gTriggerExtractor> create(
      Provider<EchoLocateLteExtractorUtils> echoLocateLteExtractorUtilsProvider) {
    return new Nr5gTriggerExtractor_MembersInjector(echoLocateLteExtractorUtilsProvider);
  }

  @Override
  public void injectMembers(Nr5gTriggerExtractor instance) {
    injectEchoLocateLteExtractorUtils(instance, echoLocateLteExtractorUtilsProvider.get());
  }

  /**
   * Static so a component can set the field directly. This requires the target field to be
   * accessible from this package.
   */
  public static void injectEchoLocateLteExtractorUtils(Nr5gTriggerExtractor instance,
      EchoLocateLteExtractorUtils echoLocateLteExtractorUtils) {
    instance.echoLocateLteExtractorUtils = echoLocateLteExtractorUtils;
  }
}

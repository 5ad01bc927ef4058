/*
 * Dagger members injector for the network type extractor. The static create wraps a provider, and
 * injectMembers resolves it and delegates the field write to the static setter.
 */
package com.valsaro.diagnostics.hourlysnapshot.report.event.echolocate.nr5g.extractors;

import com.valsaro.diagnostics.hourlysnapshot.report.event.echolocate.lte.extractors.EchoLocateLteExtractorUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class Nr5gNetworkTypeExtractor_MembersInjector implements
    MembersInjector<Nr5gNetworkTypeExtractor> {
  /**
   * Each injectMembers call asks this provider for a fresh value rather than caching one.
   */
  private final Provider<EchoLocateLteExtractorUtils> echoLocateLteExtractorUtilsProvider;

  public Nr5gNetworkTypeExtractor_MembersInjector(
      Provider<EchoLocateLteExtractorUtils> echoLocateLteExtractorUtilsProvider) {
    this.echoLocateLteExtractorUtilsProvider = echoLocateLteExtractorUtilsProvider;
  }

  public static MembersInjector<Nr5gNetworkTypeExtractor> create(
      Provider<EchoLocateLteExtractorUtils> echoLocateLteExtractorUtilsProvider) {
    return new Nr5gNetworkTypeExtractor_MembersInjector(echoLocateLteExtractorUtilsProvider);
  }

  @Override
  public void injectMembers(Nr5gNetworkTypeExtractor instance) {
    injectEchoLocateLteExtractorUtils(instance, echoLocateLteExtractorUtilsProvider.get());
  }

  /**
   * Lets a component write the field with a value it already holds. The assignment compiles only
   * while the target field is visible to this package.
   */
  public static void injectEchoLocateLteExtractorUtils(Nr5gNetworkTypeExtractor instance,
      EchoLocateLteExtractorUtils echoLocateLteExtractorUtils) {
    instance.echoLocateLteExtractorUtils = echoLocateLteExtractorUtils;
  }
}

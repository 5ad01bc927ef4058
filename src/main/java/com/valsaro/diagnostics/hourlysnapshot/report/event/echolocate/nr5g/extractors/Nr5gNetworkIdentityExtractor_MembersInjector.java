/*
 * Dagger members injector for the network identity extractor. create builds it around a utilities
 * provider, and injectMembers pulls one value and passes it to the static setter.
 */
package com.valsaro.diagnostics.hourlysnapshot.report.event.echolocate.nr5g.extractors;

import com.valsaro.diagnostics.hourlysnapshot.report.event.echolocate.lte.extractors.EchoLocateLteExtractorUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class Nr5gNetworkIdentityExtractor_MembersInjector implements
    MembersInjector<Nr5gNetworkIdentityExtractor> {
  /**
   * Queried once per injectMembers call, so repeated injections each ask the provider again.
   */
  private final Provider<EchoLocateLteExtractorUtils> echoLocateLteExtractorUtilsProvider;

  public Nr5gNetworkIdentityExtractor_MembersInjector(
      Provider<EchoLocateLteExtractorUtils> echoLocateLteExtractorUtilsProvider) {
    this.echoLocateLteExtractorUtilsProvider = echoLocateLteExtractorUtilsProvider;
  }

  public static MembersInjector<Nr5gNetworkIdentityExtractor> create(
      Provider<EchoLocateLteExtractorUtils> echoLocateLteExtractorUtilsProvider) {
    return new Nr5gNetworkIdentityExtractor_MembersInjector(echoLocateLteExtractorUtilsProvider);
  }

  @Override
  public void injectMembers(Nr5gNetworkIdentityExtractor instance) {
    injectEchoLocateLteExtractorUtils(instance, echoLocateLteExtractorUtilsProvider.get());
  }

  /**
   * Static entry point that lets a component assign the field directly with a resolved value. It
   * depends on the target field being reachable from this package.
   */
  public static void injectEchoLocateLteExtractorUtils(Nr5gNetworkIdentityExtractor instance,
      EchoLocateLteExtractorUtils echoLocateLteExtractorUtils) {
    instance.echoLocateLteExtractorUtils = echoLocateLteExtractorUtils;
  }
}

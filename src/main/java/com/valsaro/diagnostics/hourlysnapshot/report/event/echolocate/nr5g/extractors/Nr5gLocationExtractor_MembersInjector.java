/*
 * Dagger members injector that sets the utility field on a location extractor. create wraps a
 * provider, and injectMembers resolves that provider and hands the value to the static setter.
 */
package com.valsaro.diagnostics.hourlysnapshot.report.event.echolocate.nr5g.extractors;

import com.valsaro.diagnostics.hourlysnapshot.report.event.echolocate.lte.extractors.EchoLocateLteExtractorUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class Nr5gLocationExtractor_MembersInjector implements MembersInjector<Nr5gLocationExtractor> {
  /**
   * Resolved again on every injectMembers call, so each target receives whatever the provider
   * returns at that moment.
   */
  private final Provider<EchoLocateLteExtractorUtils> echoLocateLteExtractorUtilsProvider;

  public Nr5gLocationExtractor_MembersInjector(
      Provider<EchoLocateLteExtractorUtils> echoLocateLteExtractorUtilsProvider) {
    this.echoLocateLteExtractorUtilsProvider = echoLocateLteExtractorUtilsProvider;
  }

  public static MembersInjector<Nr5gLocationExtractor> create(
      Provider<EchoLocateLteExtractorUtils> echoLocateLteExtractorUtilsProvider) {
    return new Nr5gLocationExtractor_MembersInjector(echoLocateLteExtractorUtilsProvider);
  }

  @Override
  public void injectMembers(Nr5gLocationExtractor instance) {
    injectEchoLocateLteExtractorUtils(instance, echoLocateLteExtractorUtilsProvider.get());
  }

  /**
   * Static so a component can assign an already resolved value without an injector instance. The
   * target field must be visible from this package for the assignment to compile.
   */
  public static void injectEchoLocateLteExtractorUtils(Nr5gLocationExtractor instance,
      EchoLocateLteExtractorUtils echoLocateLteExtractorUtils) {
    instance.echoLocateLteExtractorUtils = echoLocateLteExtractorUtils;
  }
}

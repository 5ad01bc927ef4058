/*
 * Dagger-style members injector for CellInfoExtractor. It holds a provider of the date formatter
 * and, on each injectMembers call, asks the provider for an instance and writes it into the
 * extractor's public field.
 */
package com.valsaro.diagnostics.hourlysnapshot.report.event.echolocate.scan.extractors;

import com.valsaro.diagnostics.frameworks.tmocommons.time.TMobileDateFormatWithTimezone;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CellInfoExtractor_MembersInjector
    implements MembersInjector<CellInfoExtractor> {
  /**
   * Queried once per injected extractor, so whether instances are shared depends on how the
   * provider is bound.
   */
  private final Provider<TMobileDateFormatWithTimezone> tMobileDateFormatWithTimezoneProvider;

  public CellInfoExtractor_MembersInjector(
      Provider<TMobileDateFormatWithTimezone> tMobileDateFormatWithTimezoneProvider) {
    this.tMobileDateFormatWithTimezoneProvider = tMobileDateFormatWithTimezoneProvider;
  }

  /**
   * Factory that the component code uses to wrap the provider.
   */
  public static MembersInjector<CellInfoExtractor> create(
      Provider<TMobileDateFormatWithTimezone> tMobileDateFormatWithTimezoneProvider) {
    return new CellInfoExtractor_MembersInjector(tMobileDateFormatWithTimezoneProvider);
  }

  @Override
  public void injectMembers(CellInfoExtractor instance) {
    injectTMobileDateFormatWithTimezone(
        instance, tMobileDateFormatWithTimezoneProvider.get());
  }

  /**
   * Static, so a ready formatter can be injected directly; this is a plain field assignment with
   * no null check.
   */
  public static void injectTMobileDateFormatWithTimezone(
      CellInfoExtractor instance, TMobileDateFormatWithTimezone tMobileDateFormatWithTimezone) {
    instance.tMobileDateFormatWithTimezone = tMobileDateFormatWithTimezone;
  }
}

/*
 * Fills the public hsReportUtils field of a VoiceCallAppTriggeredExtractor from a Provider.
 * injectMembers asks the provider for an instance and hands it to the static injectHsReportUtils,
 * which assigns the field directly.
 */
package com.valsaro.diagnostics.hourlysnapshot.report.event.echolocate.voice.extractors;

import com.valsaro.diagnostics.hourlysnapshot.report.HsReportUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VoiceCallAppTriggeredExtractor_MembersInjector
        implements MembersInjector<VoiceCallAppTriggeredExtractor> {
  private final Provider<HsReportUtils> hsReportUtilsProvider;

  public VoiceCallAppTriggeredExtractor_MembersInjector(Provider<HsReportUtils> hsReportUtilsProvider) {
    this.hsReportUtilsProvider = hsReportUtilsProvider;
  }

  public static MembersInjector<VoiceCallAppTriggeredExtractor> create(
      Provider<HsReportUtils> hsReportUtilsProvider) {
    return new VoiceCallAppTriggeredExtractor_MembersInjector(hsReportUtilsProvider);
  }

  @Override
  public void injectMembers(VoiceCallAppTriggeredExtractor instance) {
    // Provider.get is called on every injection, so whether extractors share one HsReportUtils
    // depends on how the provider is bound.
    injectHsReportUtils(instance, hsReportUtilsProvider.get());
  }

  public static void injectHsReportUtils(
      VoiceCallAppTriggeredExtractor instance, HsReportUtils hsReportUtils) {
    instance.hsReportUtils = hsReportUtils;
  }
}

/*
 * Sets the reportsUploader and context fields on an existing UploadReportsHandler. injectMembers
 * resolves one value from each provider and passes it to the matching static setter;
 * UploadReportsHandler_Factory also calls those setters after it builds a handler.
 */
package com.valsaro.diagnostics.devicehealth.intent.handler;

import android.content.Context;

import com.valsaro.diagnostics.devicehealth.report.ReportUploader;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UploadReportsHandler_MembersInjector implements MembersInjector<UploadReportsHandler> {
  private final Provider<ReportUploader> reportsUploaderProvider;

  private final Provider<Context> contextProvider;

  /**
   * Only stores the providers; nothing is fetched until injectMembers runs.
   */
  public UploadReportsHandler_MembersInjector(
      Provider<ReportUploader> reportsUploaderProvider,
      Provider<Context> contextProvider) {
    this.reportsUploaderProvider = reportsUploaderProvider;
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<UploadReportsHandler> create(
      Provider<ReportUploader> reportsUploaderProvider,
      Provider<Context> contextProvider) {
    return new UploadReportsHandler_MembersInjector(reportsUploaderProvider, contextProvider);
  }

  @Override
  public void injectMembers(UploadReportsHandler instance) {
    // Same order as the factory: uploader first, then context, each taken from its provider on
    // this call.
    injectReportsUploader(instance, reportsUploaderProvider.get());
    injectContext(instance, contextProvider.get());
  }

  public static void injectReportsUploader(
      UploadReportsHandler instance, ReportUploader reportsUploader) {
    instance.reportsUploader = reportsUploader;
  }

  public static void injectContext(UploadReportsHandler instance, Context context) {
    instance.context = context;
  }
}

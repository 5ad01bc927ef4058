/*
 * Supplies UploadReportsHandler instances: get() calls the no-argument constructor through
 * newInstance, then sets reportsUploader and context from their providers using the static setters
 * of UploadReportsHandler_MembersInjector. create only wraps the two providers and resolves
 * neither.
 */
package com.valsaro.diagnostics.devicehealth.intent.handler;

import android.content.Context;

import com.valsaro.diagnostics.devicehealth.report.ReportUploader;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UploadReportsHandler_Factory implements Factory<UploadReportsHandler> {
  private final Provider<ReportUploader> reportsUploaderProvider;

  private final Provider<Context> contextProvider;

  public UploadReportsHandler_Factory(Provider<ReportUploader> reportsUploaderProvider,
      Provider<Context> contextProvider) {
    this.reportsUploaderProvider = reportsUploaderProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public UploadReportsHandler get() {
    UploadReportsHandler instance = newInstance();
    // These assignments come after the constructor, so they replace whatever the constructor's own
    // inject call put in the two fields; the uploader is set before the context.
    UploadReportsHandler_MembersInjector.injectReportsUploader(instance, reportsUploaderProvider.get());
    UploadReportsHandler_MembersInjector.injectContext(instance, contextProvider.get());
    return instance;
  }

  public static UploadReportsHandler_Factory create(
      Provider<ReportUploader> reportsUploaderProvider, Provider<Context> contextProvider) {
    return new UploadReportsHandler_Factory(reportsUploaderProvider, contextProvider);
  }

  public static UploadReportsHandler newInstance() {
    return new UploadReportsHandler();
  }
}

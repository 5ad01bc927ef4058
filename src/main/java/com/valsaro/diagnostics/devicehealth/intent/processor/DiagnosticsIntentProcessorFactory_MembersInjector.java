/*
 * Fills the three injected fields of a DiagnosticsIntentProcessorFactory: the Context, plus the
 * UploadReportsHandler and SimChangedHandler it later registers with its processor. Providers are
 * stored at construction; injectMembers resolves each once per call and hands the value to a
 * static setter that can also be called on its own.
 */
package com.valsaro.diagnostics.devicehealth.intent.processor;

import android.content.Context;

import com.valsaro.diagnostics.devicehealth.intent.handler.SimChangedHandler;
import com.valsaro.diagnostics.devicehealth.intent.handler.UploadReportsHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DiagnosticsIntentProcessorFactory_MembersInjector implements MembersInjector<DiagnosticsIntentProcessorFactory> {
  private final Provider<Context> contextProvider;

  private final Provider<UploadReportsHandler> uploadReportsHandlerProvider;

  private final Provider<SimChangedHandler> simChangedHandlerProvider;

  /**
   * Keeps the providers without calling them, so building this object builds neither handler.
   */
  public DiagnosticsIntentProcessorFactory_MembersInjector(
      Provider<Context> contextProvider,
      Provider<UploadReportsHandler> uploadReportsHandlerProvider,
      Provider<SimChangedHandler> simChangedHandlerProvider) {
    this.contextProvider = contextProvider;
    this.uploadReportsHandlerProvider = uploadReportsHandlerProvider;
    this.simChangedHandlerProvider = simChangedHandlerProvider;
  }

  public static MembersInjector<DiagnosticsIntentProcessorFactory> create(
      Provider<Context> contextProvider,
      Provider<UploadReportsHandler> uploadReportsHandlerProvider,
      Provider<SimChangedHandler> simChangedHandlerProvider) {
    return new DiagnosticsIntentProcessorFactory_MembersInjector(contextProvider, uploadReportsHandlerProvider, simChangedHandlerProvider);
  }

  @Override
  public void injectMembers(DiagnosticsIntentProcessorFactory instance) {
    // Each provider is asked once per call, so two injected factory objects hold separate handler
    // instances unless the providers return a shared one.
    injectContext(instance, contextProvider.get());
    injectUploadReportsHandler(instance, uploadReportsHandlerProvider.get());
    injectSimChangedHandler(instance, simChangedHandlerProvider.get());
  }

  public static void injectContext(DiagnosticsIntentProcessorFactory instance, Context context) {
    instance.context = context;
  }

  public static void injectUploadReportsHandler(
      DiagnosticsIntentProcessorFactory instance, UploadReportsHandler uploadReportsHandler) {
    instance.uploadReportsHandler = uploadReportsHandler;
  }

  public static void injectSimChangedHandler(
      DiagnosticsIntentProcessorFactory instance, SimChangedHandler simChangedHandler) {
    instance.simChangedHandler = simChangedHandler;
  }
}

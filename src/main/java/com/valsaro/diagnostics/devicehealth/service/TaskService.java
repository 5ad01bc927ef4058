/*
 * Started, foreground task service that dispatches intents through the processor built by
 * DiagnosticsIntentProcessorFactory. All lifecycle and permission handling comes from
 * AbstractProcessingService.
 */
package com.valsaro.diagnostics.devicehealth.service;

import com.valsaro.diagnostics.devicehealth.intent.processor.DiagnosticsIntentProcessorFactory;
import com.valsaro.diagnostics.frameworks.tmocommons.service.IServiceIntentProcessor;

public final class TaskService extends AbstractProcessingService {

    @Override
    public IServiceIntentProcessor createIntentProcessor() {
        return new DiagnosticsIntentProcessorFactory().createIntentProcessor();
    }

}

/*
 * Queued counterpart of TaskService, using the same DiagnosticsIntentProcessorFactory processor
 * but running as enqueued work through AbstractProcessingQueue. BootOperationsService enqueues its
 * startup intent here.
 */
package com.valsaro.diagnostics.devicehealth.service;

import com.valsaro.diagnostics.devicehealth.intent.processor.DiagnosticsIntentProcessorFactory;
import com.valsaro.diagnostics.frameworks.tmocommons.service.IServiceIntentProcessor;

public class TaskServiceQueue extends AbstractProcessingQueue {
    @Override
    public IServiceIntentProcessor createIntentProcessor() {
        return new DiagnosticsIntentProcessorFactory().createIntentProcessor();
    }
}

/*
 * Queued work service whose intent processor comes from the common IntentProcessorFactory. Its
 * onHandleWork only delegates to the base queue, which checks the intent's action and dispatches
 * it.
 */
package com.valsaro.diagnostics.devicehealth.service;

import android.content.Intent;

import androidx.annotation.NonNull;

import com.valsaro.diagnostics.frameworks.common.service.IntentProcessorFactory;
import com.valsaro.diagnostics.frameworks.tmocommons.service.IServiceIntentProcessor;

public final class CommonTaskService extends AbstractProcessingQueue {

    @Override
    public IServiceIntentProcessor createIntentProcessor() {
        return new IntentProcessorFactory().createIntentProcessor();
    }

    @Override
    public void onHandleWork(@NonNull Intent intent) {
        super.onHandleWork(intent);

    }


}

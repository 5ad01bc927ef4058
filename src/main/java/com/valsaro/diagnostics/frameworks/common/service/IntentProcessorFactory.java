/*
 * Builds the intent processor for the common service actions and binds each action to its handler.
 * UPDATE_CONFIGURATION gets a new UpdateConfigHandler on every call, while INIT and TIME_SET share
 * the one InitializeHandler injected into this factory.
 */
package com.valsaro.diagnostics.frameworks.common.service;

import android.content.Context;

import com.valsaro.diagnostics.dagger.Injection;
import com.valsaro.diagnostics.devicehealth.intent.CommonServiceAction;
import com.valsaro.diagnostics.devicehealth.intent.handler.InitializeHandler;
import com.valsaro.diagnostics.devicehealth.intent.handler.UpdateConfigHandler;
import com.valsaro.diagnostics.frameworks.tmocommons.service.IServiceIntentProcessor;
import com.valsaro.diagnostics.frameworks.tmocommons.service.IntentProcessor;

import javax.inject.Inject;

/**
 * Factory class for IntentProcessor
 */
public final class IntentProcessorFactory{

    @Inject
    public Context context;
    @Inject
    public InitializeHandler initializeHandler;

    public IntentProcessorFactory(){
        // The component fills context and initializeHandler here, so both are set before
        // createIntentProcessor reads them.
        Injection.instance().getComponent().inject(this);
    }


    public IServiceIntentProcessor createIntentProcessor() {
        IntentProcessor intentProcessor = new IntentProcessor(context, CommonServiceAction.class);
        intentProcessor.registerIntentHandler(CommonServiceAction.UPDATE_CONFIGURATION, new UpdateConfigHandler());

        intentProcessor.registerIntentHandler(CommonServiceAction.INIT, initializeHandler);
        intentProcessor.registerIntentHandler(CommonServiceAction.TIME_SET, initializeHandler);

        return intentProcessor;
    }
}

/*
 * Builds an IntentProcessor keyed by ServiceAction and registers a handler for each action it
 * serves. The constructor asks the shared injection component to fill context and the
 * upload-reports and SIM-changed handlers. createIntentProcessor registers those two next to
 * handlers it creates itself and returns the result as an IServiceIntentProcessor.
 */
package com.valsaro.diagnostics.devicehealth.intent.processor;

import android.content.Context;

import com.valsaro.diagnostics.dagger.Injection;
import com.valsaro.diagnostics.devicehealth.intent.ServiceAction;
import com.valsaro.diagnostics.devicehealth.intent.handler.AppTrackerHandler;
import com.valsaro.diagnostics.devicehealth.intent.handler.CustomerCareCallHandler;
import com.valsaro.diagnostics.devicehealth.intent.handler.DiagnosticSystemStartupHandler;
import com.valsaro.diagnostics.devicehealth.intent.handler.DiagnosticTimeSetHandler;
import com.valsaro.diagnostics.devicehealth.intent.handler.SimChangedHandler;
import com.valsaro.diagnostics.devicehealth.intent.handler.UploadReportsHandler;
import com.valsaro.diagnostics.frameworks.tmocommons.service.IServiceIntentProcessor;
import com.valsaro.diagnostics.frameworks.tmocommons.service.IntentProcessor;

import javax.inject.Inject;

public final class DiagnosticsIntentProcessorFactory {
    @Inject
    public Context context;

    @Inject
    public UploadReportsHandler uploadReportsHandler;


    @Inject
    public SimChangedHandler simChangedHandler;


    public DiagnosticsIntentProcessorFactory() {
        Injection.instance().getComponent().inject(this);
    }

    /**
     * Each call gives a new processor with new startup, time-set, customer-care and app-tracker
     * handlers, but the upload and SIM handlers are the same injected objects every time, so
     * processors from repeated calls share them.
     */
    public IServiceIntentProcessor createIntentProcessor() {
        IntentProcessor processor = new IntentProcessor<>(context, ServiceAction.class);

        //register handlers here
        processor.registerIntentHandler(ServiceAction.SYSTEM_STARTUP, new DiagnosticSystemStartupHandler());
        processor.registerIntentHandler(ServiceAction.TIME_SET, new DiagnosticTimeSetHandler());
        processor.registerIntentHandler(ServiceAction.SEND_REPORTS,uploadReportsHandler);
        processor.registerIntentHandler(ServiceAction.CUSTOMER_CARE_CALL, new CustomerCareCallHandler());
        processor.registerIntentHandler(ServiceAction.CLEAR_SIM_BOUND_DATA, simChangedHandler);

        // One AppTrackerHandler serves all four app tracking actions, so any state it keeps is
        // shared among them.
        AppTrackerHandler handler = new AppTrackerHandler();
        processor.registerIntentHandler(ServiceAction.APP_INSTALLED, handler);
        processor.registerIntentHandler(ServiceAction.APP_REMOVED, handler);
        processor.registerIntentHandler(ServiceAction.APP_UPDATED, handler);
        processor.registerIntentHandler(ServiceAction.INITIALIZE_APP_TRACKER, handler);

        return processor;
    }
}

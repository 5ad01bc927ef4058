/*
 * Ties coverage data collection to the service lifecycle. The constructor fills the injected
 * Context, then builds a data collector from it and the core services; dispose releases that
 * collector if one was built.
 */
package com.valsaro.diagnostics.issueassist.coverage.service;

import android.content.Context;

import com.valsaro.diagnostics.dagger.Injection;
import com.valsaro.diagnostics.frameworks.tmocommons.service.IntentProcessor;
import com.valsaro.diagnostics.issueassist.base.CoreServices;
import com.valsaro.diagnostics.issueassist.base.service.IssueAssistServiceAction;
import com.valsaro.diagnostics.issueassist.base.service.ServiceUser;
import com.valsaro.diagnostics.issueassist.coverage.DataCollectorFactory;
import com.valsaro.diagnostics.issueassist.coverage.IDataCollector;

import javax.inject.Inject;

public class CoverageServiceUser  extends ServiceUser {
    @Inject
    public Context context;

    private IDataCollector dataCollector;

    public CoverageServiceUser(CoreServices coreServices) {
        super(coreServices);
        // Injection has to run before the factory call below, because it is what fills context;
        // otherwise the collector would be built with a null Context.
        Injection.instance().getComponent().inject(this);
        dataCollector =  DataCollectorFactory.newDataCollector(context, coreServices);
    }

    @Override
    public void registerHandlers(IntentProcessor<IssueAssistServiceAction> intentProcessor) {

    }

    @Override
    public void dispose() {
        if( dataCollector != null ) {
            dataCollector.dispose();
        }
    }
}

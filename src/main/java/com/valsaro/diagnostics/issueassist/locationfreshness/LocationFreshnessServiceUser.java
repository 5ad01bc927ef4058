/*
 * Service user whose only effect is creating a LocationFreshnessDataCollector, which subscribes to
 * location freshness events as it is constructed. It registers no intent handlers and takes no
 * action on dispose, so collection is driven by bus events rather than service actions.
 */
package com.valsaro.diagnostics.issueassist.locationfreshness;

import com.valsaro.diagnostics.dagger.Injection;
import com.valsaro.diagnostics.devicehealth.diagnostic.DiagnosticsBus;
import com.valsaro.diagnostics.frameworks.tmocommons.service.IntentProcessor;
import com.valsaro.diagnostics.issueassist.base.CoreServices;
import com.valsaro.diagnostics.issueassist.base.service.IssueAssistServiceAction;
import com.valsaro.diagnostics.issueassist.base.service.ServiceUser;

import javax.inject.Inject;

public class LocationFreshnessServiceUser extends ServiceUser {

    public IDataCollector dataCollector;
    @Inject public DiagnosticsBus diagnosticsBus;

    public LocationFreshnessServiceUser(CoreServices coreServices) {
        super(coreServices);
        Injection.instance().getComponent().inject(this);
        // Collection begins here, because the collector subscribes to the bus in its own
        // constructor.
        dataCollector = new LocationFreshnessDataCollector(coreServices);
    }

    @Override
    public void registerHandlers(IntentProcessor<IssueAssistServiceAction> processor) {

    }

    @Override
    public void dispose() {

    }
}

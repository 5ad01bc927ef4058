/*
 * Turns a store-issue-report intent into a saved report. The issue type and data come from two
 * intent extras, and the generator builds an IssueReport from them using the environment monitor
 * taken from CoreServices. The storage then saves the report, and a log line follows only after
 * the store call returns.
 */
package com.valsaro.diagnostics.issueassist.issues.service;

import android.content.Intent;

import com.valsaro.diagnostics.dagger.Injection;
import com.valsaro.diagnostics.frameworks.tmocommons.service.IServiceIntentHandler;
import com.valsaro.diagnostics.issueassist.base.CoreServices;
import com.valsaro.diagnostics.issueassist.base.commons.EnvironmentMonitor;
import com.valsaro.diagnostics.issueassist.base.service.IssueAssistServiceAction;
import com.valsaro.diagnostics.issueassist.issues.IssueReportGenerator;
import com.valsaro.diagnostics.issueassist.issues.model.IssueReport;
import com.valsaro.diagnostics.issueassist.issues.model.IssueType;
import com.valsaro.diagnostics.issueassist.issues.storage.IssueReportStorage;

import java.io.Serializable;

import javax.inject.Inject;

import timber.log.Timber;

public class StoreIssueReportHandler implements IServiceIntentHandler<IssueAssistServiceAction> {

    private final IssueReportGenerator reportGenerator;
    private final IssueReportStorage reportStorage;

    @Inject
    public EnvironmentMonitor environmentMonitor;

    public StoreIssueReportHandler(CoreServices coreServices, IssueReportStorage reportStorage) {
        // Runs before the other fields are set and fills the public environmentMonitor field
        // through the shared component.
        Injection.instance().getComponent().inject(this);
        this.reportGenerator = new IssueReportGenerator(coreServices.getEnvironmentMonitor());
        this.reportStorage = reportStorage;
    }

    /**
     * The action argument is not read, since this handler is registered for one action only.
     */
    @Override
    public void handleIntent(IssueAssistServiceAction action, Intent intent) {

        // A missing extra gives null; an extra of another Serializable type throws
        // ClassCastException here.
        IssueType issueType = (IssueType) intent.getSerializableExtra("issueType");
        Serializable issueData = intent.getSerializableExtra("issueData");
        IssueReport report = reportGenerator.generateReport(issueType, issueData);
        reportStorage.storeOrUpdate(report);
        Timber.i("issue detected: " + issueType);
    }

    @Override
    public void dispose() {
        // intentionally left blank
    }

}

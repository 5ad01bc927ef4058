/*
 * Turns a detected issue into queued background work. onIssueDetected packs the issue type and
 * data into an Intent aimed at IssueAssistService, with the package-qualified STORE_ISSUE_REPORT
 * action, and passes it to JobIntentServiceLauncher. The constructor must run first because it
 * fills the launcher from the injection component.
 */
package com.valsaro.diagnostics.issueassist.issues;

import android.content.Context;
import android.content.Intent;

import com.valsaro.diagnostics.dagger.Injection;
import com.valsaro.diagnostics.devicehealth.app.DiagnosticPreferences;
import com.valsaro.diagnostics.devicehealth.service.JobIntentServiceLauncher;
import com.valsaro.diagnostics.issueassist.base.service.IssueAssistHelper;
import com.valsaro.diagnostics.issueassist.base.service.IssueAssistService;
import com.valsaro.diagnostics.issueassist.base.service.IssueAssistServiceAction;
import com.valsaro.diagnostics.issueassist.issues.model.IssueType;

import java.io.Serializable;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Records a detected issue: queues a STORE_ISSUE_REPORT work item ("issueType" and "issueData"
 * extras) on IssueAssistService, whose StoreIssueReportHandler builds and stores the report once
 * the service's consent and permission checks pass.
 */
public class IssueTracker {

    /**
     * The reading side must use these same key names; renaming either one means the writer and
     * reader no longer match.
     */
    static final String EXTRA_ISSUE_TYPE = "issueType";
    static final String EXTRA_ISSUE_DATA = "issueData";

    @Inject
    public JobIntentServiceLauncher jobIntentServiceLauncher;

    @Inject
    public IssueAssistHelper issueAssistHelper;

    @Inject
    public DiagnosticPreferences diagnosticPreferences;

    public IssueTracker() {
        Injection.instance().getComponent().inject(this);
    }

    public void onIssueDetected(Context context, IssueType issueType, Serializable issueData) {
        Timber.d("issue detected: %s", issueType);
        // issueData is added even when null, so the reader finds the key with a null value.
        Intent intent = new Intent(context, IssueAssistService.class)
                .setAction(IssueAssistServiceAction.STORE_ISSUE_REPORT.withPackage(context))
                .putExtra(EXTRA_ISSUE_TYPE, issueType)
                .putExtra(EXTRA_ISSUE_DATA, issueData);
        // The work is queued rather than run here, so the report is built by the service and not
        // by this call.
        jobIntentServiceLauncher.enqueueWork(intent, IssueAssistService.class);
    }
}

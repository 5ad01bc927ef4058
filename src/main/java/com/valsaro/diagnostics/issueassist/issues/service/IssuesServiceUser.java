/*
 * Plugs the issue feature into the service: it keeps one NoCoverageTracker for as long as it lives
 * and maps the store-issue-report action to a handler that persists reports.
 */
package com.valsaro.diagnostics.issueassist.issues.service;

import com.valsaro.diagnostics.frameworks.tmocommons.service.IntentProcessor;
import com.valsaro.diagnostics.issueassist.base.CoreServices;
import com.valsaro.diagnostics.issueassist.base.service.IssueAssistServiceAction;
import com.valsaro.diagnostics.issueassist.base.service.ServiceUser;
import com.valsaro.diagnostics.issueassist.issues.coverageloss.NoCoverageTracker;
import com.valsaro.diagnostics.issueassist.issues.storage.IssueReportStorage;

public class IssuesServiceUser extends ServiceUser {

    private final NoCoverageTracker noCoverageTracker;

    public IssuesServiceUser(CoreServices coreServices) {
        super(coreServices);
        // The tracker is built in the constructor and released only in dispose, so dispose must be
        // called before this object is dropped.
        noCoverageTracker = new NoCoverageTracker(coreServices);
    }

    @Override
    public void dispose() {
        noCoverageTracker.dispose();
    }

    @Override
    public void registerHandlers(IntentProcessor<IssueAssistServiceAction> intentProcessor) {

        // The storage is made with its no-argument constructor, which injects its own fields
        // through the shared component.
        intentProcessor.registerIntentHandler(IssueAssistServiceAction.STORE_ISSUE_REPORT, new StoreIssueReportHandler(getCoreServices(), new IssueReportStorage()));
    }

}

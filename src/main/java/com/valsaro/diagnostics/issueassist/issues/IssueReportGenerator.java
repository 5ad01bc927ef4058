package com.valsaro.diagnostics.issueassist.issues;

import com.valsaro.diagnostics.dagger.Injection;
import com.valsaro.diagnostics.frameworks.tmocommons.gson.GsonUtils;
import com.valsaro.diagnostics.issueassist.base.commons.EnvironmentMonitor;
import com.valsaro.diagnostics.issueassist.issues.model.IssueReport;
import com.valsaro.diagnostics.issueassist.issues.model.IssueType;

import java.io.Serializable;

import javax.inject.Inject;

/**
 * Builds the report of a detected issue: the environment at this moment, the issue type and the
 * issue's details as JSON (empty when the issue has no details: the column is NOT NULL).
 */
public class IssueReportGenerator {

    private final EnvironmentMonitor environmentMonitor;

    @Inject
    public GsonUtils gsonUtils;

    public IssueReportGenerator(EnvironmentMonitor environmentMonitor) {
        Injection.instance().getComponent().inject(this);
        this.environmentMonitor = environmentMonitor;
    }

    public IssueReport generateReport(IssueType issueType, Serializable issueData) {
        String serializedIssueData = issueData != null ? gsonUtils.toJson(issueData) : "";
        return new IssueReport(environmentMonitor.obtainEnvironmentSnapshot(), issueType, serializedIssueData);
    }
}

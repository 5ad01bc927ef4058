/*
 * Lists the actions that the issue-assist intent processor dispatches on.
 */
package com.valsaro.diagnostics.issueassist.base.service;

import android.content.Context;

public enum IssueAssistServiceAction {
    INITIALIZATION,
    TIME_SET,
    FORCE_ACTIVE_MEASUREMENT,
    ACTIVE_MEASUREMENT,
    PASSIVE_MEASUREMENT,

    OEM_INTENT,

    // enum for Handling created issuereport storage
    STORE_ISSUE_REPORT,

    SYSTEM_STARTUP,
    SYSTEM_SHUTDOWN;

    /**
     * Joins the package name and the constant name, e.g. "com.example.app" and TIME_SET give
     * "com.example.app.TIME_SET".
     */
    public String withPackage(Context context) {
        return context.getPackageName() + "." + this.toString();
    }
}

package com.valsaro.pr.mytmobile.diagnostics.devicehelp.worker.statemachine;

import com.valsaro.pr.androidcommon.eventbus.BusEventData;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.model.Issue;

/**
 * Events and their payloads for DeviceHelpWorker (troubleshooting).
 */
public final class BusEventsDeviceHelpWorker {

    /**
     * Holds only event-name constants and payload types, so it is never instantiated.
     */
    private BusEventsDeviceHelpWorker() {
        // Keep empty. Useless to instantiate this class.
    }

    /**
     * Start the device help process or troubleshooting workflow for an issue.
     */
    public static final String BEGIN = "devicehelp.worker.event.begin";

    /**
     * Triggered when the Show Solutions CTA is fired after the wait for a data connection.
     */
    public static final String AFTER_FIX_SHOW_SOLUTIONS = "devicehelp.worker.event.after_fix.show_solutions";

    /**
     * Triggered when the device goes online after auto fixes.
     */
    public static final String AFTER_FIX_IS_ONLINE = "devicehelp.worker.event.after_fix.is_online";

    /**
     * Triggered after the troubleshooting auto fixes have been tried and the worker needs to wait for data connection.
     */
    public static final String AFTER_FIX_WAIT_FOR_ONLINE = "devicehelp.worker.event.after_fix.wait_for_online";

    /**
     * Triggered when the troubleshooting auto fixes are complete.
     */
    public static final String AUTO_FIXES_COMPLETED = "devicehelp.worker.event.fixes.completed";

    /**
     * Triggered when a troubleshooting test fails.
     */
    public static final String BEFORE_FIX_FAILED = "devicehelp.worker.event.before_fix_failed";

    /**
     * Triggered when a troubleshooting test passes.
     */
    public static final String BEFORE_FIX_SUCCESS = "devicehelp.worker.event.before_fix_success";

    /**
     * Troubleshooting tests are available.
     */
    public static final String HAS_BEFORE_FIX_TESTS = "devicehelp.worker.event.has_before_fix_tests";

    /**
     * Diagnostic steps are available.
     */
    public static final String HAS_DIAGNOSTIC_STEPS = "devicehelp.worker.event.has_diagnostic_steps";

    /**
     * Indicates that troubleshooting tests are not available.
     */
    public static final String NO_BEFORE_FIX_TESTS = "devicehelp.worker.event.no_before_fix_tests";

    /**
     * Indicates that no diagnostic steps are available.
     */
    public static final String NO_DIAGNOSTIC_STEPS = "devicehelp.worker.event.no_diagnostic_steps";

    /**
     * Indicates that the issue was fixed.
     */
    public static final String ISSUE_FIXED = "devicehelp.worker.event.issue.fixed";

    /**
     * User declared that the issue is resolved.
     */
    public static final String ISSUE_IS_FIXED = "devicehelp.worker.event.issue_fixed";

    /**
     * User declared that the issue is not resolved.
     */
    public static final String ISSUE_IS_NOT_FIXED = "devicehelp.worker.event.issue_not_fixed";

    /**
     * DeviceHelpWorker found no issue.
     */
    public static final String NO_ISSUE_FOUND = "devicehelp.worker.event.no_issue";

    /**
     * Indicates that a fix for the issue is in progress.
     */
    public static final String ISSUE_FIX_IN_PROGRESS = "devicehelp.worker.event.issue.fix.in_progress";

    /**
     * Indicates that the issue was not fixed.
     */
    public static final String ISSUE_NOT_FIXED = "devicehelp.worker.event.issue.not_fixed";

    /**
     * Indicates that the worker has completed.
     */
    public static final String WORKER_COMPLETED = "devicehelp.worker.event.worker_completed";

    /**
     * Indicates that no more troubleshooting tests are available.
     */
    public static final String NO_MORE_BEFORE_FIX_TESTS = "devicehelp.worker.event.no_more_before_fix_tests";

    /**
     * Indicates that more troubleshooting tests are available.
     */
    public static final String HAS_MORE_BEFORE_FIX_TESTS = "devicehelp.worker.event.has_more_before_fix_tests";

    /**
     * Indicates a timeout.
     */
    public static final String TIMEOUT = "devicehelp.worker.event.timeout";

    /**
     * Bus event data for WorkerCompleted.
     */
    public static final class WorkerCompleted implements BusEventData {
        /**
         * Public and mutable; the sender fills it before posting. It may be null, and toString
         * then prints 'null'.
         */
        public String issueId;

        @Override
        public String toString() {
            // Text form for logging. The id is wrapped in single quotes so that empty and missing
            // ids are easy to tell apart.
            return "WorkerCompleted{" +
                    "issueId='" + issueId + '\'' +
                    '}';
        }
    }

    /**
     * Bus event data for starting the device help process for an issue.
     */
    public static final class BeginDeviceHelp implements BusEventData {
        /**
         * Both fields are set independently. Nothing here checks that issueId matches the id
         * inside issue, or that either one is non-null.
         */
        public String issueId;
        public Issue issue;

        @Override
        public String toString() {
            // The issue is appended through its own toString, so this output depends on how Issue
            // formats itself.
            return "BeginDeviceHelp{" +
                    "issueId='" + issueId + '\'' +
                    ", issue=" + issue +
                    '}';
        }
    }

}

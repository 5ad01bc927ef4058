/*
 * Defines the event names the device help state machine posts and matches on, plus the payload
 * types some of those bus events carry. Each payload implements BusEventData, has public fields
 * with no constructor or checks (the sender sets them before posting), and overrides toString to
 * print every field for logging. The outer class only groups these members, and its private
 * constructor blocks instantiation. Several names here are transition triggers in
 * DeviceHelpManagerStateMachine; ISSUE_SELECTED, for example, runs removeRecent, spawnWorker and
 * saveToRecents in that order while the machine stays in SERVICING_ISSUES.
 */
package com.valsaro.pr.mytmobile.diagnostics.devicehelp.manager.statemachine;

import com.valsaro.pr.androidcommon.eventbus.BusEventData;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.model.BeforeFix;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.model.Issue;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.model.IssueFixFailed;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.model.IssueFixSuccess;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.model.IssueFixing;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.model.RecentIssueItem;
import com.valsaro.coredata.devicehelp.model.Solution;

import java.util.List;

public final class BusEventsDeviceHelpManager {
    //region: Bus Events
    public static final String IS_DEBUG                     = "devicehelp.mgr.event.build.debug";
    public static final String IS_RELEASE                   = "devicehelp.mgr.event.build.release";
    /**
     * HAS_SAVED_SCRIPT and NO_SAVED_SCRIPT loop LOADING_SCRIPT back to itself while running the
     * matching load action; only SCRIPT_LOADED or FAILED_TO_LOAD_SCRIPT leave that state.
     */
    public static final String HAS_SAVED_SCRIPT             = "devicehelp.mgr.event.has_saved_script";
    public static final String NO_SAVED_SCRIPT              = "devicehelp.mgr.event.no_saved_script";
    public static final String IS_ENABLED                   = "devicehelp.mgr.event.is_enabled";
    public static final String IS_NOT_ENABLED               = "devicehelp.mgr.event.is_not_enabled";
    public static final String HAS_RECENT_ISSUES            = "devicehelp.mgr.event.has_recent_issues";
    public static final String NO_RECENT_ISSUES             = "devicehelp.mgr.event.no_recent_issues";
    /**
     * ISSUES_REQUESTED is handled both while servicing issues (show the list) and while not
     * servicing them (show the not-enabled notice), and it is one of the two sticky names.
     */
    public static final String ISSUES_REQUESTED             = "devicehelp.mgr.event.issues.requested";
    public static final String SHOW_DEVICE_HELP_ISSUES      = "devicehelp.mgr.event.issues.show";
    public static final String ISSUE_SELECTED               = "devicehelp.mgr.event.issue.selected";
    public static final String UNSUPPORTED_ISSUE            = "devicehelp.mgr.event.issue.unsupported";
    public static final String RECENT_ISSUE_SELECTED        = "devicehelp.mgr.event.issue.recent.selected";
    public static final String FAILED_TO_LOAD_SCRIPT        = "devicehelp.mgr.event.script_load_failed";
    public static final String SCRIPT_LOADED                = "devicehelp.mgr.event.script_loaded";
    public static final String UPDATE_NOT_REQUIRED          = "devicehelp.mgr.event.update.not_required";
    public static final String UPDATE_REQUIRED              = "devicehelp.mgr.event.update.required";
    public static final String NO_ISSUE_FOUND               = "devicehelp.mgr.event.no_issue";
    /**
     * These manager-side names are different strings from the "devicehelp.worker.event..." names
     * that the state machine's transitions match, so a transition keyed on one never fires for the
     * other.
     */
    public static final String ISSUE_FIXED                  = "devicehelp.mgr.event.issue.fixed";
    public static final String ISSUE_NOT_FIXED              = "devicehelp.mgr.event.issue.not_fixed";
    public static final String ISSUE_FIX_IN_PROGRESS        = "devicehelp.mgr.event.issue.fix.in_progress";
    //endregion

    //region: Construction
    private BusEventsDeviceHelpManager() {
        /* no instantiation */
    }
    //endregion

    //region: Implementing Classes
    public static final class IssueSelected implements BusEventData {
        /**
         * An unset issueId stays null, and toString then prints it as 'null' inside the quotes.
         */
        public String issueId;

        @Override
        public String toString() {
            return "IssueSelected{"
                    + "issueId='" + issueId + '\''
                    + '}';
        }
    }

    public static final class RecentIssueSelected implements BusEventData {
        public String issueId;

        @Override
        public String toString() {
            return "RecentIssueSelected{"
                    + "issueId='" + issueId + '\''
                    + '}';
        }
    }

    public static final class UnsupportedIssue implements BusEventData {
        public String issueId;

        @Override
        public String toString() {
            return "UnsupportedIssue{"
                    + "issueId='" + issueId + '\''
                    + '}';
        }
    }

    /**
     * Unlike the final payload classes around it, this one and the next three can be subclassed.
     */
    public static class NoIssueFound implements BusEventData {
        public String    issueId;
        public BeforeFix beforeFix;

        @Override
        public String toString() {
            return "NoIssueFound{"
                    +
                    "issueId='" + issueId + '\''
                    + ", beforeFix=" + beforeFix
                    + '}';
        }
    }

    public static class IssueFixed implements BusEventData {
        public String          issueId;
        public IssueFixSuccess issueFixSuccess;

        /**
         * This list sits beside issueFixSuccess as a separate field and is not filled from it
         * here; null unless the sender sets it.
         */
        public List<String> fixesAppliedStringKeys;

        @Override
        public String toString() {
            return "IssueFixed{"
                    +
                    "issueId='" + issueId + '\''
                    + ", issueFixSuccess=" + issueFixSuccess
                    + ", fixesAppliedStringKeys=" + fixesAppliedStringKeys
                    + '}';
        }
    }

    public static class IssueNotFixed implements BusEventData {
        public String         issueId;
        public List<Solution> solutionList;
        public IssueFixFailed issueFixFailed;

        public List<String> fixesAppliedStringKeys;

        /**
         * This list is separate from solutionList, so the sender must fill both; either one can be
         * null.
         */
        public List<Solution> solutionsThatDidNotWork;

        @Override
        public String toString() {
            return "IssueNotFixed{"
                    +
                    "issueId='" + issueId + '\''
                    + ", solutionList=" + solutionList
                    + ", issueFixFailed=" + issueFixFailed
                    + ", fixesAppliedStringKeys=" + fixesAppliedStringKeys
                    + ", solutionsThatDidNotWork=" + solutionsThatDidNotWork
                    + '}';
        }
    }

    public static class IssueFixInProgress implements BusEventData {
        public String       issueId;
        public IssueFixing  issueFixing;

        @Override
        public String toString() {
            return "IssueFixInProgress{"
                    +
                    "issueId='" + issueId + '\''
                    + ", issueFixing=" + issueFixing
                    + '}';
        }
    }

    /**
     * The state machine file also imports an action class named ShowIssues, so this payload is
     * referred to as BusEventsDeviceHelpManager.ShowIssues there.
     */
    public static final class ShowIssues implements BusEventData {
        public List<Issue> issueList;
        public List<RecentIssueItem> recentIssueList;
        /**
         * isEnabled is false unless the sender sets it.
         */
        public boolean isEnabled;

        @Override
        public String toString() {
            return "ShowIssues{"
                    +
                    "issueList=" + issueList
                    + ", recentIssueList=" + recentIssueList
                    + ", isEnabled=" + isEnabled
                    + '}';
        }
    }

    /**
     * Bus Event for Solution which worked.
     */
    public static final class SolutionDidWork implements BusEventData
    {
        public String   issueId;
        public Solution solution;

        @Override
        public String toString()
        {
            return "SolutionDidWork{" +
                   "issueId='" + issueId + '\'' +
                   ", solution=" + solution +
                   '}';
        }
    }

    /**
     * Bus Event for Solution which did not work, telling whether it was the last solution.
     */
    public static final class SolutionDidNotWork implements BusEventData
    {
        public String   issueId;
        public Solution solution;
        /**
         * isLastSolution is false unless the sender sets it, so a sender that leaves it unset
         * reports the solution as not the last one.
         */
        public boolean isLastSolution;

        @Override
        public String toString()
        {
            return "SolutionDidNotWork{" +
            "issueId='" + issueId + '\'' +
            ", solution=" + solution +
            ", isLastSolution=" + isLastSolution +
            '}';
        }
    }
    //endregion
}

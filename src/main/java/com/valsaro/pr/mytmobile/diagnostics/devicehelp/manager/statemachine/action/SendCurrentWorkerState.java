/*
 * Replays the last stored outcome of the current issue as an event. action loads the recent-help
 * row for the context's issue ID and passes its state string to dispatchWorkerState, which picks
 * one of four broadcast methods. Each of those reads the JSON payload column that matches the
 * state and parses it with the shared Gson instance into the matching event class. It then
 * broadcasts the event on the app-wide event bus, not through the state machine. An empty payload
 * logs an error and sends nothing, so a state without its payload produces no event.
 */
package com.valsaro.pr.mytmobile.diagnostics.devicehelp.manager.statemachine.action;

import androidx.annotation.NonNull;

import com.valsaro.pr.androidcommon.eventbus.BusEvent;
import com.valsaro.pr.androidcommon.log.TmoLog;
import com.valsaro.pr.androidcommon.statemachine.InteractiveStateMachine;
import com.valsaro.pr.androidcommon.string.Strings;
import com.valsaro.pr.mytmobile.common.singleton.AppInstances;
import com.valsaro.pr.mytmobile.diagnostics.db.DeviceHelpDatabase;
import com.valsaro.pr.mytmobile.diagnostics.db.RecentDeviceHelp;
import com.valsaro.pr.mytmobile.diagnostics.db.RecentDeviceHelpDao;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.manager.statemachine.BusEventsDeviceHelpManager;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.manager.statemachine.DeviceHelpManagerStateMachineContext;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.manager.statemachine.definition.DeviceHelpManagerAction;

/**
 * Broadcasts the stored worker state of the current issue.
 */
public final class SendCurrentWorkerState extends DeviceHelpManagerAction
{
    /**
     * A String switch compares with equals and would throw on null, which is why action passes
     * only a non-empty state. Example: a row saved by SaveIssueNotFixed holds "not.fixed" and goes
     * to broadcastIssueNotFixed; an unknown state such as "done" only logs a warning.
     */
    public final void dispatchWorkerState(@NonNull RecentDeviceHelp recentIssue, @NonNull String state)
    {
        switch (state)
        {
        case "no.issue":
        {
            broadcastNoIssueFound(recentIssue);
            break;
        }
        case "fixing":
        {
            broadcastFixInProgress(recentIssue);
            break;
        }
        case "fixed":
        {
            broadcastFixed(recentIssue);
            break;
        }
        case "not.fixed":
        {
            broadcastIssueNotFixed(recentIssue);
            break;
        }
        default:
            TmoLog.w("Unknown worker state: %s", state);
            break;
        }
    }

    public final void broadcastFixed(@NonNull RecentDeviceHelp recentIssue)
    {
        // Only the fixed-payload column is consulted, whatever the other payload columns hold.
        String issueStr = recentIssue.getIssueFixed();

        if (!Strings.isNullOrEmpty(issueStr))
        {
            BusEventsDeviceHelpManager.IssueFixed issueFixed =
                    AppInstances.Companion.getSharedGsonInstance().fromJson(issueStr, BusEventsDeviceHelpManager.IssueFixed.class);

            // Same event name as SendIssueFixed uses through the state machine, so a replayed
            // event and a live one look alike to receivers.
            BusEvent fixedEvent = new BusEvent("devicehelp.mgr.event.issue.fixed", issueFixed);
            AppInstances.Companion.getEventBus().broadcast(fixedEvent);
        }
        else
        {
            TmoLog.e("Cant broadcast that the issue is fixed.");
        }
    }

    public final void broadcastFixInProgress(@NonNull RecentDeviceHelp recentIssue)
    {
        String issueStr = recentIssue.getIssueFixing();

        if (!Strings.isNullOrEmpty(issueStr))
        {
            BusEventsDeviceHelpManager.IssueFixInProgress issueFixing =
                    AppInstances.Companion.getSharedGsonInstance().fromJson(issueStr, BusEventsDeviceHelpManager.IssueFixInProgress.class);

            // Same event name as SendIssueFixInProgress sends, with the payload rebuilt from
            // stored JSON instead of taken from the context.
            BusEvent fixingEvent = new BusEvent("devicehelp.mgr.event.issue.fix.in_progress", issueFixing);
            AppInstances.Companion.getEventBus().broadcast(fixingEvent);
        }
        else
        {
            TmoLog.e("Cant send fix in progress event.");
        }
    }

    public final void broadcastNoIssueFound(@NonNull RecentDeviceHelp recentIssue)
    {
        String issueStr = recentIssue.getIssueNotFound();

        if (!Strings.isNullOrEmpty(issueStr))
        {
            BusEventsDeviceHelpManager.NoIssueFound issueNotFound =
                    AppInstances.Companion.getSharedGsonInstance().fromJson(issueStr, BusEventsDeviceHelpManager.NoIssueFound.class);

            // Same event name as SendIssueNotFound sends for a live not-found result.
            BusEvent notFoundEvent = new BusEvent("devicehelp.mgr.event.no_issue", issueNotFound);
            AppInstances.Companion.getEventBus().broadcast(notFoundEvent);
        }
        else
        {
            TmoLog.e("Cant broadcast that there is no issue.");
        }
    }

    public final void broadcastIssueNotFixed(@NonNull RecentDeviceHelp recentIssue)
    {
        String issueStr = recentIssue.getIssueNotFixed();

        if (!Strings.isNullOrEmpty(issueStr))
        {
            BusEventsDeviceHelpManager.IssueNotFixed issueNotFixed =
                 AppInstances.Companion.getSharedGsonInstance().fromJson(issueStr, BusEventsDeviceHelpManager.IssueNotFixed.class);

            // The solution list comes from the row's own column, not from the JSON. Solutions
            // added by SaveSolutionDidNotWork after the not-fixed payload was saved are therefore
            // still included, and they replace whatever the JSON held in this field.
            issueNotFixed.solutionsThatDidNotWork = recentIssue.getSolutionsThatDidNotWork();

            BusEvent notFoundEvent = new BusEvent("devicehelp.mgr.event.issue.not_fixed", issueNotFixed);
            AppInstances.Companion.getEventBus().broadcast(notFoundEvent);
        }
        else
        {
            TmoLog.e("Cant broadcast that the isssue is not fixed.");
        }
    }

    @Override
    public void action(InteractiveStateMachine stateMachine, DeviceHelpManagerStateMachineContext context)
    {
        if (context != null)
        {
            if (!Strings.isNullOrEmpty(context.issueId))
            {
                RecentDeviceHelpDao recentIssuesDao = DeviceHelpDatabase.get().getRecentDeviceHelpDao();
                if (recentIssuesDao != null)
                {
                    RecentDeviceHelp recentIssue = recentIssuesDao.get(context.issueId);
                    if (recentIssue != null)
                    {
                        String currentState = recentIssue.getCurrentState();
                        // An empty or null state is skipped without any log, unlike the other
                        // failure branches.
                        if (!Strings.isNullOrEmpty(currentState))
                        {
                            dispatchWorkerState(recentIssue, currentState);
                        }
                    }
                    else
                    {
                        // A missing row is logged at debug level, not as an error.
                        TmoLog.d("<DeviceHelpManager> no recent for: " + context.issueId);
                    }
                }
                else
                {
                    TmoLog.e("No DAO");
                }
            }
            else
            {
                TmoLog.e("Invalid issue ID");
            }
        }
        else
        {
            TmoLog.e("Invalid state machine context");
        }
    }

    @Override
    public String getName()
    {
        return ("Sending Worker Current State");
    }
}

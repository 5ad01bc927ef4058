/*
 * Records in the recent-help database that the context's current issue was not fixed. The action
 * turns the context's not-fixed payload into JSON and loads the stored row for the context's issue
 * ID. Unless that row is already marked "not.fixed", it switches the state, stores the JSON,
 * blanks the other payload columns and writes the row back. A missing context, DAO or row only
 * logs a warning, and nothing is created.
 */
package com.valsaro.pr.mytmobile.diagnostics.devicehelp.manager.statemachine.action;

import com.valsaro.pr.androidcommon.log.TmoLog;
import com.valsaro.pr.androidcommon.statemachine.InteractiveStateMachine;
import com.valsaro.pr.mytmobile.common.singleton.AppInstances;
import com.valsaro.pr.mytmobile.diagnostics.db.DeviceHelpDatabase;
import com.valsaro.pr.mytmobile.diagnostics.db.RecentDeviceHelp;
import com.valsaro.pr.mytmobile.diagnostics.db.RecentDeviceHelpDao;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.manager.statemachine.BusEventsDeviceHelpManager;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.manager.statemachine.DeviceHelpManagerStateMachineContext;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.manager.statemachine.definition.DeviceHelpManagerAction;

public final class SaveIssueNotFixed extends DeviceHelpManagerAction
{
    @Override
    public void action(InteractiveStateMachine stateMachine, DeviceHelpManagerStateMachineContext context)
    {
        if (context != null)
        {
            BusEventsDeviceHelpManager.IssueNotFixed issue    = context.issueNotFixed;
            // The JSON text stored here is what SendCurrentWorkerState later parses back into an
            // IssueNotFixed event.
            String                                   issueStr = AppInstances.Companion.getSharedGsonInstance().toJson(issue);

            RecentDeviceHelpDao recentIssuesDao = DeviceHelpDatabase.get().getRecentDeviceHelpDao();
            if (recentIssuesDao != null)
            {
                // Only an existing row is updated, so the issue ID must already have been stored,
                // for example by SaveToRecents.
                RecentDeviceHelp recentIssue = recentIssuesDao.get(context.issueId);
                if (recentIssue != null)
                {
                    String currentState = recentIssue.getCurrentState();
                    // The constant comes first, so a null stored state does not throw; a null or
                    // any other state is overwritten.
                    if (!"not.fixed".equals(currentState))
                    {
                        recentIssue.setCurrentState("not.fixed");
                        recentIssue.setIssueNotFixed(issueStr);
                        recentIssue.setIssueNotFound("");  // I need to clean this data.
                        recentIssue.setIssueFixing("");    // I need to clean this data.
                        recentIssue.setIssueFixed("");     // I need to clean this data.

                        // The row write happens inside the log call, so deleting this log line
                        // would also delete the save.
                        TmoLog.d("<DeviceHelpManager> saved to row: " + recentIssuesDao.insert(recentIssue));
                    }
                    else
                    {
                        TmoLog.d("<DeviceHelpManager> Ignoring. Already saved as not fixed.");
                    }
                }
                else
                {
                    TmoLog.w("<DeviceHelpManager> Null recent device help");
                }
            }
            else
            {
                TmoLog.w("<DeviceHelpManager> Null DAO");
            }
        }
        else
        {
            TmoLog.w("<DeviceHelpManager> Null state machine context");
        }
    }

    @Override
    public String getName()
    {
        return ("Save Issue Not Fixed");
    }
}

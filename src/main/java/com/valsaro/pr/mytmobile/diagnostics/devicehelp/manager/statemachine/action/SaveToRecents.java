/*
 * Creates a recent-help row for the context's issue ID. The row starts in the "fixing" state, with
 * a creation timestamp and blank not-found, not-fixed and fixed payloads. A missing context, an
 * empty issue ID or a missing DAO only logs a warning and writes nothing. "fixing" is one of the
 * four states that SendCurrentWorkerState dispatches on. The Save actions later look this row up
 * by the same issue ID.
 */
package com.valsaro.pr.mytmobile.diagnostics.devicehelp.manager.statemachine.action;

import com.valsaro.pr.androidcommon.log.TmoLog;
import com.valsaro.pr.androidcommon.statemachine.InteractiveStateMachine;
import com.valsaro.pr.androidcommon.string.Strings;
import com.valsaro.pr.mytmobile.diagnostics.db.DeviceHelpDatabase;
import com.valsaro.pr.mytmobile.diagnostics.db.RecentDeviceHelp;
import com.valsaro.pr.mytmobile.diagnostics.db.RecentDeviceHelpDao;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.manager.statemachine.DeviceHelpManagerStateMachineContext;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.manager.statemachine.definition.DeviceHelpManagerAction;

public final class SaveToRecents extends DeviceHelpManagerAction
{
    @Override
    public void action(InteractiveStateMachine stateMachine, DeviceHelpManagerStateMachineContext  context)
    {
        if (context != null)
        {
            String issueId = context.issueId;
            if (!Strings.isNullOrEmpty(issueId))
            {
                RecentDeviceHelpDao recentIssuesDao = DeviceHelpDatabase.get().getRecentDeviceHelpDao();
                if (recentIssuesDao != null)
                {
                    RecentDeviceHelp recentIssue = new RecentDeviceHelp();

                    recentIssue.setIssueId(issueId);
                    recentIssue.setCurrentState("fixing");
                    // Wall-clock milliseconds; ShowIssues copies this value into the recent issue
                    // item it builds for this row.
                    recentIssue.setTimestampCreation(System.currentTimeMillis());
                    recentIssue.setIssueNotFound("");
                    recentIssue.setIssueNotFixed("");
                    recentIssue.setIssueFixed("");

                    // The DAO's returned row ID is only logged; the action keeps no reference to
                    // the saved row.
                    long rowId = recentIssuesDao.insert(recentIssue);
                    TmoLog.d("Saved recent to rowId: " + rowId);
                }
                else
                {
                    TmoLog.w("<DeviceHelpManager> null DAO.");
                }
            }
            else
            {
                TmoLog.w("<DeviceHelpManager> null issue ID.");
            }
        }
        else
        {
            TmoLog.w("<DeviceHelpManager> null state machine context.");
        }
    }

    @Override
    public String getName()
    {
        return ("Saving to Recents DB");
    }
}

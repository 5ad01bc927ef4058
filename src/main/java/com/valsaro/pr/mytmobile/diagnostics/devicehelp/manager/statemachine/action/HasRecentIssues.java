/*
 * Decides whether any recent device help records are stored by reading every row of the
 * recent-issues table, then reports either a has-recent or a no-recent event to the state machine.
 */
package com.valsaro.pr.mytmobile.diagnostics.devicehelp.manager.statemachine.action;

import com.valsaro.pr.androidcommon.eventbus.BusEvent;
import com.valsaro.pr.androidcommon.statemachine.InteractiveStateMachine;
import com.valsaro.pr.mytmobile.diagnostics.db.DeviceHelpDatabase;
import com.valsaro.pr.mytmobile.diagnostics.db.RecentDeviceHelp;
import com.valsaro.pr.mytmobile.diagnostics.db.RecentDeviceHelpDao;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.manager.statemachine.DeviceHelpManagerStateMachineContext;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.manager.statemachine.definition.DeviceHelpManagerAction;

import java.util.List;

public final class HasRecentIssues extends DeviceHelpManagerAction {

    @Override
    public String getName() {
        return "Has recent issues?";
    }

    @Override
    public void action(InteractiveStateMachine stateMachine, DeviceHelpManagerStateMachineContext context) {
        // A null DAO is handled the same as an empty table, so every path reports exactly one
        // event and the machine always gets an answer from this step.
        RecentDeviceHelpDao recentsDao = DeviceHelpDatabase.get().getRecentDeviceHelpDao();
        if (recentsDao != null) {
            List<RecentDeviceHelp> recents = recentsDao.getAll();
            // Only presence matters: one stored row or a thousand both give has_recent_issues,
            // while a null list counts as empty and gives no_recent_issues.
            if ((recents != null) && (recents.size() > 0)) {
                stateMachine.reportEvent(new BusEvent("devicehelp.mgr.event.has_recent_issues"));
            } else {
                stateMachine.reportEvent(new BusEvent("devicehelp.mgr.event.no_recent_issues"));
            }
        } else {
            stateMachine.reportEvent(new BusEvent("devicehelp.mgr.event.no_recent_issues"));
        }
    }
}

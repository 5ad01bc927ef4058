/*
 * Deletes the one stored recent device help record for the issue named in context.issueId. A null
 * context, empty issue ID, null DAO or missing record each end the action with a log line instead
 * of an exception, and no event is reported to the state machine in any case.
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

public final class RemoveRecent extends DeviceHelpManagerAction {

    @Override
    @SuppressWarnings("HardCodedStringLiteral")
    public void action(InteractiveStateMachine stateMachine, DeviceHelpManagerStateMachineContext context) {
        if (context != null) {
            if (!Strings.isNullOrEmpty(context.issueId)) {
                RecentDeviceHelpDao recentsDao = DeviceHelpDatabase.get().getRecentDeviceHelpDao();
                if (recentsDao != null) {
                    // The row is fetched first and the fetched object is then passed to delete. A
                    // miss just means nothing was stored for this issue, so it is logged at debug
                    // level, not as a warning.
                    RecentDeviceHelp recordToDelete = recentsDao.get(context.issueId);
                    if (recordToDelete != null) {
                        recentsDao.delete(recordToDelete);
                        TmoLog.d("<DeviceHelpManager> Removed recent: " + context.issueId);
                    } else {
                        TmoLog.d("<DeviceHelpManager> No recent to remove: " + context.issueId);
                    }
                } else {
                    TmoLog.w("<DeviceHelpManager> null DAO");
                }
            } else {
                TmoLog.w("<DeviceHelpManager> invalid issueId");
            }
        } else {
            TmoLog.w("<DeviceHelpManager> NULL state machine context.");
        }
    }

    @Override
    public String getName() {
        return "Removing existing issue";
    }
}

/*
 * Clears the whole recent device help table with one deleteAll call; the issue ID and the other
 * context fields play no part.
 */
package com.valsaro.pr.mytmobile.diagnostics.devicehelp.manager.statemachine.action;

import com.valsaro.pr.androidcommon.log.TmoLog;
import com.valsaro.pr.androidcommon.statemachine.InteractiveStateMachine;
import com.valsaro.pr.mytmobile.diagnostics.db.DeviceHelpDatabase;
import com.valsaro.pr.mytmobile.diagnostics.db.RecentDeviceHelpDao;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.manager.statemachine.DeviceHelpManagerStateMachineContext;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.manager.statemachine.definition.DeviceHelpManagerAction;

public final class RemoveRecents extends DeviceHelpManagerAction {

    @Override
    public String getName() {
        return "Removing recents";
    }

    @Override
    public void action(InteractiveStateMachine stateMachine, DeviceHelpManagerStateMachineContext context) {
        // The guard tests stateMachine, not context, so a null context still leads to the delete
        // and only a null machine skips it. No event is reported afterwards.
        if (stateMachine != null) {
            RecentDeviceHelpDao recentsDao = DeviceHelpDatabase.get().getRecentDeviceHelpDao();
            if (recentsDao != null) {
                recentsDao.deleteAll();
            } else {
                TmoLog.w("<DeviceHelpManager> null DAO");
            }
        } else {
            TmoLog.w("<DeviceHelpManager> NULL state machine context.");
        }
    }
}

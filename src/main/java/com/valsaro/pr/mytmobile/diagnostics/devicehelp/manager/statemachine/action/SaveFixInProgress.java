/*
 * Marks the stored recent record for context.issueId as being fixed. The IssueFixInProgress object
 * from the context is turned into JSON with the shared Gson instance and written into the record's
 * fixing field. The record's state is set to fixing, its not-found, not-fixed and fixed fields are
 * cleared, and the record is written back through insert.
 */
package com.valsaro.pr.mytmobile.diagnostics.devicehelp.manager.statemachine.action;

import com.google.gson.Gson;
import com.valsaro.pr.androidcommon.log.TmoLog;
import com.valsaro.pr.androidcommon.statemachine.InteractiveStateMachine;
import com.valsaro.pr.mytmobile.common.singleton.AppInstances;
import com.valsaro.pr.mytmobile.diagnostics.db.DeviceHelpDatabase;
import com.valsaro.pr.mytmobile.diagnostics.db.RecentDeviceHelp;
import com.valsaro.pr.mytmobile.diagnostics.db.RecentDeviceHelpDao;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.manager.statemachine.BusEventsDeviceHelpManager;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.manager.statemachine.DeviceHelpManagerStateMachineContext;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.manager.statemachine.definition.DeviceHelpManagerAction;

public final class SaveFixInProgress extends DeviceHelpManagerAction {

    @Override
    public String getName() {
        return "Saving fix in progress";
    }

    @Override
    public void action(InteractiveStateMachine stateMachine, DeviceHelpManagerStateMachineContext context) {
        BusEventsDeviceHelpManager.IssueFixInProgress fixInProgress = context.issueFixInProgress;
        Gson gson = AppInstances.Companion.getSharedGsonInstance();
        // Serialization happens before the DAO lookup, so the JSON is logged even when no record
        // exists, and a null fixInProgress serializes to the text null.
        String jsonFixInProgress = gson.toJson(fixInProgress);
        TmoLog.d("<DeviceHelpManager> saving fix in progress: " + jsonFixInProgress);
        RecentDeviceHelpDao recentDeviceHelpDao = DeviceHelpDatabase.get().getRecentDeviceHelpDao();
        if (recentDeviceHelpDao != null) {
            RecentDeviceHelp recentDeviceHelp = recentDeviceHelpDao.get(context.issueId);
            if (recentDeviceHelp != null) {
                recentDeviceHelp.setCurrentState("fixing");
                recentDeviceHelp.setIssueFixing(jsonFixInProgress);
                // Clearing the other outcome fields to empty strings leaves the fixing JSON as the
                // only outcome stored on the record.
                recentDeviceHelp.setIssueNotFound("");
                recentDeviceHelp.setIssueNotFixed("");
                recentDeviceHelp.setIssueFixed("");
                // The same fetched object is passed back to insert, so when no record exists for
                // the issue nothing is created.
                recentDeviceHelpDao.insert(recentDeviceHelp);
            } else {
                TmoLog.d("<DeviceHelpManager> null recent device help");
            }
        } else {
            TmoLog.d("<DeviceHelpManager> null DAO.");
        }
    }
}

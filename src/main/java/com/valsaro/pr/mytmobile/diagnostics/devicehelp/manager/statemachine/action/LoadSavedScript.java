/*
 * Loads the device help script from the stored configuration JSON into the state machine context
 * as a DeviceHelpModel and reports script_loaded or script_load_failed. It reads the same
 * DeviceHelp.getConfig source as the default-script action, but it checks for a missing
 * configuration before parsing.
 */
package com.valsaro.pr.mytmobile.diagnostics.devicehelp.manager.statemachine.action;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.valsaro.pr.androidcommon.eventbus.BusEvent;
import com.valsaro.pr.androidcommon.log.TmoLog;
import com.valsaro.pr.androidcommon.statemachine.InteractiveStateMachine;
import com.valsaro.pr.mytmobile.common.singleton.AppInstances;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.DeviceHelp;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.manager.statemachine.DeviceHelpManagerStateMachineContext;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.manager.statemachine.definition.DeviceHelpManagerAction;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.model.DeviceHelpModel;

public final class LoadSavedScript extends DeviceHelpManagerAction {

    @Override
    public String getName() {
        return "Loading device help script";
    }

    @Override
    @SuppressWarnings("HardCodedStringLiteral")
    public void action(InteractiveStateMachine stateMachine, DeviceHelpManagerStateMachineContext context) {
        JsonObject defaultAppConfig = DeviceHelp.getConfig();
        // A missing configuration is reported as a failure, and context.deviceHelpModel is left as
        // it was.
        if (defaultAppConfig == null) {
            TmoLog.d("<DeviceHelpManager> App preferences are null.");
            stateMachine.reportEvent(new BusEvent("devicehelp.mgr.event.script_load_failed"));
        } else {
            try {
                Gson gson = AppInstances.Companion.getSharedGsonInstance();
                // The parsed model replaces whatever the context held before the loaded event is
                // reported, so the next state sees the new model.
                context.deviceHelpModel = gson.fromJson(defaultAppConfig, DeviceHelpModel.class);
                stateMachine.reportEvent(new BusEvent("devicehelp.mgr.event.script_loaded"));
                TmoLog.d("<DeviceHelpManager> device help JSON in app preferences.");
            } catch (JsonSyntaxException e) {
                TmoLog.d("<DeviceHelpManager> Not able to parse saved preferences.");
                stateMachine.reportEvent(new BusEvent("devicehelp.mgr.event.script_load_failed"));
            }
        }
    }
}

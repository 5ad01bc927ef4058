/*
 * Parses the device help configuration JSON into a DeviceHelpModel using the app's shared Gson
 * instance, stores the model in the state machine context, and reports a loaded or failed event so
 * the machine can move on.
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

public final class LoadDefaultScript extends DeviceHelpManagerAction {

    @Override
    public String getName() {
        return "Load default script";
    }

    @Override
    @SuppressWarnings("HardCodedStringLiteral")
    public void action(InteractiveStateMachine stateMachine, DeviceHelpManagerStateMachineContext context) {
        // There is no null check on the configuration here, because Gson returns null for a null
        // JSON element, and the model check below turns that into script_load_failed.
        JsonObject defaultAppConfig = DeviceHelp.getConfig();
        Gson gson = AppInstances.Companion.getSharedGsonInstance();
        try {
            DeviceHelpModel model = gson.fromJson(defaultAppConfig, DeviceHelpModel.class);
            if (model == null) {
                stateMachine.reportEvent(new BusEvent("devicehelp.mgr.event.script_load_failed"));
                return;
            }
            // The context field is set only on success, so a failed load leaves any earlier model
            // in place; the expiry cleanup action later reads the model from this field.
            context.deviceHelpModel = model;
            stateMachine.reportEvent(new BusEvent("devicehelp.mgr.event.script_loaded"));
        } catch (JsonSyntaxException e) {
            TmoLog.e("Unable to read default app configuration: " + e.getLocalizedMessage());
            stateMachine.reportEvent(new BusEvent("devicehelp.mgr.event.script_load_failed"));
        }
    }
}

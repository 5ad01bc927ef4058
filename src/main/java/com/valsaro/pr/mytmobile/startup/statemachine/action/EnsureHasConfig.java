/*
 * Fills the shared AppConfiguration.configuration from AppConfigPreferences only when it is still
 * null, and keeps any value set earlier in startup. Unlike EnsureHasConfigWhenNoInternet, it
 * reports no event to the machine.
 */
package com.valsaro.pr.mytmobile.startup.statemachine.action;

import com.valsaro.pr.androidcommon.log.TmoLog;
import com.valsaro.pr.androidcommon.statemachine.InteractiveStateMachine;
import com.valsaro.pr.mytmobile.configmodel.AppConfiguration;
import com.valsaro.pr.mytmobile.sharedpreferences.AppConfigPreferences;
import com.valsaro.pr.mytmobile.startup.statemachine.StartUpStateMachineContext;
import com.valsaro.pr.mytmobile.startup.statemachine.definition.StartUpAction;

/**
 * Initialize AppConfiguration with saved config if configuration isn't already set.
 */
public final class EnsureHasConfig extends StartUpAction {

    @Override
    public void action(InteractiveStateMachine machine, StartUpStateMachineContext context) {
        // A configuration that is already present, for example one from a finished download, is
        // never overwritten here.
        if (AppConfiguration.configuration == null) {
            AppConfiguration.configuration = new AppConfigPreferences().getAppConfiguration(true);
            TmoLog.d("<StartUp> App configuration loaded from saved config or defaults.");
        } else {
            TmoLog.d("<StartUp> Has app configuration already!");
        }
    }

    @Override
    public String getName() {
        return "Ensure Has Config";
    }
}

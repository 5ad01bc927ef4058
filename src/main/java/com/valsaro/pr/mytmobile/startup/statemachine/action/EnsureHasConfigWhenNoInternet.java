/*
 * Stands in for the download step when there is no connection. It loads the saved configuration if
 * none is set, applies the test override and reports download_config_completed. That is the same
 * event DownloadAppConfiguration reports, so the machine continues as if a download had finished.
 */
package com.valsaro.pr.mytmobile.startup.statemachine.action;

import com.valsaro.pr.androidcommon.eventbus.BusEvent;
import com.valsaro.pr.androidcommon.log.TmoLog;
import com.valsaro.pr.androidcommon.statemachine.InteractiveStateMachine;
import com.valsaro.pr.mytmobile.configmodel.AppConfiguration;
import com.valsaro.pr.mytmobile.sharedpreferences.AppConfigPreferences;
import com.valsaro.pr.mytmobile.startup.statemachine.StartUpStateMachineContext;
import com.valsaro.pr.mytmobile.startup.statemachine.definition.StartUpAction;
import com.valsaro.pr.mytmobile.test.env.TestJson;

/**
 * Ensure we have a config file If device has no internet connection
 * Initialize AppConfiguration with saved config if configuration isn't already set.
 */
public class EnsureHasConfigWhenNoInternet extends StartUpAction {

    @Override
    public void action(InteractiveStateMachine machine, StartUpStateMachineContext context) {

        if (AppConfiguration.configuration == null) {
            AppConfiguration.configuration = new AppConfigPreferences().getAppConfiguration(true);
            TmoLog.d("<StartUp> App configuration loaded from saved config or defaults.");
        } else {
            TmoLog.d("<StartUp> Has app configuration already!");
        }
        // Same order as DownloadAppConfiguration.reportDownloadCompleted: override first, then the
        // completion event.
        TestJson.overrideWithTestAppCfg();
        machine.reportEvent(new BusEvent("startup.event.download_config_completed"));
    }

    @Override
    public String getName() {
        return "Ensure Has Config When Device Has No Internet";
    }
}

/*
 * Passes the event collector configuration held by AppConfiguration to the application's
 * EventCollector.
 */
package com.valsaro.pr.mytmobile.startup.statemachine.action;

import com.valsaro.pr.androidcommon.statemachine.InteractiveStateMachine;
import com.valsaro.pr.eventcollector.EventCollector;
import com.valsaro.pr.mytmobile.TMobileApplication;
import com.valsaro.pr.mytmobile.configmodel.AppConfiguration;
import com.valsaro.pr.mytmobile.startup.statemachine.StartUpStateMachineContext;
import com.valsaro.pr.mytmobile.startup.statemachine.definition.StartUpAction;

/**
 * Update event collector configurations from app configuration.
 */
public final class UpdateEventCollectorConfig extends StartUpAction {

    @Override
    public void action(InteractiveStateMachine machine, StartUpStateMachineContext context) {
        // Uses whatever AppConfiguration holds when this step runs; the machine and context are
        // not read and no event is reported.
        EventCollector.getEventCollector(TMobileApplication.tmoapp).setConfiguraion(AppConfiguration.getEventCollectorConfig());
    }

    @Override
    public String getName() {
        return "Updating Event Collector Config";
    }
}

/*
 * Resumes analytics sending through EventCollector unless the test configuration disables it.
 */
package com.valsaro.pr.mytmobile.startup.statemachine.action;

import com.valsaro.pr.androidcommon.statemachine.InteractiveStateMachine;
import com.valsaro.pr.eventcollector.EventCollector;
import com.valsaro.pr.mytmobile.startup.statemachine.StartUpStateMachineContext;
import com.valsaro.pr.mytmobile.startup.statemachine.definition.StartUpAction;
import com.valsaro.pr.mytmobile.test.env.TestJson;

public class ResumeEventCollector extends StartUpAction {

    /**
     * Read once when the class loads, so a later change to the test setting has no effect until
     * the process restarts.
     */
    public static final boolean csdkNeverResume = TestJson.isCsdkNeverResumeEnabled();

    @Override
    public String getName() {
        return ResumeEventCollector.class.getSimpleName() + ": Resume Event Collector";
    }

    @Override
    public void action(InteractiveStateMachine machine, StartUpStateMachineContext context) {
        // When the flag is true, the step does nothing and reports no event.
        if (!csdkNeverResume) {
            EventCollector.resumeSendingAnalytics();
        }
    }

}

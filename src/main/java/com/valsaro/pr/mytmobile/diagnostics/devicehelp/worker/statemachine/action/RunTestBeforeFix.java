/*
 * Runs the before-fix test at the context's current index and reports before_fix_success or
 * before_fix_failed. An unknown test id, an index past the end, a null list and a null context all
 * report failed, the same event an offline result gives. This lets the state machine treat every
 * problem as "needs fixing". The index is managed around it by HasMoreBeforeFixTests and
 * IncrBeforeFixTest.
 */
package com.valsaro.pr.mytmobile.diagnostics.devicehelp.worker.statemachine.action;

import com.valsaro.pr.androidcommon.eventbus.BusEvent;
import com.valsaro.pr.androidcommon.log.TmoLog;
import com.valsaro.pr.androidcommon.statemachine.InteractiveStateMachine;
import com.valsaro.pr.mytmobile.TMobileApplication;
import com.valsaro.pr.mytmobile.common.network.Network;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.DeviceHelp;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.worker.statemachine.DeviceHelpWorkerStateMachineContext;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.worker.statemachine.definition.DeviceHelpWorkerAction;

import java.util.List;

/**
 * The only test supported now is for user being online/offline.
 */
public final class RunTestBeforeFix extends DeviceHelpWorkerAction
{
    /**
     * Online maps to before_fix_success and offline to before_fix_failed. The network is read
     * once, at call time.
     */
    public final void checkOnline(InteractiveStateMachine interactiveStateMachine)
    {
        if (Network.isOnline(TMobileApplication.tmoapp))
        {
            // User is online, so the issue is already fixed before the fixes were run.
            // Do not run fixes. Just report success.
            TmoLog.i("<DeviceHelpWorker> Before fix test shows user is online. Fix not performed.");
            interactiveStateMachine.reportEvent(new BusEvent("devicehelp.worker.event.before_fix_success"));
        }
        else
        {
            TmoLog.i("<DeviceHelpWorker> Before fix test shows user is offline. Need to fix now");
            interactiveStateMachine.reportEvent(new BusEvent("devicehelp.worker.event.before_fix_failed"));
        }
    }

    @Override
    public void action(InteractiveStateMachine interactiveStateMachine, DeviceHelpWorkerStateMachineContext context)
    {
        if (context != null)
        {
            List<String> beforeFixTests = context.beforeFixTests;
            if (beforeFixTests != null)
            {
                // Guards the list index: with two tests, an index of 2 is out of range and reports
                // failed instead of throwing.
                if ((context.currentBeforeFixTest < beforeFixTests.size()))
                {
                    String test = context.beforeFixTests.get(context.currentBeforeFixTest);

                    // The match is case-sensitive and calls equals on the verification id, so a
                    // null test entry reaches the unsupported branch and reports failed.
                    if (DeviceHelp.Verifications.IS_ONLINE.getId().equals(test))
                    {
                        checkOnline(interactiveStateMachine);
                    }
                    else
                    {
                        TmoLog.w("<DeviceHelpWorker> Unsupported before fix test: " + test);
                        interactiveStateMachine.reportEvent(new BusEvent("devicehelp.worker.event.before_fix_failed"));
                    }
                }
                else
                {
                    // Both the index and the size are logged, so the mismatch can be traced.
                    TmoLog.w("<DeviceHelpWorker> Index out of range. currentBeforeFixTest: " + context.currentBeforeFixTest +
                             ", size: " + context.beforeFixTests.size());
                    interactiveStateMachine.reportEvent(new BusEvent("devicehelp.worker.event.before_fix_failed"));
                }
            }
            else
            {
                TmoLog.w("<DeviceHelpWorker> No before fix tests!");
                interactiveStateMachine.reportEvent(new BusEvent("devicehelp.worker.event.before_fix_failed"));
            }
        }
        else
        {
            TmoLog.w("<DeviceHelpWorker> State machine context is invalid.");
            interactiveStateMachine.reportEvent(new BusEvent("devicehelp.worker.event.before_fix_failed"));
        }
    }

    @Override
    public String getName()
    {
        return "Run test before fix";
    }
}

/*
 * Holds the mutable state shared by the device-help manager state machine; event acceptors write
 * the current issue id and the payloads of accepted events here for later steps to read. The
 * transient fields are excluded from Java serialization.
 */
package com.valsaro.pr.mytmobile.diagnostics.devicehelp.manager.statemachine;

import android.util.ArrayMap;

import com.valsaro.pr.androidcommon.statemachine.StateMachineContext;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.model.DeviceHelpModel;
import com.valsaro.coredata.devicehelp.model.Solution;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.worker.statemachine.DeviceHelpWorkerStateMachine;

public final class DeviceHelpManagerStateMachineContext implements StateMachineContext {

    public transient DeviceHelpModel deviceHelpModel;
    public transient Solution solution;
    /**
     * Worker state machines keyed by issue id; IssueSelectedEventAcceptor refuses any issue id
     * already present as a key.
     */
    public transient ArrayMap<String, DeviceHelpWorkerStateMachine> workers = new ArrayMap<>();
    public transient String issueId;

    public transient BusEventsDeviceHelpManager.IssueFixInProgress issueFixInProgress;
    public transient BusEventsDeviceHelpManager.IssueFixed issueFixed;
    public transient BusEventsDeviceHelpManager.IssueNotFixed issueNotFixed;
    public transient BusEventsDeviceHelpManager.NoIssueFound noIssueFound;
}

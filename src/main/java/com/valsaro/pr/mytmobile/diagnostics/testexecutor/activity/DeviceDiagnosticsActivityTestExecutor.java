/*
 * Headless activity that starts the diagnostic test executor machine with a request to run every
 * device health test, then closes itself.
 */
package com.valsaro.pr.mytmobile.diagnostics.testexecutor.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.valsaro.pr.androidcommon.eventbus.BusEvent;
import com.valsaro.pr.mytmobile.common.activity.TMobileAppCompatActivity;
import com.valsaro.pr.mytmobile.common.statemachine.StateMachineLauncher;

/**
 * A tool to execute or test diagnostic test without any visibility (no diagnostics UI)
 */
public final class DeviceDiagnosticsActivityTestExecutor
        extends TMobileAppCompatActivity {

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The name string must equal DiagnosticTestExecutorStateMachine.MACHINE_NAME, and the
        // event name is the one that machine's READY state accepts to start a run.
        final StateMachineLauncher stateMachineLauncher = new StateMachineLauncher();
        final BusEvent event = new BusEvent("diagnostics.event.test.requested.devicehealth.all");
        stateMachineLauncher.start("DiagnosticTestExecutor", event);
        finish();
    }

}

/*
 * Holds the per-run data the worker's actions share: the issue and its ID, the before-fix test
 * list with its current index, the after-fix choice, diagnostics, auto-fix results, applied-fix
 * keys and a timer runnable.
 */
package com.valsaro.pr.mytmobile.diagnostics.devicehelp.worker.statemachine;

import android.util.ArrayMap;

import com.valsaro.diagnostics.devicehelp.results.DeviceHelpFixResult;
import com.valsaro.pr.androidcommon.statemachine.StateMachineContext;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.model.AfterFix;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.model.DeviceHelpDiagnostic;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.model.Issue;

import java.util.List;

public final class DeviceHelpWorkerStateMachineContext implements StateMachineContext {

    public Issue issue;
    public String issueId;
    public List<String> beforeFixTests = null;
    public int currentBeforeFixTest = 0;
    public AfterFix afterFix = null;
    public List<DeviceHelpDiagnostic> deviceHelpDiagnostics = null;
    /**
     * Gson skips transient fields, so these results and the timer are left out of the saved JSON.
     */
    public transient ArrayMap<String, DeviceHelpFixResult> autoFixResults = new ArrayMap<>();
    public ArrayMap<String, String> fixesAppliedStringKeys = new ArrayMap<>();

    public transient Runnable runnableTimer;
}
